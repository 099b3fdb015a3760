/*
 * Handles taps and accent choices on the keyboard's voice bar, and the mode fixed at construction
 * picks the behaviour. Mode 0 toggles the voice popup after network, membership and
 * record-permission checks. For non-mandarin accents, mode 0 also rebuilds the shared
 * NuiSpeechRecognizer engine and its recorder. Mode 2 opens an AccentDialog whose callback is a
 * new instance in mode 1, which receives the chosen accent id, updates the label and forwards the
 * id. Instances share state only through the host's popup flag and the NuiSpeechRecognizer object.
 */
package app.keyboard.ui2

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioRecord
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.analytics.AnalyticsEvent
import app.analytics.trackEvent
import app.deviceid.TokenManager
import app.download.NetworkUtils
import app.keyboard.dialog.AccentDialog
import app.keyboard.dialog.FeatureRightsDialog
import app.settings.AppSettings
import app.speech.SpeechAccents
import app.speech2.NuiSpeechRecognizer
import databinding.VoiceBinding
import jaygoo.widget.wlv.WaveLineView
import app.user.session.UserSession
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.NativeNui
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VoiceToggleAction(val binding: VoiceBinding, val host: KeyboardInputView, val mode: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            // Any mode other than 0 or 2 reads the argument as a String accent id, and a
            // non-String argument throws ClassCastException at this cast.
            0, 2 -> onClick()
            else -> invoke(arg as String)
        }
    }

    private fun onClick() {
        when (mode) {
            0 -> {
                // The checks run in the order network, membership, then permission, and each
                // failure returns before the popup flag or views change.
                if (!NetworkUtils.networkValid) {
                    Toast.makeText(host.context, "无网络，请重试", Toast.LENGTH_SHORT).show()
                    return
                }

                if (!UserSession.isVipOrTrialActive()) {
                    FeatureRightsDialog(host.context, 3).showAt(host)
                    return
                }

                // The token refresh starts on the IO dispatcher before the permission check, so it
                // runs even when a missing permission ends this tap.
                GlobalScope.launch(Dispatchers.IO) {
                    TokenManager.refreshAccessToken()
                }

                if (!host.ensureRecordAudioPermission()) return

                // Already shown the popup, hide it.
                if (host.voicePopupShowing) {
                    host.voicePopupShowing = false
                    binding.titleView.isVisible = true
                    binding.waveView.isVisible = false
                    host.onVoiceRecognitionEventListener?.invoke(false)
                    return
                }

                host.voicePopupShowing = true
                binding.titleView.isVisible = false
                (binding.waveView as WaveLineView).run {
                    isVisible = true
                    startAnim()
                }
                host.onVoiceRecognitionEventListener?.invoke(true)
                // Only non-mandarin accents use the NUI engine, while mandarin relies on the
                // recognizer built in SpeechManager2.init, so nothing is prepared for it here.
                if (AppSettings.voiceAccent != "mandarin") {
                    val applicationContext = host.context.applicationContext

                    // Engine setup happens once while initialized stays true, and enabled is held
                    // true during setup so a tap arriving meanwhile returns; either return leaves
                    // the popup already shown.
                    if (NuiSpeechRecognizer.initialized) return
                    if (NuiSpeechRecognizer.enabled) return
                    NuiSpeechRecognizer.enabled = true

                    // 首先进行相关权限检查，如果未能获取请求权限则不进行后续初始化
                    if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 释放旧的引擎，并重新创建
                        NuiSpeechRecognizer.nui_instance.release()
                        // The old recorder is released only when its state is not 1, but the
                        // reference is always dropped so a fresh AudioRecord replaces it below.
                        if (NuiSpeechRecognizer.audioRecord != null) {
                            Log.d("NuiSpeech", "reset audio recorder status")
                            if (NuiSpeechRecognizer.audioRecord!!.state != 1) {
                                Log.e("NuiSpeech", "audio recorder not init")
                                NuiSpeechRecognizer.audioRecord?.release()
                            }
                            NuiSpeechRecognizer.audioRecord = null
                        }
                        Log.d("NuiSpeech", "new audio recorder status")
                        val workspace = CommonUtils.getModelPath(applicationContext)
                        Log.d("NuiSpeech", "use workspace $workspace")

                        // The timestamp gives each setup its own debug directory, and a null
                        // externalCacheDir makes the path begin with the text null.
                        val debugPath = "${applicationContext.externalCacheDir?.absolutePath}${File.separator}debug_${System.currentTimeMillis()}"
                        NuiSpeechRecognizer.createDirectory(debugPath)

                        NuiSpeechRecognizer.audioRecord = AudioRecord(0, 16000, 16, 2, 2560)
                        NuiSpeechRecognizer.nui_instance = NativeNui()

                        // The NuiSpeechRecognizer object is passed as the engine's callback
                        // target, and only a return code of 0 counts as success.
                        val result =
                            NuiSpeechRecognizer.nui_instance.initialize(NuiSpeechRecognizer, NuiSpeechRecognizer.genInitParams(workspace!!, debugPath), Constants.LogLevel.LOG_LEVEL_VERBOSE, true)
                        Log.d("NuiSpeech", "result = $result")
                        if (result == 0) {
                            NuiSpeechRecognizer.initialized = true
                        } else {
                            Log.d("NuiSpeech", NuiSpeechRecognizer.getErrorMessage(result, "init"))
                            NuiSpeechRecognizer.initialized = false
                        }
                    }
                    // This flag is reset whether or not the permission was granted, so a later tap
                    // can retry the setup.
                    NuiSpeechRecognizer.enabled = false
                }
            }

            else -> {
                // This branch is reached only in mode 2, because invoke sends only modes 0 and 2
                // to onClick.
                val accentDialog = AccentDialog(host.context)
                // The callback instance uses mode 1, so the id picked in the dialog comes back
                // through invoke(String).
                accentDialog.callback = VoiceToggleAction(binding, host, 1)
                accentDialog.showAbove(host)
            }
        }
    }

    operator fun invoke(id: String) {
        if (mode == 1) {
            // From AccentDialog.
            val value = SpeechAccents.labels[id] ?: return
            binding.labelView.text = value
            val styleEvent = AnalyticsEvent.KEYBOARD_VOICE_LOCALISM_TYPE
            styleEvent.putParams(mapOf("style" to value))
            trackEvent(styleEvent)
            host.onVoiceAccentSelectedCallback?.invoke(id)
        } else {
            // Outside mode 1 an unknown id is not filtered, so the label is set to null and the
            // callback still fires.
            binding.labelView.text = SpeechAccents.labels[id]
            host.onVoiceAccentSelectedCallback?.invoke(id)
        }
    }
}
