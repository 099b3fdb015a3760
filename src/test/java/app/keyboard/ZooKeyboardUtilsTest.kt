/*
 * Checks three helpers. The first attaches a keyboard-height listener to the window's content view
 * and stays silent when the height has not changed. The second turns a count of cents into a yuan
 * string. The third finds no OAID when the device provider for it is missing. Each check builds
 * its own Activity.
 */
package app.keyboard

import android.app.Activity
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config2.KeyboardLayoutListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The login code page's keyboard-height watch, prices in yuan, and OAID off vivo phones. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ZooKeyboardUtilsTest {
    @Test
    fun keyboardListenerIsAttachedToTheContentView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(View(activity))
        val heights = mutableListOf<Int>()
        ZooKeyboardUtils.attachKeyboardListener(activity.window) { heights.add(it) }
        val content = activity.window.findViewById<View>(android.R.id.content)
        // The listener is kept as a view tag under key -8, which is how the test finds it.
        assertTrue(content.getTag(-8) is KeyboardLayoutListener)
        // A layout pass is fired directly, with no change in keyboard height.
        content.viewTreeObserver.dispatchOnGlobalLayout()
        // The keyboard height has not changed, so the listener is not told.
        assertTrue(heights.isEmpty())
    }

    @Test
    fun centsAreShownAsYuan() {
        // 12345 cents becomes "123.45": two digits move after the decimal point.
        assertEquals("123.45", ZooKeyboardUtils.formatCents("12345"))
        // Empty input gives an empty string, not "0" or an exception.
        assertEquals("", ZooKeyboardUtils.formatCents(""))
    }

    @Test
    fun noOaidWithoutVivoProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric installs no such provider, so the query finds nothing and returns null.
        assertNull(ZooKeyboardUtils.queryId(activity))
    }
}
