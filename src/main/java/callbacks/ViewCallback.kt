package callbacks

import app.subscribe.ui.MultiActionLambda
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView

/**
 * Run once a background job for [view] is done (kind 8: the ad config has been synced): on the
 * main thread, the voice panel's kind 8 action (the expiry or first-subscribe prompt) runs.
 */
class ViewCallback(private val view: VoiceCfgView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        view.post { MultiActionLambda(view, kind).invoke() }
    }
}
