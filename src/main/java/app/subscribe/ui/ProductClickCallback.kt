/*
 * Logs the clicked list index, then passes the product, index, holder and the fragment's mSource
 * to subCallback. Nothing is passed on when subCallback is null.
 */
package app.subscribe.ui

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter

class ProductClickCallback(val fragment: MultProductFragment) : (ProductEntity, Int, ProductAdapter.BaseProductViewHolder) -> Unit {

    override fun invoke(product: ProductEntity, index: Int, holder: ProductAdapter.BaseProductViewHolder) {
        AppLogger.debug("MultProductFragment", "当前列表被点击 " + index)
        fragment.subCallback?.clickProductItem(fragment.mSource, product, index, holder)
    }
}
