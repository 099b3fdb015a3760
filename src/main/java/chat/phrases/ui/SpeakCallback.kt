package chat.phrases.ui

import android.view.View
import listener.SpeechListener

/**
 * Reading of one phrase: its row's speak animation starts with the speech and stops when it ends.
 * Both steps are posted to [view]'s thread, where the adapter is changed.
 */
class SpeakCallback(
    private val view: View,
    private val adapter: PhrasesAdapter,
    private val position: Int,
) : SpeechListener {
    override fun onSpeakBegin() {
        view.post(SpeakAnimationTask(adapter, position, SpeakAnimationTask.SPEAK_START))
    }

    override fun onFinished() {
        view.post(SpeakAnimationTask(adapter, position, SpeakAnimationTask.SPEAK_START + 1))
    }
}
