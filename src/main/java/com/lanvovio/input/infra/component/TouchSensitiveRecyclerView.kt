/*
 * RecyclerView that shares each gesture with its parent by direction. ACTION_DOWN records the
 * start point and blocks the parent from intercepting; on ACTION_MOVE a mostly vertical drag keeps
 * the block, while a mostly horizontal drag longer than touchSlop lifts it so the parent may take
 * over. Up and cancel lift the block, and every event still goes through normal RecyclerView
 * dispatch.
 */
package com.lanvovio.input.infra.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class TouchSensitiveRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    var startX = 0
    var startY = 0
    /**
     * Raw pixels compared with coordinate differences: a down at (0,0) and a move to (120,30)
     * gives disX 120 > 110, releasing the parent, while a move to (80,10) leaves the block in
     * place.
     */
    private val touchSlop = 110

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                if (disX > disY) {
                    if (disX > touchSlop) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
