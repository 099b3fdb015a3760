/*
 * Records a per-SKU countdown start in ProductCountDownSp under "start_time_<skuTag>", with -1
 * meaning not started, and measures the end as that start plus interval hours.
 */
package com.base.subscribe.manager

import com.base.subscribe.bean.ProductEntity
import app.subscribe.ui.ProductCountDownSp

/**
 * interval 单位为小时
 */
object ProductDownTimeManager {
    val END_TIME = arrayListOf("00", "00", "00", "00")
    var mSingleProduct: ProductEntity? = null //单品
    var mMultipleProduct: ProductEntity? = null
    fun isTimeEnd(skuTag: String,interval:Int): Boolean{
        // With no saved start (-1), the sum lands interval hours after the epoch, so this reports
        // ended; interval 2 adds 7,200,000 ms.
        return  ProductCountDownSp.instance.getLong("start_time_$skuTag", -1)+interval*60L*60*1000<=System.currentTimeMillis()
    }
    fun saveStartTime(skuTag: String,time: Long) {
        // Only the first start is kept; later calls change nothing until resetStartTime writes -1.
        if (getStartTime(skuTag) == -1L) {
            ProductCountDownSp.instance.putLong("start_time_$skuTag", time)
        }

    }

    fun getStartTime(skuTag: String): Long {
        return ProductCountDownSp.instance.getLong("start_time_$skuTag", -1)
    }

    fun getAllRemainderTime(skuTag: String,interval:Int): Long {
        return Math.max(getStartTime(skuTag)+60*60*1000*interval- System.currentTimeMillis()   ,0)
    }

    fun resetStartTime(skuTag: String) {
        ProductCountDownSp.instance.putLong("start_time_$skuTag", -1)
    }
}
