/*
 * Click listener that opens the dialog's VIP service protocol URL in the in-app web page, titled
 * from a string resource, and does nothing when the URL is blank.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.helper.SubRenewalNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

/**
 * 点击后打开会员服务协议页面
 */
class VipServiceProtocolClickListener(
    val dialog: SubRenewalNoticeDialog
) : BaseClickListener() {
    override fun onClick(view: View) {
        val url = dialog.vipServiceProtocol
        val title = dialog.context.getString(R.string.string_protocol_vip_service)
        if (url.isNotBlank()) {
            WebClientActivity.start(dialog.context, url, title)
        }
    }
}
