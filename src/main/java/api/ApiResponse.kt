package api

import prefs.AppPrefs

/** InputApp's gate: the services start only once the user agreed to the privacy policy. */
object ApiResponse {
    @JvmStatic
    fun isEnabled(): Boolean = AppPrefs.isPrivacyAccepted()
}
