/*
 * Holds one process-wide calculator state: a display buffer and a pending input string.
 * appendInput, backspace and clear edit the display and then push it to displayListener.
 * setCurrentInput tells inputListener only about real changes. evaluate reads none of that state:
 * it scans an infix string with a number stack and an operator stack, and returns a plain decimal
 * string.
 */
package calculator

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Stack

object CalculatorEngine {

    var displayListener: ((String) -> Any?)? = null

    var inputListener: ((String) -> Any?)? = null

    private val display: StringBuilder = StringBuilder("0")
    var currentInput = ""
        /**
         * The getter is renamed on the JVM because getCurrentInput() below would otherwise clash
         * with it.
         */
        @JvmName("currentInputValue") get
        private set

    fun getDisplay(): String = display.toString()

    // The calculator view and its handlers read the same state as expression / result.
    var expressionListener: ((String) -> Any?)?
        get() = displayListener
        set(value) { displayListener = value }

    var resultListener: ((String) -> Any?)?
        get() = inputListener
        set(value) { inputListener = value }

    /**
     * Both accessors hand out the live display buffer, so edits made through them change the
     * display without notifying any listener.
     */
    val expression: StringBuilder get() = display

    val expressionBuilder: StringBuilder get() = display

    val result: String get() = currentInput

    fun getCurrentInput(): String = currentInput

    fun appendInput(char: Char) {
        val isSymbol = char in ""
        // Only digits and symbols get through; any other character is ignored before any state
        // changes.
        if (char !in '0'..'9' && !isSymbol) return

        val lastDisplayChar = display.lastOrNull()

        if (display.length == 1 && char == '0' && lastDisplayChar != null && lastDisplayChar == '0') return
        // A dot is rejected on an empty display or straight after another dot.
        if (char == '.' && (display.isEmpty() || display.last() == '.')) return

        if (currentInput == "") {
            display.clear(); display.append('0'); setCurrentInput("")
        }

        // A digit or minus typed onto the lone "0" replaces it, so "0" then 5 gives "5".
        if (currentInput.isNotEmpty() || (char in "0123456789-" && display.length == 1 && display[0] == '0')) display.clear()
        if (currentInput.isNotEmpty() && char in "") display.append(currentInput)

        val lastDisplay = display.lastOrNull()

        if (char == '.') {
            if (lastDisplay != null && lastDisplay.isDigit()) {
                val lastSymbolIdx = display.indexOfLast { it in "" }
                // lastIndexOf is -1 when there is no dot yet, which lets the first dot in; after
                // that, a dot is added only once a symbol follows the last dot, so no number holds
                // two.
                if (lastSymbolIdx >= display.lastIndexOf('.')) display.append(char)
            }
        } else {
            if (lastDisplay != null && lastDisplay == '.') {
                if (char.isDigit()) display.append(char)
            } else if (lastDisplay != null && lastDisplay in "" && char in "") {
                display.replace(display.length - 1, display.length, char.toString())
            } else {
                display.append(char)
            }
        }

        displayListener?.invoke(getDisplay())
        // Input is cleared only after notifying, so inputListener fires here only if an input was
        // pending.
        setCurrentInput("")
    }

    fun backspace() {
        if (currentInput == "") {
            display.clear()
            display.append('0')
            setCurrentInput("")
        }

        // A pending input, shortened by one character, becomes the display; a one-character input
        // leaves "0". Otherwise the display drops its last character but never goes below "0",
        // e.g. "12" → "1" → "0".
        if (currentInput.isNotEmpty()) {
            when (currentInput.length) {
                1 -> {
                    display.clear()
                    display.append('0')
                }

                else -> {
                    display.clear()
                    display.append(currentInput.substring(0, currentInput.length - 1))
                }
            }
        } else {
            when {
                display.length > 1 -> display.deleteCharAt(display.length - 1)
                else -> {
                    display.clear()
                    display.append('0')
                }
            }
        }
        setCurrentInput("")
        displayListener?.invoke(getDisplay())
    }

    fun clear() {
        display.clear(); display.append('0'); setCurrentInput("")
        displayListener?.invoke(getDisplay())
    }

    /**
     * Malformed input surfaces as exceptions: EmptyStackException for missing operands or an
     * unmatched ')', NumberFormatException for "1.2.3", and NoSuchElementException when no number
     * is read.
     */
    fun evaluate(input: String): String {
        val numbers = Stack<BigDecimal>()
        val operators = Stack<Char>()
        var i = 0

        // b is popped first, so a is the left operand; an unknown operator yields zero.
        fun applyOperator(op: Char, b: BigDecimal, a: BigDecimal): BigDecimal =
            when (op) {
                '+' -> a.add(b)
                '-' -> a.subtract(b)
                '×' -> a.multiply(b)
                '÷' -> {
                    if (b.signum() == 0) throw UnsupportedOperationException("Cannot divide by zero")
                    // The dividend is given scale 10, and divide keeps that scale, so 1÷3 gives
                    // 0.3333333333, rounded half-even.
                    a.setScale(10, RoundingMode.HALF_EVEN).divide(b, RoundingMode.HALF_EVEN)
                }
                else -> BigDecimal.ZERO
            }

        fun reduceTop() {
            val op = operators.pop()
            val b = numbers.pop()
            val a = numbers.pop()
            numbers.push(applyOperator(op, b, a))
        }

        while (i < input.length) {
            val c = input[i]
            when {
                c.isDigit() -> {
                    val start = i
                    while (i < input.length && input[i] in "0123456789.") i++
                    numbers.push(BigDecimal(input.substring(start, i)))
                    continue
                }

                c == '(' -> operators.push(c)

                c == ')' -> {
                    // Reduces back to the matching '(' and then discards it.
                    while (operators.peek() != '(') reduceTop()
                    operators.pop()
                }

                c in "" -> {
                    // A leading minus, or one following a symbol, negates the next number
                    if (c == '-' && (i == 0 || input[i - 1] in "")) {
                        i++
                        val start = i
                        while (i < input.length && input[i] in "0123456789.") i++
                        if (i > start) numbers.push(BigDecimal(input.substring(start, i)).negate())
                        else numbers.push(BigDecimal.ZERO)
                        continue
                    }
                    while (operators.isNotEmpty()) {
                        val top = operators.peek()
                        if (top == '(' || top == ')') break
                        // Reduces each pending operator that is not of lower precedence. × or ÷
                        // stops above + or -, so "2+3×4" keeps + until the end: 3×4=12, then
                        // 2+12=14.
                        if ((c == '×' || c == '÷') && (top == '+' || top == '-')) break
                        reduceTop()
                    }
                    operators.push(c)
                }
            }
            i++
        }

        while (operators.isNotEmpty()) {
            val op = operators.removeAt(operators.size - 1)
            val b = numbers.removeAt(numbers.size - 1)
            val a = numbers.removeAt(numbers.size - 1)
            numbers.add(applyOperator(op, b, a))
        }

        val result = numbers.last()

        // Zero becomes an unscaled 0, so 0.0000000000 prints as "0". Other values drop trailing
        // zeros, e.g. 2.5000000000 → "2.5", and toPlainString prints 10 as "10" rather than 1E+1.
        val finalResult = if (result.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
        else result.stripTrailingZeros()

        return finalResult.toPlainString()
    }

    fun setCurrentInput(input: String) {
        if (input != currentInput) {
            currentInput = input
            inputListener?.invoke(input)
        }
    }
}
