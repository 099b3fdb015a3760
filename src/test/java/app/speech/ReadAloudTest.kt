package app.speech

import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Keyboard
import testing.PHONE
import testing.agreeOnline
import testing.becomeMember
import testing.finishSetup
import testing.screenshot
import testing.waitFor

/** B4: with the voice panel's read-aloud switch on, a member's typed text is read aloud; off, it is not. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadAloudTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        agreeOnline()
        becomeMember(backend)
        finishSetup()
    }

    @After
    fun tearDown() = backend.stop()

    private fun spoken() = shadowOf(SpeechManager.systemSpeechLazy.value.tts).lastSpokenText

    @Test
    fun typedTextIsReadAloudOnlyWhileTheSwitchIsOn() {
        val kb = Keyboard()
        val switch = kb.view.binding.voiceCfg.binding.ttsSwitch
        kb.tap(switch)
        kb.pick(1)
        screenshot(kb.view, "voice-panel-member")
        kb.tapKey(0x2000)
        // Typed text is read once 500 ms have passed without another key.
        waitFor { spoken() == "a" }

        kb.tap(switch)
        kb.tapKey(0x2001)
        repeat(3) { kb.settle() }
        assertEquals("ab", kb.text)
        assertEquals("a", spoken())
    }
}
