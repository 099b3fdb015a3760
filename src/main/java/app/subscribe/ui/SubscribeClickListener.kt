/*
 * Handles clicks for either a SingleProductFragment or a VipBindWarnDialog, with kind deciding the
 * action. Through the fragment constructor, kind 0 triggers the service-protocol click and 1 the
 * renew-protocol click. The dialog constructor fixes kind at 2, which opens MemberNoticeActivity
 * from the dialog's ctx.
 */
package app.subscribe.ui

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.base.subscribe.dialog.VipBindWarnDialog
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.base.subscribe.module.product.SingleProductFragment

class SubscribeClickListener : BaseClickListener {

    val target: Any
    val kind: Int

    /***
     * @param kind 0: serviceProtocol, 1: renewProtocol
     */
    constructor(fragment: SingleProductFragment, kind: Int) : super(0) {
        this.kind = kind
        this.target = fragment
    }

    constructor(dialog: VipBindWarnDialog) : super() {
        this.kind = 2
        this.target = dialog
    }

    override fun onClick(view: View) {
        // Any kind other than 0 or 1 casts target to VipBindWarnDialog, so the fragment
        // constructor must be given only 0 or 1.
        when (kind) {
            0 -> (target as SingleProductFragment).clickServiceProtocol()
            1 -> (target as SingleProductFragment).clickRenewProtocol()
            else -> {
                val dialog = target as VipBindWarnDialog
                val ctx = dialog.ctx
                ContextCompat.startActivity(ctx, Intent(ctx, MemberNoticeActivity::class.java), null)
            }
        }
    }

}
