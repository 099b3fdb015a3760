/*
 * Updates a verification countdown label using the fragment's tip string, or the default countdown
 * tip when tipResId is null.
 */
package app.config2

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.valrarex.input.R
import kotlinx.coroutines.CoroutineScope

class CountdownTextUpdater(
    private val textView: AppCompatTextView,
    private val frag: PlVerifyInputFrag,
    private val mode: Int
) : (Any?) -> Unit {


    override fun invoke(value: Any?) {
        // Mode 0 expects a CoroutineScope (any other value throws ClassCastException), disables
        // the view and shows the fragment's full countDownSeconds. Any other mode expects a Number
        // and shows its truncated int value, for example 4.7 shows 4, without changing the enabled
        // state.
        when (mode) {
            0 -> {
                value as CoroutineScope
                textView.isEnabled = false
                textView.setText(frag.getString(frag.tipResId ?: R.string.pl_count_down_seconds_tip, frag.countDownSeconds.toString()))
            }
            else -> {
                val number = value as Number
                val intValue = number.toInt()
                textView.setText(frag.getString(frag.tipResId ?: R.string.pl_count_down_seconds_tip, intValue.toString()))
            }
        }
    }
}
