package app.keyboard.ui2

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.speech3.VoiceInputController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.Keyboard

/** B1: the type selector switches the keyboard and the engine's mode; in chat mode its button returns instead. */
@RunWith(AndroidJUnit4::class)
class KeyboardTypeSwitchTest {
    @Test
    fun pickingEnglishSwitchesKeyboardAndEngineMode() {
        val kb = Keyboard()
        kb.pick(1)
        assertEquals(1, kb.view.keyboardType)
        assertEquals(1, VoiceInputController.getMatchMode())
        assertEquals(View.GONE, kb.view.binding.keyboardTypeSelector.visibility)
    }

    @Test
    fun typeButtonInChatModeReturnsToLastKeyboardWithoutSelector() {
        val kb = Keyboard()
        kb.pick(2)
        kb.view.binding.toolLogo.performClick()
        assertEquals(32, kb.view.keyboardType)
        kb.view.binding.tvToolRight.performClick()
        assertEquals(2, kb.view.keyboardType)
        assertEquals(View.GONE, kb.view.binding.keyboardTypeSelector.visibility)
    }
}
