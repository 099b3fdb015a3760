package chat.quaronix.search

import android.view.View
import com.lanvovio.chat.quaronix.model.Dialogue
import listener.SpeechListener

/**
 * Reading of one sentence of a search result: marks it speaking when the speech begins and clears
 * the mark when it ends, both on [view]'s thread and only while [generation] is still current.
 */
class SpeechResultCallback(
    private val view: View,
    private val generation: Int,
    private val adapter: DialogueAdapter,
    private val item: Dialogue,
    private val index: Int,
    private val position: Int,
) : SpeechListener {
    override fun onSpeakBegin() {
        view.post(SpeakStartRunnable(generation, adapter, item, index, position))
    }

    override fun onFinished() {
        view.post(SpeakStopRunnable(generation, adapter, position, index))
    }
}
