/*
 * Merges one sku into a map of products keyed by sku tag, using the tag passed to invoke. A tag
 * already in the map gets the sku added to its product under the sku's pay channel. A missing tag
 * creates a product through SkuDataHolder.findSkuForPage only while the map is empty, and that
 * result goes to resultRef. Kind 0 always adds; any other kind adds only when the channel differs
 * from the product's own sku.
 */
package app.subscribe.ui

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.entity.Sku
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class SkuProductMapper(
    val productMap: ConcurrentHashMap<String, ProductEntity>,
    val sku: Sku,
    val resultRef: Ref.ObjectRef<ProductEntity?>,
    val productId: String,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(skuTag: String) {
        when (this.kind) {
            0 -> {
                if (productMap.containsKey(skuTag)) {
                    val productEntity = productMap.get(skuTag)
                    productEntity?.putPaySku(sku.payChannel, sku)
                } else {
                    // Only an unknown tag arriving at an empty map creates a product. Once the map
                    // holds an entry, unknown tags are ignored and resultRef stays unchanged.
                    if (productMap.isEmpty()) {
                        // 列表为空时才根据 sku 生成商品信息
                        val productEntity = SkuDataHolder.findSkuForPage(
                            productId,
                            sku
                        )
                        // Written even when the lookup finds nothing, so a null result replaces
                        // any earlier value.
                        resultRef.element = productEntity
                        if (productEntity != null) {
                            productMap.put(skuTag, productEntity)
                        }
                    }
                }
            }
            else -> {
                // 支付渠道不同时才追加
                if (this.productMap.containsKey(skuTag)) {
                    val productEntity = productMap.get(skuTag)
                    val productSku = productEntity?.sku
                    // A product whose own sku is on the same channel as this sku is left
                    // unchanged; the kind 0 branch has no such check.
                    if (this.sku.payChannel != productSku?.payChannel) {
                        productEntity?.putPaySku(this.sku.payChannel, this.sku)
                    }
                } else {
                    if (productMap.isEmpty()) {
                        // 列表为空时才根据 sku 生成商品信息
                        val productEntity = SkuDataHolder.findSkuForPage(
                            productId,
                            sku
                        )
                        resultRef.element = productEntity
                        if (productEntity != null) {
                            productMap.put(skuTag, productEntity)
                        }
                    }
                }
            }
        }
    }
}
