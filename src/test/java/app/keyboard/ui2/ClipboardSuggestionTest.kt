package app.keyboard.ui2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.deviceid.AppAccessor
import app.speech3.VoiceInputController
import backend.BackendStandIn
import prefs.AppPrefs
import com.lanvovio.input.ime.core.service.TopstackInputMethodService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** B10: text copied while the keyboard is open is offered; tapping it commits it. */
@RunWith(AndroidJUnit4::class)
class ClipboardSuggestionTest {
    @Test
    fun copiedTextIsOfferedAndCommitted() {
        // As the privacy agree button does: consent, then the app's first init step.
        BackendStandIn().start()
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editor = EditText(activity)
        val service = Robolectric.buildService(TopstackInputMethodService::class.java).create().get()
        VoiceInputController.updateActiveInputConnection(editor.onCreateInputConnection(EditorInfo()))
        val keyboard = service.onCreateInputView() as HandwritingKeyboardView
        activity.setContentView(keyboard)
        shadowOf(Looper.getMainLooper()).idle()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see you at 8"))
        shadowOf(Looper.getMainLooper()).idle()

        val suggestion = keyboard.binding.tvFragmentTitle
        assertEquals(View.VISIBLE, keyboard.binding.clipBoardGroup.visibility)
        assertEquals("see you at 8", suggestion.text.toString())
        suggestion.performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("see you at 8", editor.text.toString())
        assertEquals(View.INVISIBLE, keyboard.binding.clipBoardGroup.visibility)
    }
}
