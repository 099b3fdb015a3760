package com.lanvovio.ime.ui.widget.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar of a few steps (its max is the last index): it reports the step picked, whether the
 * user moved it or [setCurrentIndex] did.
 */
class LevelSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSeekBar(context, attrs) {

    private var onIndexChange: ((Int) -> Unit)? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                onIndexChange?.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun setOnIndexChangeListener(listener: (Int) -> Unit) {
        onIndexChange = listener
    }

    fun setCurrentIndex(index: Int) {
        // setProgress does not report an unchanged value, so the listener is told here as well.
        if (progress == index) onIndexChange?.invoke(index) else progress = index
    }
}
