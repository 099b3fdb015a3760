package testing

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (30 ms of its clock at a time, so delayed posts run too) while background
 * work such as a backend call finishes, until check holds; fails if it still does not after tries.
 */
fun waitFor(tries: Int = 150, check: () -> Boolean) {
    repeat(tries) {
        if (check()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        Thread.sleep(30)
    }
    assertTrue(check())
}
