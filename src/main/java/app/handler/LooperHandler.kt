package app.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.speech3.VoiceInputController

/**
 * The input engine's main-thread handler ([mode] 6): message 1 reads aloud the text queued by
 * QueueTextLambda once its delay has run out, then empties the queue.
 */
class LooperHandler(looper: Looper, val mode: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            val text = VoiceInputController.pendingTtsText
            VoiceInputController.pendingTtsText = ""
            if (text.isNotEmpty()) {
                VoiceInputController.speechState?.speak(text)
            }
        } else {
            super.handleMessage(msg)
        }
    }
}
