/*
 * Receives the platform engine's asynchronous init result and stores it on the owner; on any
 * failure it drops the owner's engine, so SystemSpeech.speak returns false.
 */
package app.speech

import android.speech.tts.TextToSpeech
import android.util.Log

class SystemInitListener(private val owner: SystemSpeech) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        owner.initStatus = status
        Log.w("SystemSpeech", "init system speech: " + status)
        if (owner.initStatus != TextToSpeech.SUCCESS) {
            owner.tts = null
        }
    }
}
