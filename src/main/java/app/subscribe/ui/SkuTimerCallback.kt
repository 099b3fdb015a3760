/*
 * Runs once per countdown key and either renews an existing timer or starts a new one. It then
 * appends the product to the shared list and map only when the timer check passes. The
 * default-selection flag is shared through a Ref cell across the callbacks of one pass, so the
 * first product whose sku is marked defaultSelected keeps it and every later product is forced to
 * false.
 */
package app.subscribe.ui

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.SkuExternal
import com.base.subscribe.manager.ProductDownTimeManager
import com.tools.pay.entity.Sku
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentHashMap

// Countdown timer callback: adds the product to the sku list and map depending on its timer state,
// and marks at most one product as selected by default.
internal class SkuTimerCallback(private val resetTimer: Boolean, private val products: ArrayList<ProductEntity>, private val product: ProductEntity, private val productMap: ConcurrentHashMap<String, ProductEntity>, private val keyRef: Ref.ObjectRef<String>, private val defaultFlag: Ref.BooleanRef, private val sku: Sku, private val skuExternal: com.base.subscribe.bean.SkuExternal) : (String) -> Unit {
    override fun invoke(key: String) {
        if (resetTimer) {
            // 有效时，重置开始时间并将商品加入列表
            ProductDownTimeManager.resetStartTime(key)
            products.add(product)

            // The map is keyed by keyRef's current value, not by the key parameter, so keyRef must
            // be set before this runs.
            productMap[keyRef.element] = product
            // 设置默认选中
            if (!defaultFlag.element) {
                product.isDefaultSelected = sku.defaultSelected
                if (product.isDefaultSelected) {
                    defaultFlag.element = true
                }
            } else {
                product.isDefaultSelected = false
            }
        } else {
            // 没有有效时，立即保存开始时间

            // 获取开始时间
            val currentTime = System.currentTimeMillis()

            ProductDownTimeManager.saveStartTime(key, currentTime)
            val spStartTime = ProductDownTimeManager.getStartTime( key)

            AppLogger.d("SkuDataHolder", "spStartTime = $spStartTime")

            // When the saved start time reads back as -1, the product is added only if currentTime
            // plus interval hours (an interval of 2 adds 7,200,000 ms) is earlier than now.
            // Otherwise the result is the negation of isTimeEnd for this key.
            val isTimeout = if (spStartTime == -1L) {
                currentTime + skuExternal.interval * 3600000L < System.currentTimeMillis()
            } else {
                !ProductDownTimeManager.isTimeEnd(key,skuExternal.interval)
            }
            if (isTimeout) {
                // 没有超时，将商品加入列表
                products.add(product)
                productMap[keyRef.element] = product
                // 设置默认选中
                if (!defaultFlag.element) {
                    product.isDefaultSelected = sku.defaultSelected
                    if (product.isDefaultSelected) {
                        defaultFlag.element = true
                    }
                } else {
                    product.isDefaultSelected = false
                }
            }
        }
    }
}
