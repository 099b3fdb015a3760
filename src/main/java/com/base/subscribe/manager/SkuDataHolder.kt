/*
 * Picks which payment SKUs appear on each purchase page. Each SKU's external JSON is parsed into
 * SkuExternal, and the page type chooses the check: isEnableSingleSku for the single page,
 * isShowEnable for the multiple, exit-dialog, unpaid-dialog and discount pages. findFirstTargetSku
 * returns one product and prefers default-selected SKUs. mergeSkuList builds a list in which SKUs
 * sharing a tag fold into one ProductEntity holding one pay SKU per channel, and timed SKUs need a
 * timer tag. Results are read right after the getSkuTag and getTimerTag callbacks, so they count
 * only if those callbacks have run by then.
 */
package com.base.subscribe.manager

import android.text.TextUtils
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.SkuExternal
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Sku
import app.subscribe.ui.AppLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * 每一种商品页面都要找到符合标准的目标商品
 */
object SkuDataHolder {

    /**
     * 目标商品的筛选
     */
    fun findSkuForPage(page: String, sku: Sku): ProductEntity? {
        // Stays null when external is empty or parses to null, when the page is none of the listed
        // types, when the check fails, or when getSkuTag never calls back.
        var targetProductEntity: ProductEntity? = null
        if (!TextUtils.isEmpty(sku.external)) {
            val external = Gson().fromJson<SkuExternal>(
                sku.external,
                TypeToken.get(SkuExternal::class.java).type
            )
            // Inside run, this is the parsed SkuExternal, so isEnableSingleSku, isShowEnable and
            // interval are its members.
            external?.run {
                // 该商品是否为目标商品
                var isTargetSku = false
                if (page == PaySdkManager.PAGE_SINGLE) {
                    isTargetSku = isEnableSingleSku(page)
                } else if (page == PaySdkManager.PAGE_MULTIPLE
                    || page == PaySdkManager.PAGE_EXIT_DIALOG
                    || page == PaySdkManager.PAGE_UN_PAY_DIALOG
                    || page == PaySdkManager.PAGE_DISCOUNT
                ) {
                    isTargetSku = isShowEnable()
                }
                AppLogger.log("SkuDataHolder", "${sku.name} , payChannel = ${sku.payChannel} , interval = $interval , 是否为目标商品 = $isTargetSku")
                if (isTargetSku) {
                    // The entity is built only inside the tag callback; the tag value itself is
                    // not used here.
                    PaySdkManager.getSkuTag(sku) {
                        val productEntity = ProductEntity()
                        productEntity.sku = sku
                        productEntity.external = this
                        productEntity.putPaySku(sku.payChannel, sku)
                        targetProductEntity = productEntity
                    }
                }
            }
        }
        return targetProductEntity
    }

    //查找第一个目标商品
    fun findFirstTargetSku(targetSubPage: String, paySdkSkuList: List<Sku>?): ProductEntity? {
        AppLogger.log("SkuDataHolder", "本次要查找的目标商品类型 subType = $targetSubPage")
        var targetEntity: ProductEntity? = null
        // PAGE_MULTIPLE, and only it, returns null without scanning.
        if (targetSubPage != PaySdkManager.PAGE_MULTIPLE) {
           // Entries are added only together with setting targetEntity, and later matches are
           // skipped once it is set, so the map holds at most one tag.
           val map = ConcurrentHashMap<String, ProductEntity>()
            //第一步：先从默认选中的商品里找
            paySdkSkuList?.forEach {
                // The first pass looks only at default-selected SKUs; with [A, B(default)] both
                // eligible, B is returned.
                if (it.defaultSelected) {
                    PaySdkManager.getSkuTag(it) { skuTag ->
                        if (targetEntity == null && !map.containsKey(skuTag)) {
                            findSkuForPage(targetSubPage, it)?.let { entity ->
                                map[skuTag] = entity
                                targetEntity = entity
                            }
                        }
                    }
                }
            }
            //第二步：从整个列表里找
            paySdkSkuList?.forEach {
                // The second pass covers every SKU but does nothing once the first pass found a
                // match.
                PaySdkManager.getSkuTag(it) { skuTag ->
                    if (targetEntity == null && !map.containsKey(skuTag)) {
                        findSkuForPage(targetSubPage, it)?.let { entity ->
                            map[skuTag] = entity
                            targetEntity = entity
                        }
                    }
                }
            }
            return targetEntity
        }
        return null
    }

    /**
     * These four wrappers only fix the page type passed to findFirstTargetSku.
     */
    fun findSingleSku(paySdkSkuList: List<Sku>?): ProductEntity? {
        return findFirstTargetSku(PaySdkManager.PAGE_SINGLE, paySdkSkuList)
    }

    fun findUnPayDialogSku(paySdkSkuList: List<Sku>?): ProductEntity? {
        return findFirstTargetSku(PaySdkManager.PAGE_UN_PAY_DIALOG, paySdkSkuList)
    }

