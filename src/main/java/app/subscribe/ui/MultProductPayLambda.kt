/*
 * Runs one of two payment actions for a chosen product in the multi-product fragment, selected by
 * kind.
 */
package app.subscribe.ui

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment

class MultProductPayLambda(val fragment: MultProductFragment, val entity: ProductEntity, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 finish the host activity and report success through subCallback. If
            // subCallback is null, nothing is reported.
            0, 1 -> {
                val activity = fragment.activity
                activity?.finish()
                fragment.subCallback?.paySuccess(
                    fragment.mSource,
                    entity.createRealPayProductEntity(fragment.getCurrentSelectedPayChanel())
                )
            }
            else -> {
                fragment.viewBinding.cbProtocol.setChecked(true)
                fragment.handlePay(entity, fragment.getCurrentSelectedPayChanel())
            }
        }
    }
}
