/*
 * Bridges the keyboard's voice input to two speech engines, choosing one on every start and stop
 * from AppSettings.voiceAccent. Mandarin uses the iFlytek recognizer held in SpeechManager, and
 * every other accent uses the shared NuiSpeechRecognizer engine. init must run before a mandarin
 * start, because it creates the recognizer and the audio path that startRecognition reads. Each
 * start stores the committer and result callback in one SpeechSession. That session is handed to
 * RecognizerCallback or stored as NuiSpeechRecognizer.pendingRequest, and stopRecognition clears
 * its callback. Most other interface members do nothing here.
 */
package app.speech

import android.content.Context
import android.util.Log
import app.analytics.AnalyticsEvent
import app.analytics.trackEvent
import app.json.JsonParams
import app.settings.AppSettings
import app.speech2.NuiSpeechRecognizer
import app.speech3.ImeExtension
import app.speech3.ImeListener
import app.speech3.KeyCode
import app.speech3.TextCommitter
import com.alibaba.idst.nui.Constants
import com.google.android.gms.internal.mlkit_vision_digital_ink.ya
import com.iflytek.cloud.SpeechRecognizer
import org.json.JSONException

class SpeechManager2 : ImeListener, ImeExtension {

    val session = SpeechSession()

    override fun release(context: Context) {
    }

    override fun init(context: Context) {
        SpeechManager.init(context.applicationContext)

        // 讯飞语音初始化
        with(context.applicationContext) {
            SpeechManager.recognizer = SpeechRecognizer.createRecognizer(this, ya(0))
            // getExternalFilesDir can return null when external storage is unavailable, and the !!
            // then throws; the wav path built from it becomes asr_audio_path for each mandarin
            // session.
            val extDir = getExternalFilesDir("msc")!!.absolutePath
            SpeechManager.ttsText = "$extDir/iat.wav"
        }
    }

    override fun reset() {}

    override fun getExtension(): ImeExtension = this

    override suspend fun onKeyAction(code: Int, committer: TextCommitter) {}
    override suspend fun handleResult(code: Int, subCode: Int, committer: TextCommitter) {}
    override fun recognize(parts: List<*>, committer: TextCommitter) {}

    override suspend fun commitVoiceResult(
        flags: Int,
        committer: TextCommitter,
        keyCode: KeyCode,
    ): Boolean {
        // This always reports that no voice result was committed.
        return false
    }

    override fun attach(what: Int, data: Context) {}

    override fun setAccent(accent: String) {
        // This key feeds both the accent analytics event and the NUI model lookup in
        // startRecognition.
        SpeechManager.voiceConfig = accent
    }

    override fun setSpeed(speed: String) {
        SpeechManager.speedLevel = speed
        // The speed argument is only stored, and the rate comes from the saved
        // voicePlaySpeedLevel, which defaults to 50.
        val ts = SpeechManager.systemSpeechLazy.value
        val level = AppSettings.prefs.getInt("voicePlaySpeedLevel", 50)
        // Levels above 50 add up to 1.0 and levels below 50 subtract up to 0.5, so a level of 75
        // gives 1.5, 0 gives 0.5 and 100 gives 2.0.
        val rate = 1.0f + (if (level > 50) {
            (level - 50) / 50.0f * 1.0f
        } else {
            (level - 50) / 50.0f * 0.5f
        })
        // The 0.5 to 2.0 clamp changes the rate only for a stored level outside 0 to 100.
        ts.speechRate = if (rate < 0.5f) {
            0.5f
        } else if (rate > 2.0f) {
            2.0f
        } else {
            rate
        }
    }

