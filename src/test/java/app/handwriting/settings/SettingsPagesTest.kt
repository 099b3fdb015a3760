/*
 * Opens SettingActivity on its handwriting, voice and keyboard pages and checks what each stores
 * in AppSettings. open() selects the page through the "setting_page_name" intent extra after
 * storing the app context. Handwriting pen width is saved as soon as the bar moves. The voice role
 * is saved on click, and the accent is saved only on the dialog's confirm. The keyboard sound
 * level is saved only when the seek bar touch ends. Screenshots record each page.
 */
package app.handwriting.settings

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core2.AppContextHolder
import app.settings.AppSettings
import com.valrarex.input.R
import com.valrarex.input.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.PHONE
import testing.assertShown
import testing.screenshot
import testing.click
import testing.tap

/** D1: the handwriting, voice and keyboard setting pages store what the user picks. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class, qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsPagesTest {
    private fun open(page: String): SettingActivity {
        // The app context is stored before the activity is built, because the settings reads below
        // go through AppSettings.
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SettingActivity::class.java)
            .putExtra("setting_page_name", page)
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    @Test
    fun handwritingPageSavesThePenWidthLevel() {
        val activity = open("handwriting")
        val bar = activity.findViewById<SeekBar>(R.id.stroke_width_seek_bar)
        assertShown(activity.findViewById(R.id.close_button))
        assertShown(bar)
        bar.progress = 4
        screenshot(bar, "settings_handwriting")
        // The default of -1 makes a missing key fail the check, so the value must have been
        // written when progress changed.
        assertEquals(4, AppSettings.prefs.getInt("handwritingStrokeWidthLevel", -1))
    }

    @Test
    fun voicePagePicksAndSavesTheVoiceRoleAndTheAccent() {
        val activity = open("voice")
        val role = activity.findViewById<android.view.View>(R.id.role_xiaoyan)
        assertShown(activity.findViewById(R.id.back_button))
        assertShown(activity.findViewById(R.id.accent_arrow))
        click(role)
        assertTrue(role.isSelected)
        screenshot(role, "settings_voice")
        // The voice role is saved at once on the click, with no confirm step.
        assertEquals("xiaoyan", AppSettings.prefs.getString("voiceRole", null))
        tap(activity.findViewById(R.id.accent_arrow))
        val dialog = ShadowDialog.getLatestDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.accent_list)
        // findViewHolderForAdapterPosition returns null for rows that are not bound, so !! fails
        // the test if the dialog has not laid out that row.
        val box = { i: Int -> rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<CheckBox>(R.id.accent_checkbox) }
        // Draws a checkbox into a bitmap at its laid-out size, so two boxes can be compared pixel
        // by pixel.
        val look = { v: CheckBox -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) } }
        // Box 0 is the accent chosen when the dialog opens, so this bitmap is the chosen look.
        val chosen = look(box(0))
        tap(box(1))
        // The chosen box is disabled as well as checked, so tapping it again cannot leave no
        // accent chosen.
        assertTrue(box(1).isChecked && !box(1).isEnabled)
        // The message shows the measured width when the dialog is half the screen or narrower.
        assertTrue("the dialog is ${dialog.window!!.decorView.width} px wide", dialog.window!!.decorView.width > activity.window.decorView.width / 2)
        // The newly chosen box is drawn as the chosen one was at opening, the one left not.
        assertTrue(chosen.sameAs(look(box(1))))
        assertFalse(chosen.sameAs(look(box(0))))
        screenshot(rows, "settings_voice_accent")
        tap(dialog.findViewById(R.id.accent_confirm))
        // Row 1 was tapped before confirm, so the stored accent is that row's value.
        assertEquals("cantonese", AppSettings.voiceAccent)
    }

    @Test
    fun keyboardPageSavesTheSoundLevelWhenTheTouchEnds() {
        val activity = open("keyboard")
        val bar = activity.findViewById<SeekBar>(R.id.sound_seek_bar)
        assertShown(activity.findViewById(R.id.back_button))
        assertShown(bar)
        // Setting progress in code does not start a touch, so the save waits for the stop
        // callback.
        bar.progress = 80
        screenshot(bar, "settings_keyboard")
        // A result of 50, the default, shows nothing has been saved yet.
        assertEquals(50, AppSettings.prefs.getInt("keyboardSoundLevel", 50))
        // A fresh listener is enough here, because onStopTrackingTouch takes the level from the
        // bar it is handed.
        SeekBarLevelListener(1).onStopTrackingTouch(bar)
        assertEquals(80, AppSettings.prefs.getInt("keyboardSoundLevel", 50))
    }
}
