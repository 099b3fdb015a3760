package app.speech

import listener.SpeechListener

/**
 * The listener handed to the platform speech engine: it passes each event on to [owner] when the
 * owner is itself a SpeechListener (a caller's callback, or the SpeechTextSink, which tells its
 * listeners that the utterance is done).
 */
class TextCallback(private val owner: Any?) : SpeechListener {
    override fun onSpeakBegin() {
        (owner as? SpeechListener)?.onSpeakBegin()
    }

    override fun onSpeakPaused() {
        (owner as? SpeechListener)?.onSpeakPaused()
    }

    override fun onSpeakResumed() {
        (owner as? SpeechListener)?.onSpeakResumed()
    }

    override fun onFinished() {
        (owner as? SpeechListener)?.onFinished()
    }
}
