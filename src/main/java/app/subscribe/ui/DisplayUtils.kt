package app.subscribe.ui

import android.content.res.Resources

/** dp to pixels with the display's density, rounded. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
