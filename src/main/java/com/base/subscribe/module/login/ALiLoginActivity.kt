/*
 * Shows a login screen styled from the subscribe theme and starts a pay SDK login when the user
 * taps the login button. onCreate reads the logo, app name, policy URLs, agree-button drawable and
 * link color from the configured theme into fields, and only then calls initView, which depends on
 * them. Login needs the agreement checkbox to be ticked; if it is not, LoginAlterDialog is shown
 * and login runs only from its agree callback. A successful result goes to UserManager and an
 * error becomes a toast.
 */
package com.base.subscribe.module.login

import app.subscribe.ui.AppLogger
import app.subscribe.ui.BackPressHandler
import app.subscribe.ui.ItemProductBinding
import app.subscribe.ui.LoginAgreementClickListener2
import app.subscribe.ui.LoginSuccessHandler
import app.util2.SystemUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.base.subscribe.AppResources
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.module.web.WebClientActivity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlin.jvm.JvmStatic

class ALiLoginActivity : AppCompatActivity() {

    /**
     * Set in onCreate before initView runs; touching it any earlier throws because it is lateinit.
     */
    lateinit var viewBinding: ItemProductBinding

    private var appName = ""

    private var userPrivacy = ""

    private var userProtocol = ""

    private var agreeButton: Drawable? = null

    private var logo: Drawable? = null

    @ColorInt
    private var subLinkSpanColor: Int = DEFAULT_LINK_SPAN_COLOR

    @ColorInt
    private var protocolTextColor: Int = DEFAULT_PROTOCOL_COLOR

    /**
     * Opens the privacy URL read from the theme, titled with the privacy string; if the theme gave
     * no URL, the empty string is passed on.
     */
    fun clickPrivacy() {
        val title = getString(AppResources.string.str_privacy_policy)
        WebClientActivity.start(this, userPrivacy, title)
    }

    fun clickProtocol() {
        val title = getString(AppResources.string.str_user_protocol)
        WebClientActivity.start(this, userProtocol, title)
    }

