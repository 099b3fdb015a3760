package app.speech

class SpeechTextSink {
    var enabled: Boolean = false

    private val pendingTexts = ArrayList<String>()
    private val textCallback= TextCallback(this)


    fun speak(text: String) {
        // When disabled, the text is dropped and nothing is spoken.
        if (!enabled) return
        SpeechManager.speak(text, textCallback)
    }

}
