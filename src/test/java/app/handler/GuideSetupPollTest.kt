/*
 * Checks the setup guide's polling for the default input method. When the secure setting names
 * this app's input method service, the guide starts HomeActivity and finishes. When another
 * keyboard is the default, nothing starts and message 1 stays queued for the next poll. The main
 * looper is advanced by a fixed time in each test, so polls run without real waiting.
 */
package app.handler

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valrarex.input.guide.GuideInputSettingActivity
import com.valrarex.input.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A3: the setup guide polls (MultiModeHandler mode 6) until this keyboard is the default one. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class GuideSetupPollTest {
    /**
     * A flattened component name in package/class form, the same form the DEFAULT_INPUT_METHOD
     * secure setting stores.
     */
    private val ime = "com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService"

    @Test
    fun defaultKeyboardLeadsHome() {
        val activity = Robolectric.buildActivity(GuideInputSettingActivity::class.java).setup().get()
        // The setting changes only after the activity is set up, so a poll that comes later has to
        // notice it.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // The guide must also finish itself and not stay on the back stack.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherDefaultKeyboardKeepsPolling() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Here the other keyboard is already the default before the activity starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "other/.Ime")
        val activity = Robolectric.buildActivity(GuideInputSettingActivity::class.java).setup().get()
        // 650 ms is long enough for polls to run and still leaves the guide on screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(650))
        assertNull(shadowOf(activity).nextStartedActivity)
        // A pending message 1 shows that the poll has scheduled its next run.
        assertTrue(activity.handler.hasMessages(1))
    }
}
