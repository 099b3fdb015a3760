/*
 * Maps engine progress back to the listener stored under the utterance id. Start notifies the
 * listener, done removes and finishes it, and error removes it without sending onFinished.
 */
package app.speech

import android.speech.tts.UtteranceProgressListener

class SystemUtteranceListener(private val owner: SystemSpeech) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        owner.callbacks[utteranceId]?.onSpeakBegin()
    }

    override fun onDone(utteranceId: String?) {
        owner.callbacks.remove(utteranceId)?.onFinished()
    }

    override fun onError(utteranceId: String?) {
        owner.callbacks.remove(utteranceId)
    }
}
