package com.lanvovio.ime.ui.widget.calculator

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.Keyboard

/** B9 and B5: the settings icon opens the menu panel, its calculator entry the calculator. */
@RunWith(AndroidJUnit4::class)
class CalculatorPanelTest {
    private val kb = Keyboard()

    private fun openCalculator(): KeyboardCalculatorView {
        kb.view.binding.tool2Settings.performClick()
        val menu = kb.view.binding.keyboardSettings
        assertEquals(View.VISIBLE, menu.visibility)
        menu.binding.personalCenterLayout.performClick()
        kb.settle()
        val calculator = menu.binding.calculatorView
        assertEquals(View.VISIBLE, calculator.visibility)
        return calculator
    }

    @Test
    fun resultIsShownUnderItsExpressionAndCommitted() {
        val b = openCalculator().binding
        // While no result is shown, each key starts the display anew (CalculatorEngine.appendInput).
        listOf(b.key7, b.keyEqual).forEach { it.performClick() }
        kb.settle()
        assertEquals("7=", b.titleText.text.toString())
        assertEquals("7", b.displayText.text.toString())
        b.switchButton.performClick()
        kb.settle()
        assertEquals("7", kb.text)
    }

    @Test
    fun capitalButtonListsTheResultOnlyOnceThereIsOne() {
        val b = openCalculator().binding
        listOf(b.key1, b.key2, b.keyPower).forEach { it.performClick() }
        assertEquals(View.GONE, b.resultPanel.rootLayout.visibility)
        listOf(b.keyEqual, b.keyPower).forEach { it.performClick() }
        kb.settle()
        assertEquals(View.VISIBLE, b.resultPanel.rootLayout.visibility)
    }
}
