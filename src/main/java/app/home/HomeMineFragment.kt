package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.subscribe.ui.DispatchLambda
import app.ui.binding.HomeMineBinding
import app.user.session.UserSession
import com.base.subscribe.UserManager
import com.callaren.phonelogin.PhoneLoginHelper
import com.valrarex.input.R
import com.valrarex.input.setting.SettingActivity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Home tab 2, "Mine": the user panel (login, member state), the member banner, customer service,
 * voice/keyboard/handwriting settings, About, messages with the unread badge, renewal management and
 * logout. Clicks go to [HomeClickListener] by row type.
 */
class HomeMineFragment : BaseFragment() {
    private var binding: HomeMineBinding? = null

    /** The customer-service dialog last shown (type 0). */
    var popupDialog: DialogFragment? = null

    /** The logout confirmation last shown (type 7). */
    var dialog: DialogFragment? = null

    /** Refreshes the user panel whenever the session's user info changes. */
    private val userListener = DispatchLambda(this, 22)

    fun requireBinding(): HomeMineBinding = binding ?: throw IllegalStateException("HomeMineFragment has no view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = HomeMineBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = requireBinding()
        b.customerService.setOnClickListener(HomeClickListener(this, 0))
        b.voiceSetting.setOnClickListener(HomeClickListener(this, 1))
        b.keyboardSetting.setOnClickListener(HomeClickListener(this, 2))
        b.handwritingSetting.setOnClickListener(HomeClickListener(this, 3))
        b.about.setOnClickListener(HomeClickListener(this, 4))
        b.message.setOnClickListener(HomeClickListener(this, 5))
        b.renewal.setOnClickListener(HomeClickListener(this, 6))
        b.logout.setOnClickListener(HomeClickListener(this, 7))
        b.nickName.setOnClickListener(HomeClickListener(this, 8))
        b.memberBanner.setOnClickListener(HomeClickListener(this, 9))
        updateUserPanel()
        UserSession.addListener(userListener)
        viewLifecycleOwner.lifecycleScope.launch { UnreadCountCollector(this@HomeMineFragment).collect() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserSession.removeListener(userListener)
        binding = null
    }

    /** Shows the account name, the member state and whether the last row logs in or out. */
    fun updateUserPanel() {
        val b = binding ?: return
        val loggedIn = UserSession.hasThirdPartyPayment()
        b.nickName.text = if (loggedIn) UserSession.getNickName() else getString(R.string.home_avatar_not_login)
        b.vipState.text = when {
            UserManager.isForeverVip() -> getString(R.string.pay_sdk_whole_life_vip)
            UserSession.isVip() -> getString(
                R.string.iap_member_expiration_time,
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(UserManager.vipExpireTimeTimestamp())),
            )
            else -> getString(R.string.not_member)
        }
        b.logout.text = getString(if (loggedIn) R.string.mine_logout else R.string.mine_login)
    }

    /** Opens the settings screen on the named page ("voice", "keyboard" or "handwriting"). */
    fun openSettingPage(name: String) {
        startActivity(Intent(requireContext(), SettingActivity::class.java).putExtra("setting_page_name", name))
    }

    /** Not logged in: opens the login page (one-key login, SMS when the carrier refuses). */
    fun openHomeDialog() {
        PhoneLoginHelper.startOneKeyLogin(requireActivity(), 14)
    }

    companion object {
        const val defaultMode = 0
    }
}
