// Stand-in for the FunAd OpenID SDK (com.fun.openid.sdk, not served): only the device-id call
// the pay SDK makes, answered from the platform's own ANDROID_ID, and the OAID request, answered
// empty (no OAID provider on this host).
package com.`fun`.openid.sdk

import android.content.Context
import android.provider.Settings

object FunOpenIDSdk {
    fun interface OnGetOaidListener {
        fun onGetOaid(oaid: String?)
    }

    /** Hands the device's OAID to [listener]; there is no OAID provider here, so it is empty. */
    @JvmStatic
    fun getOaid(context: Context, listener: OnGetOaidListener) {
        listener.onGetOaid("")
    }

    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