    private fun addBackListener() {
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 0))
    }

    private fun initStatus() {
        // Size the status bar placeholder to the top system inset
        val view = viewBinding.viewStatus
        // Runs on every inset dispatch, so the height follows later changes too; returning the
        // insets unchanged lets other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.height = insets.systemWindowInsetTop
            view.layoutParams = params
            insets
        }
    }

    fun initView() {
        initStatus()
        viewBinding.appName.text = appName
        // onCreate falls back to ic_protocol_selector, so this is null only if that lookup also
        // fails; in that case the layout's own background stays.
        agreeButton?.let { drawable ->
            viewBinding.cbProtocol.setBackgroundDrawable(drawable)
        }
        parseBottomStr()
        logo?.let { drawable ->
            viewBinding.ivAppLaunch.setImageDrawable(drawable)
        }
        viewBinding.back.setOnClickListener { this.finish() }
        viewBinding.tvLoginBottomInfo.setOnClickListener {
            viewBinding.tvLoginBottomInfo.isSelected = !viewBinding.tvLoginBottomInfo.isSelected
        }
        // With the box ticked, login starts at once. Otherwise the dialog asks first: agree runs
        // login, and cancel only closes it.
        viewBinding.flAliLogin.setOnClickListener {
            if (!viewBinding.cbProtocol.isChecked) {
                LoginAlterDialog(this).apply {
                    setListener {
                        login()
                    }
                }.show()
            } else {
                login()
            }
        }
    }

    /**
     * Wraps each title in 《》, fills the template with both, then finds each wrapped title with
     * indexOf and puts a click span over exactly its characters. For example, a 6-character
     * wrapped privacy title found at index 10 gets a span over 10..16.
     */
    private fun parseBottomStr() {
        val strPrivacy = "《${getString(AppResources.string.str_privacy_policy)}》"
        val strProtocol = "《${getString(AppResources.string.str_user_protocol)}》"
        val bottomText = getString(AppResources.string.str_login_protocol, strPrivacy, strProtocol)
        val spannableString = SpannableString(bottomText)
        val privacyStart = bottomText.indexOf(strPrivacy)
        val protocolStart = bottomText.indexOf(strProtocol)
        // Index 0 marks the privacy link and 1 marks the protocol link; the dialog uses the same
        // numbering.
        val clickListener1 = LoginAgreementClickListener2(this, subLinkSpanColor, 0)
        val clickListener2 = LoginAgreementClickListener2(this, subLinkSpanColor, 1)
        spannableString.setSpan(
            clickListener1,
            privacyStart,
            privacyStart + strPrivacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            clickListener2,
            protocolStart,
            protocolStart + strProtocol.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight stops a tapped link from flashing a background.
        viewBinding.tvLoginBottomInfo.highlightColor = ContextCompat.getColor(this, AppResources.color.transparent)
        viewBinding.tvLoginBottomInfo.text = spannableString
        // Routes touches on the text to the attached spans.
        viewBinding.tvLoginBottomInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    fun login() {
        AppLogger.log(TAG, "call login method")
        PaySdk.loginAlipay(this, object : LoginListener {
            override fun onStart() {
                AppLogger.log(TAG, "login pay sdk onStart")
            }

            override fun onSuccess(user: User?) {
                AppLogger.log(TAG, "login success")
                // The user may be null here; it is passed on as is, together with a handler bound
                // to this activity.
                UserManager.updateUserInfo(user, LoginSuccessHandler(this@ALiLoginActivity))
            }

            override fun onError(code: Int, messageInfo: String, message: String) {
                AppLogger.log(TAG, "login failed code = $code, messageInfo = $messageInfo, message = $message")
                // Only this exact pair of code and messageInfo shows the bind-failure message; any
                // other error shows the generic login failure.
                if (code == 300 && messageInfo == "H3017") {
                    Toast.makeText(this@ALiLoginActivity, AppResources.string.str_bind_fail, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@ALiLoginActivity, AppResources.string.str_login_fail, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        SystemUtils.showSystemBars(window)
        viewBinding = ItemProductBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ///获取客户的登录页配置
        val ta = theme.obtainStyledAttributes(
            SubInitManager.subConfig.themeRes,
            AppResources.styleable.SubscribeTheme
        )
        // Each attribute is read from the theme named in the subscribe config; missing strings
        // become empty.
        logo = ta.getDrawable(AppResources.styleable.SubscribeTheme_loginLogo)
        appName = ta.getString(AppResources.styleable.SubscribeTheme_appName) ?: ""
        userPrivacy = ta.getString(AppResources.styleable.SubscribeTheme_userPrivacyUrl) ?: ""
        userProtocol = ta.getString(AppResources.styleable.SubscribeTheme_userProtocolUrl) ?: ""
        agreeButton = ta.getDrawable(AppResources.styleable.SubscribeTheme_loginAgreeButton)
            ?: getDrawable(AppResources.drawable.ic_protocol_selector)
        // Falls back to the defaults below when the theme does not define the color.
        subLinkSpanColor = ta.getColor(AppResources.styleable.SubscribeTheme_subLinkSpanColor, DEFAULT_LINK_SPAN_COLOR)
        protocolTextColor = ta.getColor(AppResources.styleable.SubscribeTheme_subProtocolTextColor, DEFAULT_PROTOCOL_COLOR)
        // Must come after the last read, since the attributes cannot be used once recycled.
        ta.recycle()
        // The theme values must be loaded before this, because initView reads every one of those
        // fields.
        initView()
        addBackListener()
    }

    companion object {
        const val TAG = "ALiLoginActivity"

        const val EXTRA_USER_INFO = "user_info"

        @ColorInt
        private const val DEFAULT_LINK_SPAN_COLOR = -0x99999a
        private const val DEFAULT_PROTOCOL_COLOR = -0x7f7f80

        @JvmStatic
        fun launchForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, ALiLoginActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(it, ALiLoginActivity::class.java)
                it.startActivity(intent)
            }
        }
    }
}
