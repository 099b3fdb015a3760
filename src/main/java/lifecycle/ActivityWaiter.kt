package lifecycle

import android.app.Activity

/** Told of the activity it works for. */
interface ActivityWaiter {
    fun attach(activity: Activity?)
}
