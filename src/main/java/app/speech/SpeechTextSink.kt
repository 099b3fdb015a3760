/*
 * Speaks text through SpeechManager only while enabled, and runs each hook in pendingTexts when an
 * utterance ends.
 */
package app.speech

class SpeechTextSink : listener.SpeechListener {
    var enabled: Boolean = false

    /** Told when an utterance of this sink ends. */
    val pendingTexts = ArrayList<() -> Unit>()
    private val textCallback= TextCallback(this)


    fun speak(text: String) {
        if (!enabled) return
        SpeechManager.speak(text, textCallback)
    }

    override fun onFinished() {
        // A copy is iterated so hooks may change the list during the loop.
        pendingTexts.toList().forEach { it() }
    }

}
