package app.chatui

import app.speech3.VoiceInputController

/** A tapped chat-script line is committed to the text field being edited. */
class DialogueTextClickHandler private constructor() : (String) -> Unit {
    override fun invoke(text: String) {
        VoiceInputController.sendText(text)
    }

    companion object {
        @JvmField
        val INSTANCE = DialogueTextClickHandler()
    }
}
