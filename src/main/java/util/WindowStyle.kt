package util

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/** Lays a page out behind a transparent status bar, with dark or light status icons. */
object WindowStyle {
    @JvmStatic
    fun setup(window: Window, lightStatusBar: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }
}
