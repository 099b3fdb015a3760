package com.tools.pay

import java.security.MessageDigest

internal object DeviceUtils {
    /** The app's versionName, read once by PayCore.getAppVersionName2. */
    var cachedString: String? = null

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
