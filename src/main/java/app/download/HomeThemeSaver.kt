package app.download

import app.coroutine.MainDispatcher
import app.coroutine.launch
import theme.installer.HomeThemeRepository
import theme.installer.ThemeEnabler
import java.io.File
import kotlin.jvm.internal.Ref

class HomeThemeSaver(
    private val callback: DownloadListener,
    private val fileName: Ref.ObjectRef<*>,
    private val file: File
) {

    fun save() {
        val fileNameValue = fileName.element as String
        val absolutePath = file.absolutePath
        // callback must be a HomeThemeRepository or the cast throws. Enabling the theme from the
        // saved file is launched on the main dispatcher.
        val repository = callback as HomeThemeRepository
        MainDispatcher.launch(
            block = ThemeEnabler(
                repository.theme,
                absolutePath,
                repository.themes,
                repository.onResult,
                null
            )
        )
    }
}
