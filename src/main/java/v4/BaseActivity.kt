package v4

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/** Base of the app's screens. */
open class BaseActivity : AppCompatActivity() {
    /** Dark icons on a light status bar / navigation bar; a screen picks them in [setupBars]. */
    var statusBarFlag = true
    var navigationBarFlag = true

    open fun setupBars(flag: Boolean, flag1: Boolean) {
        statusBarFlag = flag
        navigationBarFlag = flag1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBars(statusBarFlag, navigationBarFlag)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = statusBarFlag
            isAppearanceLightNavigationBars = navigationBarFlag
        }
    }
}
