package app.keyboard.ui2

import androidx.viewbinding.ViewBinding
import databinding.VoiceBinding
import app.skin.SkinManager

/**
 * Applies skin-defined padding to one of the views in the keyboard panel.
 *
 * @property panelView The binding of the keyboard panel.
 * @property type 0 pads the top bar, any other value pads the key area.
 */
class PaddingRunnable(val panelView: ViewBinding, val type: Int) : Runnable {

    /**
     * Reads the padding values from the skin and applies them to the selected view.
     */
    override fun run() {
        // Both branches truncate skin dimensions to whole pixels with toInt, so 12.7 becomes 12.
        when (type) {
            0 -> {
                val sm = SkinManager.getInstance()
                // Padding is relative, so start and end swap sides in right-to-left layouts.
                val start = sm.getDimension(R.dimen.keyboard_top_bar_padding_start).toInt()
                val top = sm.getDimension(R.dimen.keyboard_top_bar_padding_top).toInt()
                val end = sm.getDimension(R.dimen.keyboard_top_bar_padding_end).toInt()
                val bottom = sm.getDimension(R.dimen.keyboard_top_bar_padding_bottom).toInt()
                (panelView as VoiceBinding).topBar.setPaddingRelative(start, top, end, bottom)
            }
            else -> {
                // The binding must be a VoiceBinding for either type, or the cast throws.
                val sm = SkinManager.getInstance()
                val start = sm.getDimension(R.dimen.keyboard_key_area_padding_start).toInt()
                val top = sm.getDimension(R.dimen.keyboard_key_area_padding_top).toInt()
                val end = sm.getDimension(R.dimen.keyboard_key_area_padding_end).toInt()
                val bottom = sm.getDimension(R.dimen.keyboard_key_area_padding_bottom).toInt()
                (panelView as VoiceBinding).keyArea.setPaddingRelative(start, top, end, bottom)
            }
        }
    }
}
