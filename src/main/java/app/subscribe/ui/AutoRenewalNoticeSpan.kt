package app.subscribe.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.base.subscribe.module.product.MultProductFragment

/** The help icon after the protocol text: opens the auto-renewal notice. */
class AutoRenewalNoticeSpan(val fragment: MultProductFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        fragment.showAutoRenewalNoticeDialog()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
