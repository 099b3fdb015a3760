/*
 * Holds the process-wide state of one-key phone login: a cached token, the loading dialog, the
 * preload result, the auth helper, running and preloaded flags, and two listeners. The fields are
 * plain mutable properties with no synchronization. The object's init runs on first access and
 * builds uiConfig once, from string resources, two drawables, and fixed colours and resource
 * names. Because init reads PhoneLoginHelper.application, that application must be set before
 * anything touches this object.
 */
package app.login3

import android.graphics.drawable.Drawable
import app.config2.LoadingDialog
import app.config2.OneKeyUiBean
import app.deviceid.OaidProvider
import app.deviceid.ResourceStrings
import app.net.MultiStateHolder
import app.result.LoginResult
import com.callaren.phonelogin.PhoneLoginHelper
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

object OneKeyLoginState {
    var cachedToken: String? = null

    var loadingDialog: LoadingDialog? = null

    /**
     * Every field starts at -1 until a later assignment replaces the whole result.
     */
    var preloadResult = LoginResult(-1, -1, -1)

    /**
     * This is assigned only in init, so the same OneKeyUiBean instance serves the whole process.
     */
    val uiConfig: OneKeyUiBean

    var authHelper: PhoneNumberAuthHelper? = null

    var isPreloaded: Boolean = false

    var isLoginRunning: Boolean = false

    var authListener: MultiStateHolder? = null

    var protocolListener: OaidProvider? = null

    init {
        val mUserProtocol = ResourceStrings.getString(R.string.user_protocol)
        val mPrivacyProtocol = ResourceStrings.getString(R.string.privacy_protocol)
        val mOnekeyLoginBtnText = ResourceStrings.getString(R.string.one_key_login_btn_text)
        val mSmsLoginText = ResourceStrings.getString(R.string.sms_login_text)

        val helper = PhoneLoginHelper
        // Both drawables are loaded eagerly through the application's resources when init runs,
        // not when the UI is shown.
        var mSmsIcon: Drawable = helper.application.resources.getDrawable(R.mipmap.sdk_sms_login_icon)

        val mSecondDialogTitle = ResourceStrings.getString(R.string.second_dialog_title_text)
        val mSecondDialogBtnDoneText = ResourceStrings.getString(R.string.second_dialog_btn_done_text)
        var mSecondDialogBtnCancelBackground: Drawable = helper.application.resources.getDrawable(R.mipmap.sdk_shape_second_dialog_cancel_btn_bg)
        val mSecondDialogBtnCancelText = ResourceStrings.getString(R.string.second_dialog_btn_cancel_text)

        // Colours are hex strings and most icons and backgrounds are resource names, while smsIcon
        // and the cancel-button background are set as loaded Drawable objects.
        val builder = OneKeyUiBean()
        builder.phoneNumberColor = "#303233"
        builder.phoneAuthColor = "#808080"
        builder.selectedIconPath = "ic_one_key_login_selected"
        builder.unselectedIconPath = "ic_one_key_login_unselect"
        builder.userProtocolName = mUserProtocol
        builder.privacyProtocolName = mPrivacyProtocol
        builder.protocolContentColor = "#808080"
        builder.protocolColor = "#2782FF"
        builder.loginBtnColorBackgroundFilePath = "shape_one_key_login_btn_normal"
        builder.loginBtnText = mOnekeyLoginBtnText
        builder.loginBtnTextColor = "#FFFFFF"
        builder.smsLoginContentText = mSmsLoginText
        builder.smsLoginContentColor = "#808080"
        builder.smsIcon = mSmsIcon
        builder.secondDialogTitleText = mSecondDialogTitle
        builder.secondDialogTitleColor = "#000000"
        builder.secondDialogContentColor = "#000000"
        builder.secondDialogBtnDoneText = mSecondDialogBtnDoneText
        builder.secondDialogBtnDoneTextColor = "#FFFFFF"
        builder.secondDialogBtnDoneBackgroundFilePath = "shape_second_dialog_done_btn"
        builder.secondDialogBtnCancelBackground = mSecondDialogBtnCancelBackground
        builder.secondDialogBtnCancelText = mSecondDialogBtnCancelText
        builder.secondDialogBtnCancelTextColor = "#999999"
        // The builder itself is published, so changes made through uiConfig alter the shared
        // config seen by every later reader.
        uiConfig = builder
    }
}
