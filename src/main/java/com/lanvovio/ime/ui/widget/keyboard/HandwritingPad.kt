package com.lanvovio.ime.ui.widget.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.core2.HandwritingConfig
import app.keyboard.ui2.HandwritingPadGestureListener
import app.speech3.HandWritePoint
import app.settings.AppSettings
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * All strokes go into one path and one point list. Recognition runs only after the finger has
 * stayed up for the configured delay, so quick successive strokes reach the callback as one batch.
 */
class HandwritingPad(context: Context, attrs: AttributeSet) : View(context, attrs) {

    val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    val path = Path()

    var onWritingStatusCallback: ((writing: Boolean) -> Unit)? = null

    // store the coordinates of the touch point
    private var lastX = 0f
    private var lastY = 0f

    val points = ArrayList<HandWritePoint>()

    private val handler = Handler(Looper.getMainLooper())
    private val gestureDetector = GestureDetectorCompat(context, HandwritingPadGestureListener(this))
    var onHandwritingInputCallback: ((List<HandWritePoint>) -> Unit)? = null
    private val recognizeRunnable = Runnable {
        onHandwritingInputCallback?.invoke(points)
    }
    var shouldDismissOnClick = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // Events that the gesture detector consumes are neither drawn nor recorded.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 设置画笔粗细
                val intValue = AppSettings.prefs.getInt(
                    /* key = */ "handwritingStrokeWidthLevel",
                    /* defValue = */ 2
                )
                // A stored level past the end of strokeWidthLevels falls back to a 10 px stroke.
                paint.strokeWidth = if (intValue < HandwritingConfig.strokeWidthLevels.size) {
                    resources.getDimension(HandwritingConfig.strokeWidthLevels[intValue])
                } else {
                    10.0f
                }
                // A new stroke cancels the pending recognition, so it joins the current batch.
                handler.removeCallbacks(recognizeRunnable)
                // move graph move to the starting point
                path.moveTo(x, y)
                // set the current position as the starting point
                lastX = x
                lastY = y
                points.add(HandWritePoint(PointF(x, y), System.currentTimeMillis()))
                onWritingStatusCallback?.invoke(true)
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                // calculate the amount of movement
                val dx = abs(x - lastX)
                // Moves under 4 px on both axes add no curve, but the point is still recorded
                // below, so recognition gets every sample.
                val dy = abs(y - lastY)
                // only draw when the movement exceeds a certain value.
                if (dx >= 4f || dy >= 4f) {
                    // draw smooth curve quadTo
                    // (x1, y1, x2, y2) is the connecting control point and the end point. We take the
                    // average value of the current coordinates and the previous coordinates as the
                    // control point, and use the current coordinates as the end point
                    path.quadTo(
                        lastX,
                        lastY,
                        (x + lastX) / 2,
                        (y + lastY) / 2
                    )
                    // store the x, y coordinates of the current point, which will be used as the
                    // starting point in the next event after the move
                    lastX = x
                    // These are set only when a segment is drawn, so small moves add up until one
                    // crosses 4 px.
                    lastY = y
                }
                points.add(HandWritePoint(PointF(x, y), System.currentTimeMillis()))
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                // finish the path at the last point
                path.lineTo(lastX, lastY)
                val intValue = AppSettings.prefs.getInt(
                    /* key = */ "handwritingRecognizeSpeedLevel",
                    /* defValue = */ 50
                )
                // The (-1, -1) point marks the end of a stroke in the list.
                points.add(HandWritePoint(PointF(-1.0F, -1.0F), System.currentTimeMillis()))
                // The delay is 1500 - 1000 × speed ms. Level 50 gives 1000 ms, 100 gives 500 ms,
                // and 0 or an out-of-range level gives 1500 ms.
                val speed = if (intValue in 0..100) intValue / 100.0F else 0.0F
                handler.postDelayed(
                    recognizeRunnable,
                    (speed * -1000 + 1500).roundToInt().toLong(),
                )
                invalidate()
            }
        }
        return true
    }
}
