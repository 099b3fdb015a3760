package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.helper.SubRenewalNoticeDialog
import com.base.subscribe.module.web.WebClientActivity

internal class RenewalProtocolClickListener2(
    private val dialog: SubRenewalNoticeDialog
) : BaseClickListener() {
    override fun onClick(view: View) {
        val vipRenewalProtocol2 = dialog.vipRenewalProtocol

        val title = dialog.context.getString(R.string.string_protocol_renewal)
        // A blank protocol URL makes the click do nothing, although the title has already been
        // read.
        if (vipRenewalProtocol2.isNotBlank()) {
            WebClientActivity.start(dialog.context,vipRenewalProtocol2,title)
        }
    }
}
