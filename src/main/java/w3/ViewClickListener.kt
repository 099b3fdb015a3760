package w3

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

/** Clicks of the phone-input page: kind 0 closes the page, kind 1 toggles the agreement check. */
class ViewClickListener(private val frag: PlPhoneInputFrag, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> PlPhoneInputFrag.onCloseClick(frag, view)
            else -> PlPhoneInputFrag.toggleAgreement(frag, view)
        }
    }
}
