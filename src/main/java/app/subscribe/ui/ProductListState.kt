/*
 * Wraps a product list in a CreationStampedAction.
 */
package app.subscribe.ui

class ProductListState(val products: List<Any>) : CreationStampedAction()
