package com.lanvovio.ime.ui.widget.calculator

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.keyboard.ui2.HandwritingKeyboardView
import app.speech3.VoiceInputController
import com.lanvovio.input.ime.core.service.TopstackInputMethodService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** B9 and B5: the settings icon opens the menu panel, its calculator entry the calculator. */
@RunWith(AndroidJUnit4::class)
class CalculatorPanelTest {
    private val editor = EditText(ApplicationProvider.getApplicationContext())

    private fun openCalculator(): KeyboardCalculatorView {
        val service = Robolectric.buildService(TopstackInputMethodService::class.java).create().get()
        VoiceInputController.updateActiveInputConnection(editor.onCreateInputConnection(EditorInfo()))
        val keyboard = service.onCreateInputView() as HandwritingKeyboardView
        keyboard.binding.tool2Settings.performClick()
        val menu = keyboard.binding.keyboardSettings
        assertEquals(View.VISIBLE, menu.visibility)
        menu.binding.personalCenterLayout.performClick()
        val calculator = menu.binding.calculatorView
        assertEquals(View.VISIBLE, calculator.visibility)
        return calculator
    }

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun resultIsShownUnderItsExpressionAndCommitted() {
        val b = openCalculator().binding
        // While no result is shown, each key starts the display anew (CalculatorEngine.appendInput).
        listOf(b.key7, b.keyEqual).forEach { it.performClick() }
        settle()
        assertEquals("7=", b.titleText.text.toString())
        assertEquals("7", b.displayText.text.toString())
        b.switchButton.performClick()
        settle()
        assertEquals("7", editor.text.toString())
    }

    @Test
    fun capitalButtonListsTheResultOnlyOnceThereIsOne() {
        val b = openCalculator().binding
        listOf(b.key1, b.key2, b.keyPower).forEach { it.performClick() }
        assertEquals(View.GONE, b.resultPanel.rootLayout.visibility)
        listOf(b.keyEqual, b.keyPower).forEach { it.performClick() }
        settle()
        assertEquals(View.VISIBLE, b.resultPanel.rootLayout.visibility)
    }
}