    fun findDiscountSku(paySdkSkuList: List<Sku>?): ProductEntity? {
        return findFirstTargetSku(PaySdkManager.PAGE_DISCOUNT, paySdkSkuList)
    }

    fun findExitDialogSku(paySdkSkuList: List<Sku>?): ProductEntity? {
        return findFirstTargetSku(PaySdkManager.PAGE_EXIT_DIALOG, paySdkSkuList)
    }

    /**
     * 合并sku
     */
    fun mergeSkuList(pageType: String, paySdkSkuList: List<Sku>?): MutableList<ProductEntity> {
        AppLogger.log("SkuDataHolder", "本次要合并的商品页面类型 pageType = $pageType")
        val targetSkuList: MutableList<ProductEntity> = mutableListOf()
        paySdkSkuList?.run {
            // Maps each tag to the first entity built for it, so later SKUs with that tag on other
            // pay channels join it.
            val resultMap = ConcurrentHashMap<String, ProductEntity>()
            // Set once a default-selected SKU enters the list; afterwards duplicate-tag SKUs lose
            // their default flag.
            var isTrailDefaultChecked = false
            for (sku in paySdkSkuList) {
                if (!TextUtils.isEmpty(sku.external)) {
                    val external =
                        Gson().fromJson<SkuExternal>(sku.external, TypeToken.get(SkuExternal::class.java).type)
                    if (external != null) {
                        // 改商品是否为目标商品
                        var isTargetSku = false
                        if (pageType == PaySdkManager.PAGE_SINGLE) {
                            isTargetSku = external.isEnableSingleSku(pageType)
                        } else if (pageType == PaySdkManager.PAGE_MULTIPLE
                            || pageType == PaySdkManager.PAGE_EXIT_DIALOG
                            || pageType == PaySdkManager.PAGE_UN_PAY_DIALOG
                            || pageType == PaySdkManager.PAGE_DISCOUNT
                        ) {
                            isTargetSku = external.isShowEnable()
                        }
                        AppLogger.log(
                            "SkuDataHolder",
                            "${sku.name} , payChannel = ${sku.payChannel} , interval = ${external.interval} , 是否为目标商品 = $isTargetSku"
                        )
                        if (isTargetSku) {
                            // Fallback tag concatenates name, price and skuType, so VIP, 9.9 and 1
                            // give VIP9.91; getSkuTag overwrites it if it calls back.
                            var skuTag = "${sku.name}${sku.price}${sku.skuType}"
                            PaySdkManager.getSkuTag(sku) { skuTag = it }
                            AppLogger.log("SkuDataHolder", "当前sku的特征值 = $skuTag")
                            // A duplicate tag attaches this SKU as another channel of the existing
                            // entity instead of adding a new list item.
                            if (resultMap.containsKey(skuTag)) {
                                val targetProduct = resultMap[skuTag]
                                // If a default was already listed, this duplicate's flag is
                                // cleared; otherwise a default duplicate marks the shared entity
                                // as default selected.
                                if (isTrailDefaultChecked) {
                                    sku.defaultSelected = false
                                } else {
                                    if (sku.defaultSelected) {
                                        //当前已经选中的与上一次选中的商品id一致
                                        targetProduct?.run {
                                            isDefaultSelected = true
                                        }
                                    }
                                }
                                targetProduct?.putPaySku(sku.payChannel, sku)
                            } else {
                                val productEntity = ProductEntity()
                                productEntity.sku = sku
                                productEntity.external = external
                                productEntity.putPaySku(sku.payChannel, sku)
                                // Non-timer SKUs and every SKU on the unpaid dialog skip the timer
                                // requirement.
                                val isNoTimerType = external.isNotTimerSku() || TextUtils.equals(PaySdkManager.PAGE_UN_PAY_DIALOG, pageType)
                                PaySdkManager.getTimerTag(sku, pageType) {
                                    // A timed SKU is listed only when getTimerTag passes a
                                    // non-empty tag; otherwise its default flag is cleared.
                                    if (isNoTimerType || it.isNotEmpty()) {
                                        //符合条件的商品直接加入到集合中
                                        targetSkuList.add(productEntity)
                                        if (sku.defaultSelected) {
                                            isTrailDefaultChecked = true
                                        }
                                    } else {
                                        if (sku.defaultSelected) {
                                            sku.defaultSelected = false
                                        }
                                    }
                                    // Rejected entities are stored too, so later same-tag SKUs
                                    // join an entity that is not in the list.
                                    resultMap[skuTag] = productEntity
                                    AppLogger.log("SkuDataHolder", "当前sku的特征值 = $skuTag , isNoTimerType = $isNoTimerType")
                                }
                            }
                        }
                    }
                }
            }
        }
        AppLogger.log("SkuDataHolder", "最终查询的结果数 targetSkuList.size = ${targetSkuList.size}")
        // Each entry is the first SKU seen for its tag, in input order, with its other channels
        // attached.
        return targetSkuList
    }
}
