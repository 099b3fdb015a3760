package com.base.subscribe.module.product

/** The load of MultProductLaunchBlock: the multi-product page's products for this source. */
internal fun MultProductLaunchBlock.fetchProductBlock(source: String): suspend () -> Any? =
    { viewModel.fetchSkuList(source) }

/** The load of SingleProductLaunchBlock: the single product page's product. */
internal fun initDataBlock(fragment: SingleProductFragment): suspend () -> Any? =
    { fragment.loadSingleProduct() }
