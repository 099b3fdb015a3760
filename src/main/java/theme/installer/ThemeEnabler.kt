/*
 * Records a downloaded theme in the theme database, then switches to it on the main thread. The
 * callback gets the list positions of the old and new current themes, but only if the theme file
 * exists.
 */
package theme.installer

import com.lanvovio.ime.ui.theme.model.HomeTheme
import com.lanvovio.ime.ui.theme.model.ThemeResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ThemeEnabler {

    suspend fun enable(
        theme: HomeTheme,
        path: String,
        themes: MutableList<HomeTheme>,
        callback: (previousIndex: Int, currentIndex: Int) -> Unit
    ) {
        ThemeResource(
            themeName = theme.name,
            downloadUrl = theme.attachment,
            path = path,
        ).let { themeResource ->
            withContext(Dispatchers.IO) {
                // The insert runs on IO and finishes before the switch, so later download checks
                // find this record.
                ThemeManager.databaseHolder.value.insert(themeResource)
            }
        }
        withContext(Dispatchers.Main) {
            // This is read before setCurrentTheme so it still names the old theme. It is -1 if
            // that theme is not in themes.
            val previousIndex = themes.indexOfFirst { it.name == ThemeManager.getCurrentThemeName() }
            val themeFile = ThemeManager.getThemeFile(theme.name)
            // If the file is missing, the record stays stored, the current theme is unchanged and
            // the callback never runs.
            if (themeFile?.exists() == true) {
                ThemeManager.setCurrentTheme(theme.name)
                callback(previousIndex, themes.indexOf(theme))
            }
        }
    }
}