    override fun startRecognition(committer: TextCommitter, callback: (String) -> Unit) {
        // One SpeechSession is reused for every call, so a new start replaces the committer and
        // callback of any earlier start.
        session.committer = committer
        session.callback = callback
        Log.d("SpeechManager", "start speech recognize")
        val accentEvent = AnalyticsEvent.VOICE_CURRENT_ACCENT
        accentEvent.putParams(mapOf("accent" to SpeechManager.voiceConfig))
        trackEvent(accentEvent)

        if (AppSettings.voiceAccent != "mandarin") {
            // The model key comes from SpeechManager.voiceConfig, while the branch is chosen by
            // AppSettings.voiceAccent, and a key missing from speechModels makes the !! throw.
            val nuiAppKey = SpeechAccents.speechModels[SpeechManager.voiceConfig]!!
            val shortestPause = Constants.VadMode.TYPE_P2T

            val nui = NuiSpeechRecognizer.nui_instance
            // If building the JSON fails, the engine receives an empty parameter string.
            val nlsParams = try {
                val nlsConfig = JsonParams()
                nlsConfig.put("enable_intermediate_result", false)
                // Silence limits are sent only when VAD is on, with 10000 allowed before speech
                // starts and 800 after it ends.
                if (NuiSpeechRecognizer.vadEnabled.get()) {
                    nlsConfig.put("enable_voice_detection", true)
                    nlsConfig.put("max_start_silence", 10000)
                    nlsConfig.put("max_end_silence", 800)
                }
                val params = JsonParams()
                params.put("nls_config", nlsConfig)
                params.put("service_type", 0)
                params.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                ""
            }
            nui.setParams(nlsParams)

            // 未初始化时直接以空结果回调
            if (!NuiSpeechRecognizer.initialized) {
                // The session is still stored as the pending request, just as in the initialized
                // path.
                NuiSpeechRecognizer.pendingRequest = session
                session.callback?.invoke("")
            } else {
                val dialogNui = NuiSpeechRecognizer.nui_instance
                val dialogParams = try {
                    val params = JsonParams()
                    params.put("app_key", nuiAppKey)
                    params.put("token", AppSettings.getNuiAccessToken())
                    params.toString()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }
                Log.d("NuiSpeech", "dialog params ready")
                // TYPE_P2T sets the VAD mode for this dialog, while the app key and access token
                // travel in the dialog parameters.
                val result = dialogNui.startDialog(shortestPause, dialogParams)
                Log.d("NuiSpeech", "start done with " + result)
                // pendingRequest is set only after startDialog returns, and a non-zero code gives
                // the caller an empty string through it.
                NuiSpeechRecognizer.pendingRequest = session
                if (result != 0) {
                    Log.d("NuiSpeech", NuiSpeechRecognizer.getErrorMessage(result, "start"))
                    NuiSpeechRecognizer.pendingRequest?.callback?.invoke("")
                }
            }
        } else {
            val recognizer = SpeechManager.recognizer
            recognizer!!.setParameter("params", null)
            recognizer.setParameter("cloud_grammar", null)
            recognizer.setParameter("subject", null)
            recognizer.setParameter("engine_type", "cloud")
            recognizer.setParameter("result_type", "json")

            recognizer.setParameter("language", "zh_cn")
            recognizer.setParameter("accent", SpeechManager.voiceConfig)

            //此处engineType为“cloud”
            recognizer.setParameter("vad_enable", "0")
            // vad_enable is 0, yet the begin and end silence values are still set, each to 10000.
            recognizer.setParameter("vad_bos", "10000")
            recognizer.setParameter("vad_eos", "10000")
            recognizer.setParameter("asr_ptt", "1")
            recognizer.setParameter("audio_format", "wav")
            recognizer.setParameter("asr_audio_path", SpeechManager.ttsText)

            // Results arrive through RecognizerCallback, which holds the shared session rather
            // than the callback itself.
            recognizer.startListening(RecognizerCallback(session))
        }
    }

    override fun stopRecognition(committer: TextCommitter) {
        session.committer = committer
        // pendingRequest refers to this same session, so clearing the callback here also means
        // later NUI results reach no callback.
        session.callback = null
        Log.d("SpeechManager", "end speech recognize")

        if (AppSettings.voiceAccent != "mandarin") {
            // stopDialog is called without checking initialized, and its return code is only
            // logged.
            val ret = NuiSpeechRecognizer.nui_instance.stopDialog()
            Log.d("NuiSpeech", "cancel dialog " + ret + " end")
        } else {
            SpeechManager.recognizer?.stopListening()
        }
    }
}
