package theme.installer

import app.listener.CallbackDownloadListener
import com.lanvovio.ime.ui.theme.model.HomeTheme

/**
 * The listener of one theme download: the theme, the list it belongs to and the callback that gets
 * the previous and new positions of the current theme once the downloaded theme is enabled.
 */
class HomeThemeRepository(
    val theme: HomeTheme,
    val themes: MutableList<HomeTheme>,
    val onResult: (Int?, Int?) -> Unit
) : CallbackDownloadListener {
    override val startTime: Long = System.currentTimeMillis()
    override val onFinished: (Int?, Int?) -> Unit
        get() = onResult
}
