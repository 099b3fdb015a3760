package app.keyboard.ui2

import jaygoo.widget.wlv.WaveLineView

/** Starts the wave animation of a voice popup once it is shown; its dismiss stops it. */
class WaveLineRunnable(private val popupWindow: WaveLinePopupWindow) : Runnable {
    override fun run() {
        (popupWindow.binding.waveView as WaveLineView).startAnim()
    }
}
