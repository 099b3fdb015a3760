/*
 * Collects dictation text for one recognition session. Each partial result is parsed and appended
 * to the buffer shared through SpeechManager. The final result is appended too, then the whole
 * buffer is committed through the session's committer and the buffer is cleared. An error also
 * clears the buffer, so the next session starts empty.
 */
package app.speech

import android.os.Bundle
import android.util.Log
import app.keyboard.ZooKeyboardUtils
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError

/**
 * session may be null; then the final text is not committed, but the buffer is still cleared.
 */
class RecognizerCallback(
    private val session: SpeechSession?
) : RecognizerListener {
    override fun onVolumeChanged(i: Int, bytes: ByteArray?) {
    }

    override fun onBeginOfSpeech() {
        Log.d("SpeechManager", "speech begin")
    }

    override fun onEndOfSpeech() {
        Log.d("SpeechManager", "speech end")
    }

    override fun onResult(recognizerResult: RecognizerResult?, isLast: Boolean) {
        if (isLast) {
            Log.d("SpeechManager", "speech last result")
            // Example: if a middle result parses to "hello " and this last one to "world", the
            // commit below is "hello world"; a null result throws here.
            val text = ZooKeyboardUtils.parseWordsJson(recognizerResult!!.getResultString())
            Log.d("SpeechManager", text)
            val resultBuffer = SpeechManager.getResultBuffer()
            resultBuffer.append(text)
            var fullResult = resultBuffer.toString()
            session?.committer?.commitText(fullResult)
            resultBuffer.setLength(0)
        } else {
            Log.d("SpeechManager", "speech middle result")
            val text = ZooKeyboardUtils.parseWordsJson(recognizerResult!!.getResultString())
            Log.d("SpeechManager", text)
            SpeechManager.getResultBuffer().append(text)
        }
    }

    override fun onError(speechError: SpeechError?) {
        Log.d("SpeechManager", speechError.toString())
        SpeechManager.getResultBuffer().setLength(0)
    }

    override fun onEvent(i: Int, i1: Int, i2: Int, bundle: Bundle?) {
        // 20001: 会话事件，bundle 中带有 audio_url
        if (20001 == i) {
            val sid = bundle!!.getString("audio_url")
            Log.d("SpeechManager", "session id =$sid")
        }
    }
}
