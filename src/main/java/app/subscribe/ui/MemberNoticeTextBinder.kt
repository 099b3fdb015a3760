/*
 * Builds the notice text from a formatted string resource, then attaches click spans over the two
 * bracketed protocol titles. Each span is placed by searching the formatted text for the exact
 * bracketed title, so the titles must be built here exactly as they are passed into the format
 * arguments.
 */
package app.subscribe.ui

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.base.subscribe.R
import com.base.subscribe.module.product.dialog.MemberNoticeDialog

// Fills the bottom notice of MemberNoticeDialog with the price and clickable protocol links.
internal class MemberNoticeTextBinder(private val dialog: MemberNoticeDialog) : (String) -> Unit {
    override fun invoke(price: String) {
        val vipServiceStr = "《" + dialog.getString(R.string.string_protocol_vip_service) + "》"
        val renewalStr = "《" + dialog.getString(R.string.string_protocol_renewal) + "》"

        val spannableString = dialog.context.getString(
            R.string.str_member_notice_bottom,
            price,
            dialog.product.renewalPeriod,
            vipServiceStr,
            renewalStr
        )
        spannableString.let {
            val spannableStringBuilder = SpannableString(it)
            // indexOf returns the first match of each title. A title missing from the formatted
            // text gives -1, and setSpan then throws.
            val renewalIndex = it.indexOf(renewalStr)
            val vipServiceIndex = it.indexOf(vipServiceStr)
            spannableStringBuilder.setSpan(RenewalProtocolClickListener2(dialog,dialog.subLinkSpanColor), renewalIndex, renewalIndex + renewalStr.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableStringBuilder.setSpan(ProtocolClickListener(dialog,dialog.subLinkSpanColor), vipServiceIndex, vipServiceIndex + vipServiceStr.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A transparent highlight hides the tap background on the links. LinkMovementMethod is
            // what routes touches to the click spans.
            dialog.viewBinding.tvNoticeBottom.highlightColor = ContextCompat.getColor(dialog.context,R.color.transparent)
            dialog.viewBinding.tvNoticeBottom.text = spannableStringBuilder
            dialog.viewBinding.tvNoticeBottom.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }
}
