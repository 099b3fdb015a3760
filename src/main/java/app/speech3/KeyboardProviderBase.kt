package app.speech3

import android.content.Context
import android.view.View

/** Builds the keyboard view that VoiceInputController.matchResult hands to the input service. */
interface KeyboardProviderBase {
    fun getKeyboardView(context: Context): View
}
