package app.core2

import android.os.SystemClock
import android.view.View

/** Passes a click on only when [intervalMs] has gone by since the last one it passed. */
class ThrottledClickListener(
    private val intervalMs: Long,
    private val onClick: (View?) -> Unit,
) : View.OnClickListener {
    private var lastClickAt = 0L

    /** The form with the defaults mask of the compiled call. */
    constructor(intervalMs: Long, onClick: (View?) -> Unit, @Suppress("UNUSED_PARAMETER") mask: Int) : this(intervalMs, onClick)

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < intervalMs) return
        lastClickAt = now
        onClick.invoke(v)
    }
}
