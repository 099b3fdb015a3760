/*
 * Measures the soft keyboard on each global layout pass and sets the height in holder.tertiary's
 * layout params for holder.secondary. Keyboard height is the full screen height minus the visible
 * window frame minus the status bar. Anything above a quarter of the screen counts as an open
 * keyboard. holder.mState caches the last visible height, so the sizing only runs when that height
 * changes.
 */
package app.subscribe.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import app.net.MultiStateHolder
import com.base.subscribe.SubInitManager

/**
 * Resizes the holder's content view to the space above the soft keyboard; holder.mState keeps the
 * last visible frame height seen.
 */
class KeyboardHeightListener(val state: MultiStateHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val holder = state
        val rect = Rect()
        // holder.secondary must already hold a View when layout fires, or the !! throws.
        val contentView = holder.secondary as View?
        contentView!!.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.bottom - rect.top
        if (visibleHeight != holder.mState) {
            val context = SubInitManager.appContext
            // Physical screen height including the system bars, or 0 without an app context.
            val screenHeight = if (context != null) {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val bounds = windowMetrics.bounds
                    bounds.height()
                } else {
                    val display = windowManager.defaultDisplay
                    val size = Point()
                    display.getRealSize(size)
                    size.y
                }
            } else 0

            // Status-bar height in pixels. On Android 11 and later it comes from the window
            // insets. Earlier versions read the platform dimension resource, and use 0 if that
            // resource is absent.
            val screenHeight2 = (SubInitManager.appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let { windowManager ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val windowInsets = windowMetrics.windowInsets
                    val insetsTop = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
                    insetsTop
                } else {
                    Resources.getSystem().let { resources ->
                        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                        if (resourceId > 0) {
                            resources.getDimensionPixelSize(resourceId)
                        } else {
                            0
                        }
                    }
                }
            }
            //计算键盘高度
            val keyboardHeight: Int =
                screenHeight - visibleHeight - screenHeight2
            // Example: screen 2400, status bar 80 and visible 1400 give a keyboard of 920, above
            // 600, so the view is sized to 1480. With visible 2320 the keyboard is 0 and the view
            // gets 2400.
            val fullDisplay: Int = screenHeight / 4
            if (keyboardHeight > fullDisplay) {
                val layoutParams = holder.tertiary as FrameLayout.LayoutParams?
                layoutParams!!.height = screenHeight - keyboardHeight
                contentView.requestLayout()
            } else {
                val layoutParams = holder.tertiary as FrameLayout.LayoutParams?
                layoutParams!!.height = screenHeight
                contentView.requestLayout()
            }
            holder.mState = visibleHeight
        }
    }
}
