/*
 * Receives the user info: loading is always hidden and the VIP flag logged, and only a non-null
 * VIP user gets the success toast and the success dialog for the sku.
 */
package app.subscribe.ui

import android.widget.Toast
import com.base.subscribe.R
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.SingleProductFragment
import com.tools.pay.entity.Sku

class VipPurchaseResultHandler(private val fragment: SingleProductFragment, private val sku: Sku) : Function1<UserInfo?, Unit>{
    override fun invoke(userInfo: UserInfo?) {
        fragment.hideLoading()
        AppLogger.i("SingleProductFragment", "vip状态:" + userInfo?.isVip)

        // vip更新完毕回调
        if (userInfo != null && userInfo.isVip) {
            Toast.makeText(
                fragment.activity, R.string.str_vip_pay_suc,
                Toast.LENGTH_SHORT
            ).show()
            // 支付成功展示弹框
            fragment.showSuccessDialog(sku)
        }

    }
}
