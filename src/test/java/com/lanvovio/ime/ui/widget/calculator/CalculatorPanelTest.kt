package com.lanvovio.ime.ui.widget.calculator

import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Keyboard
import testing.PHONE
import testing.assertShown
import testing.screenshot

/** B9 and B5: the settings icon opens the menu panel, its calculator entry the calculator. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalculatorPanelTest {
    private val kb = Keyboard()

    private fun openCalculator(): KeyboardCalculatorView {
        kb.tap(kb.view.binding.tool2Settings)
        kb.layOut()
        kb.tap(kb.view.binding.keyboardSettings.binding.personalCenterLayout)
        kb.layOut()
        return kb.view.binding.keyboardSettings.binding.calculatorView.also { calculator ->
            calculator.binding.rootLayout.children.filter { it.isVisible && it.isClickable }.forEach(::assertShown)
        }
    }

    private fun tapKeys(vararg keys: View) = keys.forEach { kb.tap(it) }

    @Test
    fun resultIsShownUnderItsExpressionAndCommitted() {
        val b = openCalculator().binding
        // While no result is shown, each key starts the display anew (CalculatorEngine.appendInput).
        tapKeys(b.key7, b.keyEqual)
        screenshot(b.root, "calculator")
        assertEquals("7=", b.titleText.text.toString())
        assertEquals("7", b.displayText.text.toString())
        // Expression and result end clear of the display's right edge (8dp), not against it where a phone's font cuts them.
        for (t in listOf(b.titleText, b.displayText)) {
            val ink = Rect().also { t.paint.getTextBounds(t.text.toString(), 0, t.length(), it) }
            assertTrue(t.left + t.totalPaddingLeft + t.layout.getLineLeft(0) + ink.right <= b.scrollView.width - 8 * t.resources.displayMetrics.density)
        }
        kb.tap(b.switchButton)
        assertEquals("7", kb.text)
    }

    @Test
    fun capitalButtonListsTheResultOnlyOnceThereIsOne() {
        val b = openCalculator().binding
        tapKeys(b.key1, b.key2, b.keyPower)
        assertEquals(View.GONE, b.resultPanel.rootLayout.visibility)
        tapKeys(b.keyEqual, b.keyPower)
        assertEquals(View.VISIBLE, b.resultPanel.rootLayout.visibility)
    }
}
