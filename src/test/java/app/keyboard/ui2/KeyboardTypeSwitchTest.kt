/*
 * Checks keyboard switching on the harness. Picking entry 1 sets both the view's keyboardType and
 * the voice engine's match mode to 1 and closes the selector. In each of two keyboards reached by
 * key code, key 0x400a returns to the keyboard used before it. In keyboard type 2, the logo
 * switches to type 32, and tvToolRight goes back to type 2 with the selector still closed.
 */
package app.keyboard.ui2

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.speech3.VoiceInputController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Keyboard
import testing.PHONE
import testing.screenshot

/** B1: the type selector switches the keyboard and the engine's mode; 返回 leaves symbols and numbers; in chat mode the type button returns instead. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardTypeSwitchTest {
    @Test
    fun pickingEnglishSwitchesKeyboardAndEngineMode() {
        val kb = Keyboard()
        kb.pick(1)
        assertEquals(1, kb.view.keyboardType)
        // The engine's match mode has to follow the keyboard, or voice input would keep matching
        // in the old mode.
        assertEquals(1, VoiceInputController.getMatchMode())
        assertEquals(View.GONE, kb.view.binding.keyboardTypeSelector.visibility)
    }

    @Test
    fun backKeyOfTheSymbolGridAndTheNumberKeysReturnsToTheKeyboardBeforeThem() {
        val kb = Keyboard()
        kb.pick(1)
        // The current keyboard type is recorded after picking entry 1, so each return can be
        // checked against it.
        val english = kb.view.binding.keyboardInputView.currentKeyboardType
        for (key in listOf(0x4004, 0x4005)) {
            kb.tapKey(key)
            kb.layOut()
            screenshot(kb.view, "back-from-${key.toString(16)}")
            kb.tapKey(0x400a)
            kb.layOut()
            assertEquals(english, kb.view.binding.keyboardInputView.currentKeyboardType)
            // Key 0x2000 is tapped once per pass on the restored keyboard, so the text gets one
            // character per pass.
            kb.tapKey(0x2000)
        }
        // "aa" means two passes, each ending on the keyboard that typed "a".
        assertEquals("aa", kb.text)
    }

    @Test
    fun typeButtonInChatModeReturnsToLastKeyboardWithoutSelector() {
        val kb = Keyboard()
        kb.pick(2)
        kb.view.binding.toolLogo.performClick()
        // The logo click moves to type 32.
        assertEquals(32, kb.view.keyboardType)
        kb.view.binding.tvToolRight.performClick()
        // The type button returns to the type in use before, 2, and does not open the selector.
        assertEquals(2, kb.view.keyboardType)
        assertEquals(View.GONE, kb.view.binding.keyboardTypeSelector.visibility)
    }
}
