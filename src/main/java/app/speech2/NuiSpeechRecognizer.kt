/*
 * Connects the NUI dialog engine to an Android AudioRecord and to the voice session that started
 * the dialog. The engine pulls audio through onNuiNeedAudioData, which reads from audioRecord, and
 * drives the recorder through onNuiAudioStateChanged. onNuiEventCallback turns a final result into
 * a commit on pendingRequest's committer. An empty result, a silence timeout or an error instead
 * calls the session's callback with an empty string. audioRecord and pendingRequest are read on
 * every callback, so they must be set before the dialog starts: while they are null, audio
 * requests get -1 and events are dropped. initialize, createDirectory and genInitParams prepare
 * the workspace and the init parameters.
 */
package app.speech2

import android.content.Context
import android.media.AudioRecord
import android.util.Log
import app.json.JsonParams
import app.settings.AppSettings
import app.speech.SpeechSession
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.google.gson.Gson
import com.valrarex.input.speech.nui.model.NuiAsr
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The NUI dialog engine for accents other than mandarin: it feeds the recorder's audio to the
 * engine and commits the recognised sentence through the session that started the dialog.
 */
object NuiSpeechRecognizer : INativeNuiCallback {
    /**
     * Taken when the object is first initialised; it is a var, so another engine handle can
     * replace it.
     */
    var nui_instance: NativeNui = NativeNui.GetInstance()

    /** When set, the service ends listening by itself after the silence limits. */
    val vadEnabled = AtomicBoolean(true)

    @Volatile
    var initialized = false

    /** True while the engine is being built. */
    @Volatile
    var enabled = false

    /**
     * Read once per event in onNuiEventCallback. Results arriving while it is null are dropped, as
     * are those whose committer or callback is null.
     */
    var pendingRequest: SpeechSession? = null

    /**
     * Both audio callbacks check STATE_INITIALIZED first, so a recorder that failed to initialise
     * is never read, started or stopped.
     */
    var audioRecord: AudioRecord? = null

    /** Copies the engine's model resources into its workspace. */
    fun initialize(context: Context) {
        // The copy result is only logged; nothing here checks it.
        val copied = CommonUtils.copyAssetsData(context)
        Log.d("NuiSpeech", "copy assets data done: $copied")
    }

    /**
     * mkdirs also makes missing parents. A path that already exists, as a directory or as a file,
     * is left as it is.
     */
    fun createDirectory(path: String) {
        val dir = File(path)
        if (!dir.exists()) dir.mkdirs()
    }

    fun genInitParams(workspace: String, debugPath: String): String {
        val params = JsonParams()
        params.put("workspace", workspace)
        params.put("debug_path", debugPath)
        // The token is read from AppSettings on each call, so a refreshed token appears in the
        // next parameter string.
        params.put("token", AppSettings.getNuiAccessToken())
        params.put("service_mode", "1")
        return params.toString()
    }

    /**
     * For example, code 5 with action "start" gives "start failed, error code 5".
     */
    fun getErrorMessage(code: Int, action: String): String = "$action failed, error code $code"

    override fun onNuiEventCallback(
        event: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?,
    ) {
        Log.d("NuiSpeech", "event=$event resultCode=$resultCode")
        // Snapshot the session so one event is handled against one session even if pendingRequest
        // is replaced meanwhile.
        val session = pendingRequest
        when (event) {
            Constants.NuiEvent.EVENT_ASR_RESULT -> {
                // Gson maps the raw JSON onto NuiAsr and payload.result holds the sentence; a null
                // result string, payload or sentence each leave text null.
                val text = asrResult?.asrResult?.let { Gson().fromJson(it, NuiAsr::class.java)?.payload?.result }
                // A null or empty sentence is reported like a failure: the callback gets "" and
                // nothing is committed.
                if (text.isNullOrEmpty()) {
                    session?.callback?.invoke("")
                } else {
                    session?.committer?.commitText(text)
                }
            }
            // A silence timeout, a recognition error and a microphone error all end the session
            // the same way; any other event is only logged.
            Constants.NuiEvent.EVENT_VAD_TIMEOUT, Constants.NuiEvent.EVENT_ASR_ERROR, Constants.NuiEvent.EVENT_MIC_ERROR -> {
                session?.callback?.invoke("")
            }
            else -> {}
        }
    }

    override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
        // Otherwise the AudioRecord.read result, a byte count or a negative error code, goes back
        // to the engine unchanged.
        val record = audioRecord ?: return -1
        if (record.state != AudioRecord.STATE_INITIALIZED) return -1
        return record.read(buffer, 0, len)
    }

    override fun onNuiAudioStateChanged(state: Constants.AudioState) {
        val record = audioRecord ?: return
        when (state) {
            // Only STATE_OPEN starts recording, so after a pause recording resumes only on another
            // STATE_OPEN.
            Constants.AudioState.STATE_OPEN -> if (record.state == AudioRecord.STATE_INITIALIZED) record.startRecording()
            Constants.AudioState.STATE_PAUSE, Constants.AudioState.STATE_CLOSE ->
                if (record.state == AudioRecord.STATE_INITIALIZED) record.stop()
        }
    }

    override fun onNuiAudioRMSChanged(value: Float) {}

    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent) {}
}
