/*
 * Hosts a subscription feature screen: it records where it was opened from, sizes a status-bar
 * spacer to the top inset, and wires the back, user-area and instructions taps. The lifecycle
 * order matters: onCreate reads the source argument, onCreateView inflates viewBinding, and
 * onViewCreated logs and may report a pay_show event before initView attaches the listeners. Every
 * onResume passes a UserInfoUpdater for this fragment to UserManager.fetchUserInfo, so user info
 * is requested again each time the screen returns to the foreground.
 */
package com.base.subscribe.module.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.deviceid.DeviceInfo
import app.login.EventTracker
import app.subscribe.ui.AppLogger
import app.subscribe.ui.FragmentSubFeatureBinding
import app.subscribe.ui.UserInfoUpdater
import com.base.subscribe.UserManager
import com.base.subscribe.dialog.VipBindWarnDialog
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.notice.MemberNoticeActivity

class SubFeatureFragment : Fragment() {

    /**
     * 来源
     */
    var mSource: String = ""

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentSubFeatureBinding

    @Keep
    companion object {
        private const val TAG = "SubFeatureFragment"
        const val EXTRA_SOURCE = "source"

        @JvmStatic
        fun newInstance(source: String = ""): SubFeatureFragment {
            return SubFeatureFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SOURCE, source)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments mSource stays empty; with arguments that lack the key it becomes
        // setting_page, which newInstance never produces because it always puts a string.
        arguments?.let {
            mSource = it.getString(EXTRA_SOURCE) ?: "setting_page"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSubFeatureBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 上报 pay_show 事件
        AppLogger.log("XhReport", "event = pay_show")
        // The log line is always written, but the tracker event is only sent when
        // DeviceInfo.matches accepts the expected and current values.
        if (DeviceInfo.matches(EventTracker.expected, EventTracker.current())) {
            EventTracker.report("pay_show", null)
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        parseUserInfo()
    }

    private fun initStatus() {
        // 状态栏占位视图的高度跟随系统顶部 inset
        viewBinding.viewStatus.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.height = insets.systemWindowInsetTop
                view.layoutParams = params
                // The insets are returned unconsumed, so other views still receive them.
                insets
            }
        }
    }

    fun initView() {
        initStatus()
        viewBinding.back.setOnClickListener { activity?.finish() }
        viewBinding.userInfoArea.setOnClickListener {
            // Logged-in users get no action here; a VIP who is not logged in must pass the warning
            // dialog, whose callback starts login.
            if (!UserManager.isLogin()) {
                if (UserManager.isVip()) {
                    context?.let { VipBindWarnDialog(it) { doLogin() }.show() }
                } else {
                    doLogin()
                }
            }
        }
        viewBinding.tvVipInstructions.setOnClickListener {
            context?.let {
                ContextCompat.startActivity(it, Intent(it, MemberNoticeActivity::class.java), null)
            }
        }
    }

    fun doLogin() {
        ALiLoginActivity.launch(context)
    }

    //用户信息
    fun parseUserInfo() {
        // 通过统一的用户管理器获取用户信息
        UserManager.fetchUserInfo(UserInfoUpdater(this))
    }
}
