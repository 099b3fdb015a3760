package dialog

import android.content.Context
import app.net.MultiStateHolder
import com.mobile.auth.gatewayauth.CustomInterface
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** Cancel button of the one-key page's privacy dialog: closes the dialog only. */
class CancelDialogInterface(private val holder: MultiStateHolder) : CustomInterface {
    override fun onClick(context: Context?) {
        (holder.secondary as PhoneNumberAuthHelper?)?.quitPrivacyPage()
    }
}
