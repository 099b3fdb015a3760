package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.MultProductFragment

/** The protocol links of the product page: kind 0 opens the renewal protocol, the others the VIP service protocol. */
class ProtocolClickSpan(val fragment: MultProductFragment, linkColor: Int, val kind: Int) : BaseClickListener(linkColor, 0) {
    override fun onClick(view: View) {
        if (kind == 0) fragment.clickproRenewal() else fragment.clickProService()
    }
}
