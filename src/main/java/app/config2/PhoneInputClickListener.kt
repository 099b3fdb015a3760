/*
 * Handles clicks for a phone-input fragment by forwarding them to either its protocol handler or
 * its privacy handler. The choice depends on type, and the handler receives the text held in
 * textRef together with text. Any exception thrown by the handler, or by the cast, is swallowed.
 */
package app.config2

import android.view.View
import app.subscribe.ui.BaseClickListener
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

class PhoneInputClickListener(
    widthPercent: Int,
    val frag: PlPhoneInputFrag,
    val textRef: Ref.ObjectRef<*>,
    val text: String?,
    val type: Int,
) : BaseClickListener(widthPercent, 1) {
    override fun onClick(view: View) {
        // Type 0 opens the protocol link. Every other value, not just 1, goes to clickPrivacy.
        when (type) {
            0 -> {
                try {
                    // The reference's element must be a String. Otherwise the cast fails, the
                    // exception is swallowed, and the click does nothing.
                    frag.clickProtocol(textRef.element as String, text)
                } catch (ex: Exception) {
                }
            }
            else -> {
                try {
                    frag.clickPrivacy(textRef.element as String, text)
                } catch (ex: Exception) {
                }
            }
        }
    }
}
