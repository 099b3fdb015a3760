/*
 * Saves a downloaded home theme by handing its absolute path to ThemeEnabler.
 */
package app.download

import app.coroutine.MainDispatcher
import app.coroutine.launch
import theme.installer.HomeThemeRepository
import theme.installer.ThemeEnabler
import java.io.File

class HomeThemeSaver(
    private val callback: DownloadListener,
    private val fileName: String,
    private val file: File
) {

    fun save() {
        val fileNameValue = fileName
        val absolutePath = file.absolutePath
        // The listener must be a HomeThemeRepository, or this cast throws. The path is read before
        // launch, so the block uses the path as it was when save was called.
        val repository = callback as HomeThemeRepository
        MainDispatcher.launch {
            ThemeEnabler.enable(
                repository.theme,
                absolutePath,
                repository.themes,
                repository.onResult
            )
        }
    }
}
