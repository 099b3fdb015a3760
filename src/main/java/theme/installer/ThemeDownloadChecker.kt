/*
 * Decides whether a theme must be downloaded by comparing it with its stored ThemeResource record
 * and its theme file on disk.
 */
package theme.installer

import app.theme.ThemePaths
import com.lanvovio.ime.ui.theme.model.HomeTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object ThemeDownloadChecker {

    /**
     * Always false for "经典"; otherwise true when no record matches, the record's downloadUrl
     * differs from the attachment, or the file is missing.
     */
    suspend fun check(theme: HomeTheme) =
        withContext(Dispatchers.IO) {
            ThemeResourceLoader.load().find { theme.name == it.themeName }
        }?.let { themeResource ->
            theme.name != "经典"
                    && (themeResource.downloadUrl != theme.attachment
                    || !File(ThemePaths.getThemeFilePath(theme.name)).exists())
        } ?: (theme.name != "经典")
}
