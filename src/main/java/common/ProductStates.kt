package common

import app.subscribe.ui.CreationStampedAction
import com.base.subscribe.bean.ProductEntity

/** The product list could not load (error) or did (no error). */
class NetworkErrorState(val error: Boolean) : CreationStampedAction()

/** The product selected by default, or null with no products. */
class SelectedProductState(val product: ProductEntity?) : CreationStampedAction()
