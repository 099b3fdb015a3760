/*
 * Checks that a key press on FeedbackHolder vibrates at the level stored in the keyboard settings,
 * and that level 0 does not vibrate. pressWithLevel() stores the app context and writes the level
 * with commit() before the holder is built. It then puts the system Vibrator into the holder, so
 * Robolectric's shadow of that Vibrator can see the vibration.
 */
package app.keyboard2

import android.content.Context
import android.os.Vibrator
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core2.AppContextHolder
import app.keyboard.ui2.VibratorHolder
import app.settings.AppSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Key press feedback: the vibration follows the level set in the keyboard settings. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class FeedbackHolderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val vibrator: Vibrator = context.getSystemService(Vibrator::class.java)

    private fun pressWithLevel(level: Int) {
        AppContextHolder.appContext = context
        // commit() writes at once, so the holder reads the new level at the press.
        AppSettings.getPrefs().edit().putInt("keyboardVibrationLevel", level).commit()
        val holder = FeedbackHolder(24)
        (holder.second as VibratorHolder).vibrator = vibrator
        holder.playKeyboardFeedback()
    }

    @Test
    fun keyPressVibratesAtTheSetLevel() {
        pressWithLevel(100)
        assertTrue(shadowOf(vibrator).isVibrating)
    }

    @Test
    fun levelZeroDoesNotVibrate() {
        pressWithLevel(0)
        // At level 0 the vibrator must not be started at all.
        assertFalse(shadowOf(vibrator).isVibrating)
    }
}
