/*
 * Logs the String SKU tag it receives under the MultProductFragment tag; a non-String argument
 * throws ClassCastException.
 */
package app.subscribe.ui

/** 打印当前商品的特征值 */
class SkuTagLogger(var args:Int) :Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val skuTag = p1 as String
        AppLogger.d("MultProductFragment", "updatePayWay() 当前商品的特征值 => $skuTag")
    }
    companion object {
        val INSTANCE = SkuTagLogger(1)
    }
}
