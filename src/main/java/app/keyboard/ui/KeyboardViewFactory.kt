/*
 * Builds a HandwritingKeyboardView and wires its callbacks. Key codes, handwriting, candidate and
 * syllable clicks come back through this factory's nullable listener fields, while voice, accent,
 * clipboard and clear/done events go to shared VoiceInputController adapters. Listeners are read
 * at event time, so they can be set after the view is made.
 */
package app.keyboard.ui

import android.content.Context
import app.keyboard.ui2.HandwritingKeyboardView
import app.speech3.Candidate
import app.speech3.InputSource
import app.speech3.KeyCode
import app.speech3.KeyboardProviderBase

class KeyboardViewFactory : KeyboardProviderBase {
    var keyCodeListener: ((KeyCode, InputSource) -> Unit)? = null
    var handwritingListener: ((List<*>) -> Unit)? = null
    var candidateClickListener: ((Candidate) -> Unit)? = null
    var syllableClickListener: ((Candidate) -> Unit)? = null

    var keyboardView: HandwritingKeyboardView? = null

    var keyboardType: Int = 0
    var enabled: Boolean = false

    override fun getKeyboardView(context: Context): HandwritingKeyboardView {
        val vk = HandwritingKeyboardView(context)
        // Only the latest view is kept, and each call replaces it.
        keyboardView = vk

        // The current type is copied once; later changes come from the view through
        // KeyboardTypeListener, which updates keyboardType.
        vk.keyboardType = keyboardType

        vk.onKeyCodeInputListener = EventHandler(this, 0)
        vk.onHandwritingInputListener = ResultForwarder(this, 0)
        vk.onCandidateViewClickListener = ResultForwarder(this, 1)
        vk.onSyllableItemClickListener = ResultForwarder(this, 2)

        vk.onVoiceRecognitionEventListener = InputCallback.voiceToggleCallback
        vk.onVoiceAccentSelectedCallback = InputCallback.accentCallback
        vk.onClipboardContentClickCallback = InputCallback.clipboardCallback

        vk.onKeyboardTypeChangedListener = KeyboardTypeListener(this, context)

        vk.onHandwritingClearCallback = ActionRunner.showAction
        vk.onWritingDoneCallback = ActionRunner.resetAction

        return vk
    }
}
