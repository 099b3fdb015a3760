package listener

/**
 * Hears how one spoken utterance goes (synthesiser or the platform TextToSpeech): begin, pause,
 * resume, and finished (completed or stopped).
 */
interface SpeechListener {
    fun onSpeakBegin() {}

    fun onSpeakPaused() {}

    fun onSpeakResumed() {}

    fun onFinished() {}
}
