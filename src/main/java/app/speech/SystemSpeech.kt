/*
 * Wraps the platform TextToSpeech engine. init creates the engine once. speak applies speechRate
 * and queues the text, using the text itself as the utterance id. SystemUtteranceListener uses
 * that id to find the listener stored in callbacks.
 */
package app.speech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import listener.SpeechListener

class SystemSpeech {
    var tts: TextToSpeech? = null
    private val utteranceListener = SystemUtteranceListener(this)

    /**
     * Keyed by spoken text, so speaking the same text again replaces the earlier listener.
     */
    val callbacks = mutableMapOf<String, SpeechListener?>()
    var speechRate: Float = 1.0f;

    var initStatus = TextToSpeech.SUCCESS

    fun init(context: Context) {
        if (tts != null) {
            return
        }
        val temp = TextToSpeech(context, SystemInitListener(this))
        Log.d("SystemSpeech", "init: " + this);
        if (initStatus == TextToSpeech.SUCCESS) {
            temp.setOnUtteranceProgressListener(utteranceListener)
            tts = temp
        }
    }

    fun shutdown() {
        Log.d("SystemSpeech", "$this" + " shutdown: ")
        tts?.shutdown()
        tts = null
    }

    fun speak(words: String, callback: SpeechListener?): Boolean {
        val temp = tts ?: return false
        val currentSpeechRate = speechRate
        Log.d("SystemSpeech", "currentSpeechRate = $currentSpeechRate")
        (temp.setSpeechRate(currentSpeechRate))
        callback?.also { callbacks[words] = callback }
        // QUEUE_FLUSH drops whatever is queued or playing; the result is true only when the engine
        // returns SUCCESS.
        val ret = temp.speak(words, TextToSpeech.QUEUE_FLUSH, null, words)
        Log.d("SystemSpeech", "" + temp + " speak: " + words + " ret = " + ret)
        return ret == TextToSpeech.SUCCESS
    }
}
