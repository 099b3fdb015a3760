package callbacks

import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView

/**
 * Run once a background job for [view] is done (kind 8: the ad config has been synced): the voice
 * panel is set up again on the main thread, so the ad notice icon follows the new config.
 */
class ViewCallback(private val view: VoiceCfgView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        view.post { view.setUpViews() }
    }
}
