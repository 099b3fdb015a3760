/*
 * Handles a failed purchase for one product in a MultProductFragment: it toasts a cancel or error
 * message, then, if the fragment has a subCallback, reports the failure with the fragment's
 * source, the entity built for this position, the code and the message.
 */
package app.subscribe.ui

import android.widget.Toast
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.tools.pay.entity.Sku

class MultPayFailureHandler(private val position: Int, private val entity: ProductEntity, private val fragment: MultProductFragment, private val sku: Sku): Function3<Sku, Int, String, Unit> {
    override fun invoke(p1: Sku, p2: Int, msg: String) {
        // Code -2 is treated as a user cancel; every other code shows the generic error text.
        val messageResId = if (p2 == -2) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error
        Toast.makeText(fragment.context, messageResId, Toast.LENGTH_SHORT).show()

        val source = fragment.mSource
        PaySdkManager.getShowPrice(sku) { _ -> }
        //subCallback 处理商品支付失败
        val callback: SubCallback? = fragment.subCallback
        callback?.payFailed(fragment.mSource,
            entity.createRealPayProductEntity(position), p2, msg)
    }

}
