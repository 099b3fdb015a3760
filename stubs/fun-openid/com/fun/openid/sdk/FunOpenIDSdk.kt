// Stand-in for the FunAd OpenID SDK (com.fun.openid.sdk, not served): only the device-id call
// the pay SDK makes, answered from the platform's own ANDROID_ID.
package com.`fun`.openid.sdk

import android.content.Context
import android.provider.Settings

object FunOpenIDSdk {
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
