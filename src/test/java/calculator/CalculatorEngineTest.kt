/*
 * Checks that evaluate reduces zero-padded or bracketed input to a plain decimal, and that clear
 * resets the display to 0 and notifies displayListener.
 */
package calculator

import org.junit.Assert.assertEquals
import org.junit.Test

class CalculatorEngineTest {
    @Test
    fun evaluatesNumbersAndBracketsToPlainDecimals() {
        assertEquals("7.5", CalculatorEngine.evaluate("007.50"))
        assertEquals("12", CalculatorEngine.evaluate("(12)"))
        assertEquals("0", CalculatorEngine.evaluate("0.000"))
    }

    @Test
    fun clearResetsTheDisplayAndTellsTheListener() {
        var shown = ""
        CalculatorEngine.displayListener = { shown = it }
        // A digit is typed first, so clear has something to reset.
        CalculatorEngine.appendInput('7')
        CalculatorEngine.clear()
        assertEquals("0", CalculatorEngine.getDisplay())
        assertEquals("0", shown)
    }
}
