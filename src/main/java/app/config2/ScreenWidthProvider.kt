/*
 * Supplies the screen width in pixels as a function object, read from the application's
 * WindowManager. It returns 0 when PhoneLoginHelper has no application.
 */
package app.config2

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.callaren.phonelogin.PhoneLoginHelper

object ScreenWidthProvider : () -> Int {
    override fun invoke(): Int {
        val application = PhoneLoginHelper.application
        return application?.let {
            val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = when {
                // On API 30 and later the width comes from the current window bounds. Older
                // versions read the real display size, which includes system decorations.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val windowMetrics = windowManager.currentWindowMetrics
                    Point(windowMetrics.bounds.width(), windowMetrics.bounds.height())
                }
                else -> {
                    val defaultDisplay = windowManager.defaultDisplay
                    val point = Point()
                    defaultDisplay.getRealSize(point)
                    point
                }
            }
            // The height is measured but never used. Only the width is returned.
            display.x
        } ?: 0
    }
}
