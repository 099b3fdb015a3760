/*
 * Returns the Android release version string from Build.VERSION.RELEASE.
 */
package app.config2

import android.os.Build

class OsVersionGetter() : () -> String {
    override operator fun invoke(): String {
        return Build.VERSION.RELEASE
    }
}
