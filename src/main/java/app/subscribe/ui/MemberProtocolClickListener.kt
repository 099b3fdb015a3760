/*
 * Opens the VIP service agreement URL held by the member notice dialog in the in-app web activity.
 * The page is titled with the localized protocol string, and i is passed straight to
 * BaseClickListener.
 */
package app.subscribe.ui

import android.content.Context
import android.view.View
import com.base.subscribe.R
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

class MemberProtocolClickListener(val memberNoticeDialog: MemberNoticeDialog, i: Int) : BaseClickListener(i, 0) {

    override fun onClick(view: View) {
        val url = memberNoticeDialog.vipServiceProtocol
        val string =
            memberNoticeDialog.getString(R.string.string_protocol_vip_service)
        val context: Context = memberNoticeDialog.context
        WebClientActivity.start(context, url, string)
    }
}
