/*
 * Holds the app-wide text-to-speech and dictation state as one singleton. speak uses the cloud
 * synthesizer when the network is validated and the voice role is not "default", and the lazily
 * created platform engine otherwise. It records the playing engine in currentSpeaker and the
 * caller's listener in speakCallback. stopSpeaking2 uses that pair to stop the engine and notify
 * the listener. The recognition text buffer also lives here, and RecognizerCallback fills and
 * clears it.
 */
package app.speech

import android.content.Context
import android.util.Log
import app.download.NetworkUtils
import app.settings.AppSettings
import app.speech2.NuiSpeechRecognizer
import com.alibaba.idst.nui.NativeNui
import com.baidu.mobads.sdk.internal.A_2
import com.iflytek.cloud.Setting
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import app.analytics.AnalyticsEvent
import listener.SpeechListener
import java.io.File

object SpeechManager {
    // 语音合成对象
    var synthesizer: SpeechSynthesizer? = null;
    var ttsText: String = "";

    // 语音识别对象
    var recognizer: SpeechRecognizer? = null;

    private var initialized = false
    /**
     * Built by SystemSpeechFactory on the first read of value; Kotlin's default lazy runs that
     * once under a lock, so every caller shares one SystemSpeech.
     */
    val systemSpeechLazy = lazy(SystemSpeechFactory)
    var currentSpeaker: Any? = null

    // 当前回调
    var speakCallback: SpeechListener? = null

    var outputDir: String = "";
    var audioDir: String = "";
    var voiceConfig: String = "";
    var speedLevel: String = "";
    var voiceRole: String = "";
    /**
     * Assigned in speak before each cloud utterance; SynthesizerCallback appends event 21001 audio
     * to it, so it must not be read before the first cloud speak.
     */
    lateinit var pcmFile: File

    /**
     * Loads saved preferences when the object is first used: speed defaults to 50 and is kept as
     * text, and a missing or null role falls back to "default", which sends speak to the platform
     * engine.
     */
    init {
        initialized = false;
        speakCallback = null;
        currentSpeaker = null;
        outputDir = ""
        voiceConfig = AppSettings.getVoiceAccent()
        val speedLevelTmp: Int = AppSettings.getPrefs().getInt("voicePlaySpeedLevel", 50)
        speedLevel = speedLevelTmp.toString()
        voiceRole = AppSettings.getPrefs().getString("voiceRole", "default") ?: "default"
    }

    fun init(context: Context) {
        // The cloud SDK utility is created only on the first call. The platform engine and the
        // other recognizer are asked to initialise on every call, and SystemSpeech.init returns
        // early once its engine exists.
        if (!initialized) {
            SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.ifly_app_id));
            Setting.setShowLog(true);
            initialized = true
        }
        systemSpeechLazy.value.init(context)

        val name = NativeNui.GetInstance().GetVersion()
        Log.d("NuiSpeech", "current sdk version: $name")

        NuiSpeechRecognizer.initialize(context)
    }

    fun speak(words: String, callback: SpeechListener?) {
        Log.d("SpeechManager", "start speech synthesizer")
        // Stopping first makes the previous caller's listener get onFinished before this callback
        // is stored; assigning speakCallback earlier would finish and drop the new listener
        // instead.
        SpeechManager.stopSpeaking2()
        speakCallback = callback;
        if (NetworkUtils.isNetworkValidated() && voiceRole != "default") {
            pcmFile = File(outputDir, "tts_pcmFile.pcm")
            pcmFile.delete()
            synthesizer!!.setParameter("params", null);
            synthesizer!!.setParameter("engine_mode", "cloud");
            synthesizer!!.setParameter("tts_data_notify", "1")
            synthesizer!!.setParameter("voice_name", voiceRole);
            A_2.reportEvent("role", voiceRole, AnalyticsEvent.VOICE_CURRENT_ROLE, AnalyticsEvent.VOICE_CURRENT_ROLE)
            synthesizer!!.setParameter("speed", speedLevel);
            synthesizer!!.setParameter("pitch", "50");
            synthesizer!!.setParameter("volume", "50");
            synthesizer!!.setParameter("stream_type", "3");
            synthesizer!!.setParameter("request_audio_focus", "false");
            synthesizer!!.setParameter("audio_format", "pcm");
            synthesizer!!.setParameter(
                "tts_audio_path",
                "$audioDir/tts.pcm"
            );
            val code = synthesizer!!.startSpeaking(words, SynthesizerCallback(callback));
            if (code != 0) {
                Log.d("SpeechManager", "error code = $code");
            }
            currentSpeaker = synthesizer;
        } else {
            A_2.reportEvent("role", voiceRole, AnalyticsEvent.VOICE_CURRENT_ROLE, AnalyticsEvent.VOICE_CURRENT_ROLE)
            systemSpeechLazy.value.speak(words, TextCallback(callback))
            currentSpeaker = systemSpeechLazy.value
        }
    }


    fun stopSpeaking2() {
        Log.d("SpeechManager", "end speech synthesizer")
        // With no active speaker it returns before touching the listener, so onFinished goes out
        // only when an engine was recorded.
        when (val speaker = currentSpeaker) {
            is SpeechSynthesizer -> {
                speaker.stopSpeaking()

            }
            is SystemSpeech -> {
                Log.d("SystemSpeech", "$speaker stop: ")
                speaker.tts?.stop()
            }
            else -> return
        }
        val cb = speakCallback
        cb?.onFinished()
        speakCallback = null
        currentSpeaker = null
    }
    /** The read-aloud voice picked on the voice settings page; "default" is the platform engine. */
    fun getRecognizerWithRole(role: String) {
        voiceRole = role
    }

    fun getResultBuffer(): StringBuffer {
        return mResultBuffer
    }

    private val mResultBuffer = StringBuffer()
}
