package app.keyboard.ui2

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.keyboard.dialog.KeyboardTypeView
import app.speech3.VoiceInputController
import com.lanvovio.input.ime.core.service.TopstackInputMethodService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** B1: the type button opens the selector; picking a type switches the keyboard and the engine's mode. */
@RunWith(AndroidJUnit4::class)
class KeyboardTypeSwitchTest {
    @Test
    fun pickingEnglishSwitchesKeyboardAndEngineMode() {
        val service = Robolectric.buildService(TopstackInputMethodService::class.java).create().get()
        val keyboard = service.onCreateInputView() as HandwritingKeyboardView
        val selector = keyboard.binding.keyboardTypeSelector
        keyboard.binding.tvToolRight.performClick()
        assertEquals(View.VISIBLE, selector.visibility)

        selector.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        selector.layout(0, 0, 1080, selector.measuredHeight)
        val english = (0 until selector.childCount).map { selector.getChildAt(it) as KeyboardTypeView }.first { it.keyboardType == 1 }
        english.performClick()

        assertEquals(1, keyboard.keyboardType)
        assertEquals(1, VoiceInputController.getMatchMode())
        assertEquals(View.GONE, selector.visibility)
    }

    @Test
    fun typeButtonInChatModeReturnsToLastKeyboardWithoutSelector() {
        val service = Robolectric.buildService(TopstackInputMethodService::class.java).create().get()
        val keyboard = service.onCreateInputView() as HandwritingKeyboardView
        keyboard.keyboardType = 2
        keyboard.binding.toolLogo.performClick()
        assertEquals(32, keyboard.keyboardType)
        keyboard.binding.tvToolRight.performClick()
        assertEquals(2, keyboard.keyboardType)
        assertEquals(View.GONE, keyboard.binding.keyboardTypeSelector.visibility)
    }
}
