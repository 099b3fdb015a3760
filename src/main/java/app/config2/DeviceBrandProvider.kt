/*
 * Supplies the device brand from Android build info as a no-argument function.
 */
package app.config2

import android.os.Build

internal object DeviceBrandProvider : () -> Any? {
    override fun invoke(): Any? = Build.BRAND
}
