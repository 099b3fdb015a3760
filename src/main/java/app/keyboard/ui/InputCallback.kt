/*
 * Adapts one-argument view callbacks to VoiceInputController by kind: 0 notifies a match and only
 * type-checks its argument, 1 starts or stops recognition, 2 sets the accent, and any other kind
 * sends the text. The companion holds one shared instance per kind, and kinds 1 and 2 use matcher
 * 32.
 */
package app.keyboard.ui

import app.speech3.NoSpeechLauncher
import app.speech3.VoiceInputController
import com.base.subscribe.bean.UserInfo

class InputCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg0: Any?) {
        when (kind) {
            0 -> {
                arg0 as UserInfo?
                VoiceInputController.notifyMatch()
            }
            1 -> {
                val arg = arg0 as Boolean
                if (arg) VoiceInputController.getMatcher(32).startRecognition(VoiceInputController.inputState, NoSpeechLauncher)
                else VoiceInputController.getMatcher(32).stopRecognition(VoiceInputController.inputState)
            }
            2 -> {
                arg0 as String
                VoiceInputController.getMatcher(32).setAccent(arg0)
            }
            else -> {
                arg0 as String
                VoiceInputController.sendText(arg0)
            }
        }
    }

    companion object {
        val userInfoCallback = InputCallback(0)
        val voiceToggleCallback = InputCallback(1)
        val accentCallback = InputCallback(2)
        val clipboardCallback = InputCallback(3)
    }
}
