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
                val start = sm.getDimension(2131167384).toInt()
                val top = sm.getDimension(2131167385).toInt()
                val end = sm.getDimension(2131167383).toInt()
                val bottom = sm.getDimension(2131167382).toInt()
                (panelView as VoiceBinding).topBar.setPaddingRelative(start, top, end, bottom)
            }
            else -> {
                // The binding must be a VoiceBinding for either type, or the cast throws.
                val sm = SkinManager.getInstance()
                val start = sm.getDimension(2131167390).toInt()
                val top = sm.getDimension(2131167391).toInt()
                val end = sm.getDimension(2131167389).toInt()
                val bottom = sm.getDimension(2131167388).toInt()
                (panelView as VoiceBinding).keyArea.setPaddingRelative(start, top, end, bottom)
            }
        }
    }
}
