/*
 * Confirmation dialog shown when login is attempted without agreeing to the terms. It displays a
 * message naming the app, with clickable protocol and privacy links, plus cancel and agree
 * buttons. onCreate loads the app name and URLs from the theme before bindDialogText builds the
 * message from them. The caller sets the agree action with setListener; agree runs it and then
 * closes the dialog.
 */
package com.base.subscribe.module.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.base.subscribe.AppResources
import com.base.subscribe.SubInitManager
import app.subscribe.ui.LoginAgreementClickListener
import common.PaymentCallback

class LoginAlterDialog(context: Context) : Dialog(context, AppResources.style.CustomDialog) {

    lateinit var viewBinding: PaymentCallback

    /**
     * If left unset, agree only closes the dialog.
     */
    private var listener: (() -> Unit)? = null

    private var appName = ""

    /**
     * Overwritten in onCreate with the theme's URL, or the empty string if the theme has none.
     */
    var userPrivacy = ""

    var userProtocol = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PaymentCallback.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val ta = context.theme.obtainStyledAttributes(
            SubInitManager.subConfig.themeRes,
            AppResources.styleable.SubscribeTheme
        )
        appName = ta.getString(AppResources.styleable.SubscribeTheme_appName) ?: ""
        userPrivacy = ta.getString(AppResources.styleable.SubscribeTheme_userPrivacyUrl) ?: ""
        userProtocol = ta.getString(AppResources.styleable.SubscribeTheme_userProtocolUrl) ?: ""
        ta.recycle()
        // A touch outside does not close it, so the choice has to be made with the buttons.
        setCanceledOnTouchOutside(false)
        bindDialogText()
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Shows nothing when the host activity is finishing or destroyed.
     */
    override fun show() {
        val hostActivity = context
        if (hostActivity is Activity) {
            if (hostActivity.isFinishing || hostActivity.isDestroyed) {
                return
            }
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // 忽略因 WindowToken 已失效导致的异常
        }
    }


    fun bindDialogText() {
        val strPrivacy = "《${context.getString(AppResources.string.str_privacy_policy)}》"
        val strProtocol = "《${context.getString(AppResources.string.str_user_protocol)}》"
        // Arguments go in the order app name, protocol, privacy, unlike the activity's template;
        // the spans are found with indexOf, so that order does not matter.
        val bottomText = context.getString(AppResources.string.str_login_dialog_info, appName, strProtocol, strPrivacy)
        val spannableString = SpannableString(bottomText)
        val privacyStart = bottomText.indexOf(strPrivacy)
        val protocolStart = bottomText.indexOf(strProtocol)
        val clickListener1 = LoginAgreementClickListener(this, 0)
        val clickListener2 = LoginAgreementClickListener(this, 1)
        spannableString.setSpan(clickListener1, privacyStart, privacyStart + strPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickListener2, protocolStart, protocolStart + strProtocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvLoginDialogInfo.highlightColor = ContextCompat.getColor(context, AppResources.color.transparent)
        viewBinding.tvLoginDialogInfo.text = spannableString
        viewBinding.tvLoginDialogInfo.movementMethod = LinkMovementMethod.getInstance()

        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        viewBinding.tvAgreeLogin.setOnClickListener {
            // The listener runs before dismiss, so login starts while the dialog is still
            // attached.
            listener?.invoke()
            dismiss()
        }

    }
}
