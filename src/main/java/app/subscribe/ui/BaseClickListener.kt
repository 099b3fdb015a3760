package app.subscribe.ui

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * The clickable protocol/agreement link of the membership and login texts: the link is drawn in
 * linkColor (the paint's link colour when 0) and underlined only when underline is 1.
 */
abstract class BaseClickListener(private val linkColor: Int = 0, private val underline: Int = 0) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (linkColor != 0) linkColor else ds.linkColor
        ds.isUnderlineText = underline == 1
    }
}
