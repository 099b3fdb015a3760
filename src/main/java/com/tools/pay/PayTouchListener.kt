/*
 * Records one tap per press-and-release on a view and passes its coordinates, timing, pointer
 * details and view geometry to PaySdk.reportClick. ACTION_DOWN starts a new ClickParam and
 * ACTION_UP completes and reports it, so a release with no earlier press reports nothing.
 */
package com.tools.pay

import android.view.MotionEvent
import android.view.View
import com.tools.pay.entity.ClickParam

class PayTouchListener(private val caseType: String) : View.OnTouchListener {

    private var clickParam: ClickParam? = null

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Each press replaces any earlier ClickParam; x and y are relative to the view, rawX
            // and rawY to the screen.
            clickParam = ClickParam().apply {
                this.caseType = this@PayTouchListener.caseType
                actionDownX = event.x
                actionDownY = event.y
                actionDownRawX = event.rawX
                actionDownRawY = event.rawY
                actionDownTs = System.currentTimeMillis() // 当前时间戳
            }
        } else if (event?.action == MotionEvent.ACTION_UP) {
            clickParam?.apply {
                actionUpX = event.x
                actionUpY = event.y
                actionUpRawX = event.rawX
                actionUpRawY = event.rawY
                actionUpTs = System.currentTimeMillis() // 当前时间戳

                pressure = event.pressure
                size = event.size
                toolType = event.getToolType(0) // 获取第一个指针的工具类型
                deviceId = event.deviceId
                source = event.source

                // 视图位置
                val location = IntArray(2)
                v?.getLocationOnScreen(location)
                // If v is null the array stays zeroed, so the origin is reported as 0,0.
                viewOriginRawX = location[0]
                viewOriginRawY = location[1]
                viewWidth = v?.width ?: 0
                viewHeight = v?.height ?: 0

                // 汇报数据
                PaySdk.reportClick(this)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }
}
