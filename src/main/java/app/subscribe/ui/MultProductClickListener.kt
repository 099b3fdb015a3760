/*
 * Routes clicks on a MultProductFragment: target 0 calls clickproRenewal, and any other target
 * calls clickProService. The clicked view is ignored.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.MultProductFragment

class MultProductClickListener(
    val fragment: MultProductFragment,
    kind: Int,
    val target: Int
) : BaseClickListener(kind, 0) {
    override fun onClick(view: View) {
        when (target) {
            0 -> fragment.clickproRenewal()
            1 -> fragment.clickProService()
            else -> fragment.clickProService()
        }
    }
}
