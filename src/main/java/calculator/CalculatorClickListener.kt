/*
 * Runs one of two actions, chosen by kind. Kind 0 sends the result view's text through
 * VoiceInputController, and only when that text is not empty. Any other kind resets the calculator
 * and hides it.
 */
package calculator

import android.view.View
import app.speech3.VoiceInputController
import com.lanvovio.ime.ui.widget.calculator.KeyboardCalculatorView

class CalculatorClickListener(
    val calculator: KeyboardCalculatorView,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val text = calculator.binding.resultView.text.toString()
                if (text.length > 0) {
                    VoiceInputController.sendText(text)
                }
            }
            else -> {
                calculator.resetCalculator()
                calculator.visibility = View.GONE
            }
        }
    }
}
