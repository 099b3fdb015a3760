/*
 * On click, opens WebClientActivity from the dialog's context. It passes the dialog's
 * vipServiceProtocol and the VIP service protocol title string. kind only goes to
 * BaseClickListener, and the clicked view is ignored.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.AppResources
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

class ProtocolClickListener(val dialog: MemberNoticeDialog, val kind: Int) : BaseClickListener(kind, 0) {

    override fun onClick(view: View) {
        val protocol: String? = dialog.vipServiceProtocol
        val title: String? = dialog.getString(AppResources.string.string_protocol_vip_service)
        WebClientActivity.start(dialog.context, protocol, title)
    }
}
