package app.subscribe.ui

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter

/** A newly selected product becomes the view model's selection and updates the page's bottom area. */
class ProductSelectAction(val fragment: MultProductFragment) : (ProductEntity, Int, ProductAdapter.BaseProductViewHolder) -> Unit {

    override fun invoke(product: ProductEntity, index: Int, holder: ProductAdapter.BaseProductViewHolder) {
        fragment.viewModel.products.forEach { it.isDefaultSelected = it === product }
        fragment.parseSelectedProduct(product)
        fragment.subCallback?.onSelectedProductItem(fragment.mSource, product, index, holder)
    }
}
