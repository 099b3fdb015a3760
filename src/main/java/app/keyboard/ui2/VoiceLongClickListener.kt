package app.keyboard.ui2

import app.analytics.AnalyticsEvent
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import databinding.VoiceBinding
import jaygoo.widget.wlv.WaveLineView
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView
import app.keyboard.dialog.FeatureRightsDialog
import app.download.NetworkUtils
import app.coroutine.CoroutineHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.user.session.UserSession

/**
 * A [View.OnLongClickListener] implementation for handling long press events on the voice input button.
 *
 * Performs a series of conditional checks before starting voice input:
 * 1. Verifies network connectivity.
 * 2. Checks if the user has an active VIP or trial subscription.
 * 3. If all conditions are met, it shows the voice wave and notifies the voice listener.
 *
 * An [AnalyticsEvent.KEYBOARD_VOICE_INPUT] event is also logged.
 *
 * @param keyboardInputView The main keyboard input view.
 * @param binding The panel binding holding the voice tips and voice wave views.
 */
class VoiceLongClickListener(val keyboardInputView: KeyboardInputView, val binding: ViewBinding) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // The event is logged on every long press, before any check, so presses refused for
        // network or subscription are counted too.
        val params = mapOf("type" to if (UserSession.isVipOrTrialActive()) "vip" else "non-vip")
        val event = AnalyticsEvent.KEYBOARD_VOICE_INPUT
        event.setParams(params)
        CoroutineHelper.logEvent(event)

        when {
            // Network is checked first, so a user with no network sees the toast even without a
            // subscription.
            !NetworkUtils.isNetworkValidated() -> {
                Toast.makeText(keyboardInputView.context, "无网络，请重试", Toast.LENGTH_SHORT).show()
            }
            !UserSession.isVipOrTrialActive() -> {
                FeatureRightsDialog(keyboardInputView.context, 3).showAt(keyboardInputView)
            }
            else -> {
                // This call is made before ensureRecordAudioPermission is checked, so it runs even when
                // voice input does not start.
                CoroutineHelper.launch(GlobalScope, Dispatchers.IO, null, WarmUpCoroutine, 2)
                // VoiceTouchListener only ends a session when isVoiceActive is true. If this check
                // fails, the flag stays false and the release does nothing.
                if (keyboardInputView.ensureRecordAudioPermission()) {
                    keyboardInputView.isVoiceActive = true
                    keyboardInputView.onVoiceRecognitionEventListener?.invoke(true)

                    // Hide the tips, show and animate the voice wave
                    val panelBinding = binding as VoiceBinding
                    panelBinding.titleView.visibility = View.GONE
                    val voiceWave = panelBinding.waveView as WaveLineView
                    voiceWave.visibility = View.VISIBLE
                    voiceWave.startAnim()
                }
            }
        }
        // Always returns true, so the long press is consumed.
        return true
    }
}
