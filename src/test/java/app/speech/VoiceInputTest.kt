package app.speech

import android.content.Context
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core2.AppContextHolder
import app.settings.AppSettings
import app.speech3.VoiceInputController
import com.iflytek.cloud.SpeechRecognizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** B3: dictation through the keyboard's voice matcher (type 32). */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class VoiceInputTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var editor: EditText

    @Before
    fun setUp() {
        AppContextHolder.appContext = context
        VoiceInputController.serviceScope = CoroutineScope(Dispatchers.Main)
        editor = EditText(context)
        VoiceInputController.activeInputConnection = editor.onCreateInputConnection(EditorInfo())
        VoiceInputController.registerMatcher(32, SpeechManager2().also { it.init(context) })
    }

    // As AccentDialog and the keyboard's accent callback do.
    private fun pickAccent(accent: String) {
        AppSettings.voiceAccent = accent
        VoiceInputController.getMatcher(32).setAccent(accent)
    }

    @Test
    fun mandarinDictationCommitsTheHeardWords() {
        pickAccent("mandarin")
        SpeechRecognizer.handWords("今天天气很好")
        VoiceInputController.getMatcher(32).startRecognition(VoiceInputController.inputState) {}
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("今天天气很好", editor.text.toString())
    }

    @Test
    fun stoppedDictationWithoutSpeechCommitsNothing() {
        pickAccent("mandarin")
        var ended: String? = null
        val matcher = VoiceInputController.getMatcher(32)
        matcher.startRecognition(VoiceInputController.inputState) { ended = it }
        matcher.stopRecognition(VoiceInputController.inputState)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", editor.text.toString())
        assertEquals(null, ended)
    }

    @Test
    fun otherAccentBeforeTheEngineIsBuiltEndsAtOnce() {
        pickAccent("cantonese")
        var ended: String? = null
        VoiceInputController.getMatcher(32).startRecognition(VoiceInputController.inputState) { ended = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", ended)
        assertEquals("", editor.text.toString())
    }
}
