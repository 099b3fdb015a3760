package app.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.dialog2.ConfirmDialogFragment
import app.support.dialog.CustomerServiceDialog
import app.user.session.UserSession
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.valrarex.input.R
import com.valrarex.input.about.AboutActivity
import com.valrarex.input.member.activity.HomeMemberActivity
import com.valrarex.input.message.MessageActivity

/**
 * type picks the action, so each clickable row gets its own instance.
 */
internal class HomeClickListener(
    private val fragment: HomeMineFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val host = fragment
        when (type) {
            0 -> {
                // The dialog reference is stored on the fragment before it is shown.
                val dialog = CustomerServiceDialog().also { host.popupDialog = it }
                dialog.show(
                    host.childFragmentManager,
                    "UserCustomerServiceDialog"
                )
            }

            1 -> {
                host.openSettingPage("voice")
            }

            2 -> {
                host.openSettingPage("keyboard")
            }

            3 -> {
                host.openSettingPage("handwriting")
            }

            4 -> {
                host.startActivity(Intent(host.requireContext(), AboutActivity::class.java))
            }

            5 -> {
                host.startActivity(Intent(host.requireContext(), MessageActivity::class.java))
            }

            6 -> {
                // Only VIP users reach renewal management; everyone else gets a toast.
                if (UserSession.isVip()) {
                    RenewalManagerActivity.launch(host.requireContext(), R.style.AutoRenewalNoticeDialog)
                } else {
                    Toast.makeText(host.requireContext(), "您暂未开通续订项目", Toast.LENGTH_SHORT).show()
                }
            }

            7 -> {
                // With a third-party payment, a confirm dialog is shown first; otherwise the home
                // dialog opens directly.
                if (UserSession.hasThirdPartyPayment()) {
                    val dialog = ConfirmDialogFragment().also { host.dialog = it }
                    dialog.show(
                        host.childFragmentManager,
                        "LogoutDialog"
                    )
                } else {
                    host.openHomeDialog()
                }
            }

            8 -> {
                // Does nothing when a third-party payment exists.
                if (!UserSession.hasThirdPartyPayment()) {
                    host.openHomeDialog()
                }
            }

            else -> {
                // requireContext throws when the fragment is detached, so the banner click is
                // ignored in that state.
                if (host.isAdded) {
                    val intent = Intent(host.requireContext(), HomeMemberActivity::class.java)
                    val bundle = Bundle()
                    // Tags the member page launch with its source, "my_banner".
                    bundle.putString(
                        "source",
                        "my_banner"
                    )
                    intent.putExtras(bundle)
                    host.startActivity(intent)
                }
            }
        }
    }
}
