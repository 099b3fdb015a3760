package app.subscribe.ui

import java.util.Locale

/** Countdown text: the milliseconds left as HH:mm:ss. */
object TimeFormatter {
    @JvmStatic
    fun format(remainingMs: Long): String {
        val seconds = (remainingMs.coerceAtLeast(0L) + 999L) / 1000L
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
