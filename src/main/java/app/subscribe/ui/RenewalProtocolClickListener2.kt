/*
 * Opens the renewal protocol page in WebClientActivity when its link span is clicked, taking the
 * URL and context from whichever of the two dialogs was supplied.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.helper.SubRenewalNoticeDialog
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

internal class RenewalProtocolClickListener2(
    private val dialog: SubRenewalNoticeDialog?,
    private val noticeDialog: MemberNoticeDialog? = null,
    linkColor: Int = 0
) : BaseClickListener(linkColor, 0) {
    /** The renewal link of MemberNoticeDialog's bottom notice. */
    constructor(noticeDialog: MemberNoticeDialog, linkColor: Int) : this(null, noticeDialog, linkColor)

    override fun onClick(view: View) {
        // SubRenewalNoticeDialog takes priority. noticeDialog must be non-null whenever dialog is
        // null, or the !! throws. A blank URL opens nothing.
        val vipRenewalProtocol2 = dialog?.vipRenewalProtocol ?: noticeDialog!!.vipRenewalProtocol
        val context = dialog?.context ?: noticeDialog!!.context

        val title = context.getString(R.string.string_protocol_renewal)
        if (vipRenewalProtocol2.isNotBlank()) {
            WebClientActivity.start(context,vipRenewalProtocol2,title)
        }
    }
}
