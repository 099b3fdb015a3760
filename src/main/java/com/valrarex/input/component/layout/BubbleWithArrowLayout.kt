/*
 * Draws a bubble shape, a rounded-rectangle body with a triangular arrow centred on its top edge,
 * and clips the children to that shape. onSizeChanged stores the view bounds in bubbleRect, and
 * dispatchDraw reads them to rebuild bubblePath on every draw. Setting any arrow size or the
 * corner radius calls requestLayout. onLayout ignores the constraints and places the visible
 * children left to right in a single row, starting at the left padding and advancing by each
 * child's measured width.
 */
package com.valrarex.input.component.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import util.EventLogger
import kotlin.math.cos
import kotlin.math.sin

class BubbleWithArrowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {


    /**
     * Set to the child count when onLayout starts, then overwritten with each visible child's
     * measured width inside the loop.
     */
    private var childCount: Int = 0

    // 笔刷
    val fillPaint = Paint()
    val borderPaint = Paint()

    // 边界矩形
    val bubbleRect = RectF()

    val bubblePath = Path()
    // 箭头所在区域的外接矩形
    val arrowRect = RectF()

    // 箭头宽度
    var arrowWidth = 0f
        set(value) {
            field = value
            requestLayout()
        }

    // 箭头高度
    var arrowHeight:Float = 0f
        set(value) {
            field = value
            requestLayout()
        }
    var arrowTipRadius:Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    var cornerRadius:Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var childLeft = paddingLeft
        childCount = getChildCount()
        // The range is evaluated once when the loop starts, so reassigning childCount inside the
        // loop does not change how many children are visited.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            if (child.visibility != View.GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                childCount = childWidth
                // Margins are taken from inside the slot: a child 100 px wide with 8 px side
                // margins at childLeft 16 is placed from 24 to 108, and the next slot starts at
                // 116.
                val childRight = childLeft + childCount
                child.layout(
                    childLeft + lp.leftMargin,
                    paddingTop + lp.topMargin,
                    childRight - lp.rightMargin,
                    paddingTop + childHeight - lp.bottomMargin
                )
                childLeft += childCount
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val axPath = bubblePath
        axPath.reset()
        // arrowTip to arrow point bezier radius
        val tr = arrowTipRadius
        val bubbleCenter = bubbleRect.centerX()
        val currentMostLeftX = bubbleCenter - arrowWidth / 2f
        // The arrow's base lies on y = arrowHeight and its tip on y = 0, both centred on
        // bubbleRect.
        val currentMostLeftY = arrowHeight

        val currentMostRightX = bubbleCenter + arrowWidth / 2f
        val currentMostRightY = arrowHeight
        val tipX = bubbleCenter
        val tipY = 0f
        // The result is treated as degrees and converted to radians below.
        val tipDir = EventLogger.angleDegrees(
            currentMostRightX,
            currentMostRightY,
            tipX,
            tipY
        )
        // This point and the control point are each tr away from the tip. The cubic runs between
        // them with the tip as its second control point, so it bends toward the tip without
        // passing through it; a tr of 0 puts both points on the tip.
        val arrowLLeftX = tipX - tr * cos(Math.toRadians(tipDir.toDouble()))
        val arrowLLeftY = tipY - tr * sin(Math.toRadians(tipDir.toDouble()))

        val controlDir = EventLogger.angleDegrees(tipX, tipY, currentMostLeftX, currentMostLeftY)
        val controlX = tipX + tr * cos(Math.toRadians(controlDir.toDouble()))
        val controlY = tipY + tr * sin(Math.toRadians(controlDir.toDouble()))

        axPath.moveTo(currentMostLeftX, currentMostLeftY)
        axPath.lineTo(currentMostRightX, currentMostRightY)
        axPath.lineTo(arrowLLeftX.toFloat(), arrowLLeftY.toFloat())
        axPath.cubicTo(
            arrowLLeftX.toFloat(),
            arrowLLeftY.toFloat(),
            bubbleCenter,
            0f,
            controlX.toFloat(),
            controlY.toFloat()
        )

        axPath.close()

        //body
        val bodyLeft = bubbleRect.left
        // Lowering the body top by arrowHeight makes the arrow's base line sit on the body's top
        // edge.
        val bodyTop = bubbleRect.top + arrowHeight
        val bodyRight = bubbleRect.right
        val bodyBottom = bubbleRect.bottom
        axPath.addRoundRect(
            bodyLeft.toFloat(),
            bodyTop.toFloat(),
            bodyRight.toFloat(),
            bodyBottom.toFloat(),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        // The outline is drawn before the clip is applied; only the children drawn afterwards are
        // cut to the arrow-and-body shape.
        canvas.drawPath(axPath, borderPaint)

        // draw mask
        canvas.clipPath(axPath)
        //child
        super.dispatchDraw(canvas)


    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The RectF index-set operator calls set(left, top, right, bottom), so this sets
        // bubbleRect to (0, 0, w, h).
        bubbleRect[0f, 0f, w.toFloat()] = h.toFloat()
        val arrowLeft = bubbleRect.centerX() - arrowWidth / 2f
        val arrowTop = 0f
        val arrowCenter = bubbleRect.centerX()
        val arrowRight = arrowCenter + arrowWidth / 2f
        val arrowBottom = arrowTop + arrowHeight * 2f
        // For example, w = 200 and arrowWidth = 40 give an arrowRect from x = 80 to 120, running
        // from y = 0 down to twice arrowHeight.
        arrowRect[arrowLeft, arrowTop, arrowRight] = arrowBottom
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
