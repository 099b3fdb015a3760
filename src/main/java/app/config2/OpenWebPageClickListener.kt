/*
 * Opens the phone-login web page activity when a view in the privacy agreement dialog is clicked.
 * Mode 0 loads the service agreement URL from the protocol parameters, and every other mode loads
 * the privacy URL. The page title is read from a shared reference at click time, so it can be set
 * after the listener is built.
 */
package app.config2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.subscribe.ui.BaseClickListener
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

internal class OpenWebPageClickListener(
    viewID: Int,
    dialog: PrivacyAgreementDialog,
    private val titleRef: Ref.ObjectRef<*>,
    private val mode: Int,
) : BaseClickListener(viewID, 1) {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                try {
                    // A title that is null or not a String throws here, and the catch below drops
                    // the click without any notice.
                    val title = titleRef.element as String
                    val bundle = Bundle().apply {
                        putString("url", PhoneLoginHelper.mProtocolParams.serviceUrl)
                        putString("title", title)
                    }
                    // The dialog's context starts the activity, and any exception from starting it
                    // is swallowed.
                    val ctx = mDialog.context
                    val intent = Intent(ctx, PhoneLoginWebClientActivity::class.java).apply {
                        putExtras(bundle)
                    }
                    ctx.startActivity(intent)
                } catch (_: Exception) {
                }
            }
            else -> {
                try {
                    val title = titleRef.element as String
                    val bundle = Bundle().apply {
                        putString("url", PhoneLoginHelper.mProtocolParams.privacyUrl)
                        putString("title", title)
                    }
                    val ctx = mDialog.context
                    val intent = Intent(ctx, PhoneLoginWebClientActivity::class.java).apply {
                        putExtras(bundle)
                    }
                    ctx.startActivity(intent)
                } catch (_: Exception) {
                }
            }
        }
    }

    val mDialog: PrivacyAgreementDialog = dialog
}
