package app.speech

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core2.AppContextHolder
import app.settings.AppSettings
import app.speech3.SpeakTextLambda
import app.speech3.VoiceInputController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** B4: typed text is read aloud by the platform voice only while read-aloud is on. */
@RunWith(AndroidJUnit4::class)
class ReadAloudTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AppContextHolder.appContext = context
        SpeechManager.init(context)
        shadowOf(Looper.getMainLooper()).idle()
        VoiceInputController.speechState = SpeechTextSink().apply { enabled = true }
        // The engine outlives a test in this sandbox: forget what an earlier test spoke.
        shadowOf(SpeechManager.systemSpeechLazy.value.tts).clearLastSpokenText()
    }

    private fun spoken() = shadowOf(SpeechManager.systemSpeechLazy.value.tts).lastSpokenText

    @Test
    fun speaksTypedTextWhenReadAloudIsOn() {
        AppSettings.prefs.edit().putBoolean("isTtsEnabled", true).apply()
        runBlocking { SpeakTextLambda("你好") }
        assertEquals("你好", spoken())
    }

    @Test
    fun staysSilentWhenReadAloudIsOff() {
        AppSettings.prefs.edit().putBoolean("isTtsEnabled", false).apply()
        runBlocking { SpeakTextLambda("你好") }
        assertNull(spoken())
    }
}
