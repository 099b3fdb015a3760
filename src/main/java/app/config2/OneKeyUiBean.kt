/*
 * Holds the texts, colour strings, icon and background paths and drawables that style a one-key
 * login screen, its SMS login entry and a second confirmation dialog. Every field is a mutable
 * var, so an empty bean can be built and then filled in.
 */
package app.config2

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * The no-arg constructor passes its defaults by position, with ColorDrawable() in the 14th and
 * 21st slots for smsIcon and secondDialogBtnCancelBackground. Adding or reordering a field means
 * updating that argument list too.
 */
data class OneKeyUiBean(
    var phoneNumberColor: String,
    var phoneAuthColor: String,
    var selectedIconPath: String,
    var unselectedIconPath: String,
    var userProtocolName: String,
    var privacyProtocolName: String,//协议名称
    var protocolContentColor: String,//协议内容颜色
    var protocolColor: String,

    var loginBtnColorBackgroundFilePath: String,//一键登陆按钮颜色
    var loginBtnText: String,
    var loginBtnTextColor: String,
    var smsLoginContentText: String,
    var smsLoginContentColor: String,
    var smsIcon: Drawable,
    var secondDialogTitleText: String,
    var secondDialogTitleColor: String,
    var secondDialogContentColor: String,
    var secondDialogBtnDoneText: String,
    var secondDialogBtnDoneTextColor: String,
    var secondDialogBtnDoneBackgroundFilePath: String,
    var secondDialogBtnCancelBackground: Drawable,
    var secondDialogBtnCancelText: String,
    var secondDialogBtnCancelTextColor: String,
) {
    // Empty bean, filled field by field by OneKeyLoginState.
    constructor() : this("", "", "", "", "", "", "", "", "", "", "", "", "", ColorDrawable(), "", "", "", "", "", "", ColorDrawable(), "", "")
}
