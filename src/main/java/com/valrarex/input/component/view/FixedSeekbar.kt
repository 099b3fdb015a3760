/*
 * A seek bar that snaps to tickCount positions, each 100 progress units apart, and can cut tick
 * marks into its track. init reads the count and the tick flag from styled attributes, sets max to
 * (tickCount - 1) * 100, and registers the bar as its own change listener. When a drag ends,
 * progress is rounded to the nearest index, and the currentIndex setter writes it back as progress
 * and reports it to onIndexChangeListener.
 */
package com.valrarex.input.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.valrarex.input.R

class FixedSeekbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {
    // 刻度区域的空心画笔对象
    private val clearPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    // 滑块区域的外接矩形
    private val thumbBounds: RectF = RectF()

    // 每个刻度的外接矩形
    private val tickRect: RectF = RectF()

    // 显示刻度线
    private val showTicks:Boolean

    // 刻度个数
    private val tickCount:Int
    private val tickWidth:Int

    // 当前位置索引
    var currentIndex = 0
        set(value) {
            // A negative index is dropped: progress stays as it was and the listener is not
            // called.
            if (value < 0) {
                return
            } else {
                field = value
            }
            this.progress = value * 100
            onIndexChangeListener?.invoke(value)
        }

    // 自定义监听
    var onIndexChangeListener:((Int) -> Unit)? = null

    init {
        tickWidth = resources.getDimensionPixelSize(R.dimen.fixed_seekbar_tick_width)
        // A software layer gives the view its own bitmap, so the CLEAR paint in onDraw erases only
        // this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FixedSeekbar)
        showTicks = ta.getBoolean(1,false)
        val tc = ta.getInteger(0,3)
        // Counts of 1 or less fall back to 3, because onDraw divides by tickCount - 1.
        tickCount = if (tc>1){
            tc
        }else {
            3
        }
        ta.recycle()
        max = (tickCount-1) * 100
        setOnSeekBarChangeListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showTicks){
            return
        }
        thumbBounds.set(thumb.bounds)
        val thumbWidth = thumbBounds.width()
        val height = this.height.toFloat()
        // 刻度区域宽度
        val tickZoneWidth = width.toFloat() - thumbWidth
        // 每个刻度的间隔
        val spaceWidth = tickZoneWidth / (tickCount - 1)
        // Only interior ticks are drawn. With width 300, thumb 40 and tickCount 3, the zone is 260
        // wide and the single tick is centred at 20 + 130 = 150.
        for (i in 1..<(tickCount - 1)) {
            val xPos = thumbWidth / 2 + spaceWidth * i
            tickRect.set(
                xPos - tickWidth / 2,
                0f,
                xPos + tickWidth / 2,
                height
            )
            // 刻度是否处于 thumb 区域内
            if (!thumbBounds.intersects(
                    tickRect.left,
                    tickRect.top,
                    tickRect.right,
                    tickRect.bottom
                )
            ) {
                // A tick that overlaps the thumb is skipped, so the thumb itself is never cleared.
                canvas.drawRect(tickRect, clearPaint)
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // 根据进度计算当前 index
        currentIndex = (progress + 50) / 100
        setProgress(currentIndex * 100)
    }
}
