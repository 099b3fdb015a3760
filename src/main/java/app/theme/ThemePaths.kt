/*
 * Builds paths to theme files under a theme folder in the app's external files directory, which is
 * resolved once.
 */
package app.theme

import app.core2.AppContextHolder
import java.io.File

object ThemePaths {
    val baseDir: String =
        AppContextHolder.getAppContext().getExternalFilesDir("")?.absolutePath ?: ""

    fun getThemeFilePath(themeName: String): String {
        return File(baseDir + File.separator + "theme", themeName).absolutePath
    }
}
