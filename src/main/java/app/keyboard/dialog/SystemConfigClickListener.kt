/*
 * Handles clicks on the keyboard system config panel. Mode 0 hides the panel. Any other mode
 * resets and shows the panel's calculator view and logs a calculator icon click event.
 */
package app.keyboard.dialog

import android.view.View
import app.coroutine.CoroutineHelper
import app.analytics.AnalyticsEvent
import com.lanvovio.ime.ui.widget.KeyboardSystemConfigView

class SystemConfigClickListener(val keyboardView: KeyboardSystemConfigView, val mode: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                keyboardView.visibility = View.GONE
            }
            else -> {
                with(keyboardView) {
                    binding.calculatorView.resetCalculator()
                    binding.calculatorView.visibility = View.VISIBLE
                    CoroutineHelper.logEvent(AnalyticsEvent.KEYBOARD_CALCULATOR_ICON_CLICK)
                }
            }
        }
    }
}
