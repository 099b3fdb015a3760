/*
 * One Function1 serves three flows chosen by kind. Kind 1 takes a SKU tag and asks PaySdkManager
 * for a timer tag, passing a kind-0 copy of itself with the same external, sku, page and result.
 * Kind 0 takes that timer tag and, depending on the countdown state, stores a default-selected
 * ProductEntity in the shared Ref. Any other kind registers a YAML anchor on the composer.
 */
package app.subscribe.ui

import android.text.TextUtils
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.SkuExternal
import com.base.subscribe.manager.ProductDownTimeManager
import com.bumptech.glide.YamlComposer
import com.tools.pay.entity.Sku
import events.ScalarEvent
import kotlin.jvm.internal.Ref
import nodes.Node
import tree.AliasDefinition
import tree.NamePath
import tree.TreeException
import tree.TreeNode

/** 商品计时、商品详情构建与锚点记录共用的回调，由 kind 区分 */
class SkuDetailLambda private constructor(
    private val kind: Int,
    private val external: SkuExternal?,
    private val sku: Sku?,
    private val page: String?,
    private val result: Ref.ObjectRef<ProductEntity?>?,
    private val composer: YamlComposer?,
    private val composingAnchor: NamePath?,
    private val composingNode: TreeNode?,
    private val node: Node?
) : Function1<Any?, Unit> {

    /**
     * Used for kinds 0 and 1; those kinds read these fields with !!, so running them on an
     * instance from the second constructor throws NullPointerException.
     */
    constructor(
        external: SkuExternal,
        sku: Sku,
        page: String,
        result: Ref.ObjectRef<ProductEntity?>,
        kind: Int
    ) : this(kind, external, sku, page, result, null, null, null, null)

    constructor(
        composer: YamlComposer,
        composingAnchor: NamePath,
        composingNode: TreeNode,
        node: Node
    ) : this(2, null, null, null, null, composer, composingAnchor, composingNode, node)

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val timerTag = param as String
                val external = external!!
                // Only timer SKUs outside the unpaid dialog page go through the countdown;
                // everything else falls through to reset the start time and fill the result.
                if (!external.isNotTimerSku && !TextUtils.equals(PaySdkManager.PAGE_UN_PAY_DIALOG, page)) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // -1 means no recorded start, so the first call stores the current time and
                    // later calls measure from that first time.
                    if (ProductDownTimeManager.getStartTime(timerTag) == -1L) {
                        ProductDownTimeManager.saveStartTime(timerTag, currentTimeMillis)
                    }
                    val startTime = ProductDownTimeManager.getStartTime(timerTag)
                    AppLogger.d("SkuDataHolder", "spStartTime = $startTime")
                    // 间隔以小时为单位
                    val inTime = if (startTime == -1L) {
                        // An interval of 2 becomes 7,200,000 ms in this sum.
                        external.interval * 3600000L + currentTimeMillis < System.currentTimeMillis()
                    } else {
                        !ProductDownTimeManager.isTimeEnd(timerTag, external.interval)
                    }
                    // Once the countdown has ended, the Ref keeps whatever it held before.
                    if (inTime) {
                        fillResult(external)
                    }
                    return
                }
                ProductDownTimeManager.resetStartTime(timerTag)
                fillResult(external)
            }
            1 -> {
                val skuTag = param as String
                AppLogger.d("SkuDataHolder", "createNewSkuDetail skuTag = $skuTag")
                val sku = sku!!
                val page = page!!
                val external = external!!
                val result = result!!
                // The result is filled only by the kind-0 callback handed to getTimerTag.
                PaySdkManager.getTimerTag(sku, page, SkuDetailLambda(external, sku, page, result, 0))
            }
            else -> {
                val event = param as ScalarEvent
                val composer = composer!!
                // When the composer disallows aliases, anchors are rejected with a TreeException
                // tagged with the anchor path.
                if (!composer.aliasesAllowed) throw TreeException(
                    "Parsing anchors and aliases is disabled.",
                    composingAnchor!!
                )
                // The composing node is stored under the event, with a path naming the anchor
                // value and the node's location.
                composer.anchors[event] = composingNode!!.withPath(
                    NamePath(
                        AliasDefinition(
                            event.value,
                            YamlComposer.locationOf(node!!)
                        )
                    )
                )
            }
        }
    }

    private fun fillResult(external: SkuExternal) {
        // Each call replaces the Ref's element with a fresh entity, marked default-selected and
        // holding this sku both as its sku and as the pay SKU for its channel.
        val ref = result!!
        val entity = ProductEntity()
        ref.element = entity
        entity.isDefaultSelected = true
        val sku = sku!!
        entity.sku = sku
        entity.external = external
        entity.putPaySku(sku.payChannel, sku)
    }
}
