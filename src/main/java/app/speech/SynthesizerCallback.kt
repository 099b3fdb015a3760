/*
 * Relays cloud synthesizer progress to the caller's SpeechListener and stores the streamed audio.
 * Begin, pause, resume and completion are forwarded. Completion also clears
 * SpeechManager.speakCallback, so a later stopSpeaking2 does not send onFinished to the same
 * listener again. Audio chunks from event 21001 are appended to SpeechManager.pcmFile, which speak
 * deletes before each utterance, so the file holds only the current text's audio.
 */
package app.speech

import android.os.Bundle
import android.util.Log
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SynthesizerListener
import listener.SpeechListener
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class SynthesizerCallback(
    private val callback: SpeechListener?
) : SynthesizerListener {
    override fun onSpeakBegin() {
        Log.d("SpeechManager", "on speak begin")
        callback?.onSpeakBegin()
    }

    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
        Log.d("SpeechManager", "on buffer progress")
    }

    override fun onSpeakPaused() {
        Log.d("SpeechManager", "on speak paused")
        callback?.onSpeakPaused()
    }

    override fun onSpeakResumed() {
        Log.d("SpeechManager", "on speak resumed")
        callback?.onSpeakResumed()
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        Log.d("SpeechManager", "on speak progress")
    }

    override fun onCompleted(speechError: SpeechError?) {
        Log.d("SpeechManager", "on completed")
        SpeechManager.speakCallback = null
        callback?.onFinished()
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {

        var sid: String? = null
        // 以下代码用于获取与云端的会话id
        if (20001 == eventType) {
            sid = obj?.getString("session_id")
            Log.d("SpeechManager", "session id =$sid")
        }
        // 21001: 合成的音频数据，追加写入 pcm 文件
        if (21001 == eventType) {
            val buffer = obj!!.getByteArray("buffer")
            Log.e("SpeechManager", "EVENT_TTS_BUFFER = ${buffer!!.size}")
            val f = SpeechManager.pcmFile
            try {
                if (!f.exists()) {
                    f.createNewFile()
                }
                val raf = RandomAccessFile(f, "rw")
                // Seeking to the current length makes each write an append; opening with "rw"
                // alone would overwrite from the start.
                raf.seek(f.length())
                raf.write(buffer)
                raf.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
