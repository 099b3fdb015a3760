/*
 * Shows a short toast after a failed payment. Result code -2 shows the cancel message, and any
 * other code shows the generic error message. The sku and detail text are ignored.
 */
package app.subscribe.ui

import android.widget.Toast
import com.base.subscribe.AppResources
import com.base.subscribe.module.product.SingleProductFragment
import com.tools.pay.entity.Sku

class PayResultToast(private val fragment: SingleProductFragment) :
    (Sku, Int, String) -> Unit {
    override fun invoke(product: Sku, resultCode: Int, detail: String) {
        val msgResId = if (resultCode == -2) {
            AppResources.string.sub_str_vip_pay_cancel
        } else {
            AppResources.string.str_vip_pay_error
        }
        Toast.makeText(fragment.context, msgResId, Toast.LENGTH_SHORT).show()
    }
}
