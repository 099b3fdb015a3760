/*
 * Opens an in-app web page for one of the login dialog's two legal links, taking the URL from the
 * dialog and the title from string resources.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.AppResources
import com.base.subscribe.module.login.LoginAlterDialog
import com.base.subscribe.module.web.WebClientActivity

/**
 * Opens web view for "Privacy Policy" / "User Agreement".
 */
class LoginAgreementClickListener(
    private val dialog: LoginAlterDialog,
    private val linkType: Int
) : BaseClickListener() {
    override fun onClick(view: View) {
        // Link type 0 opens the privacy page; every other value, including unknown ones, opens the
        // user agreement.
        when (linkType) {
            0 -> WebClientActivity.start(dialog.context, dialog.userPrivacy, dialog.context.getString(AppResources.string.str_privacy_policy))
            else -> WebClientActivity.start(dialog.context, dialog.userProtocol, dialog.context.getString(AppResources.string.str_user_protocol))
        }
    }
}
