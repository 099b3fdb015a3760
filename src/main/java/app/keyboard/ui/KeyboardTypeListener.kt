package app.keyboard.ui

import android.content.Context
import app.speech3.VoiceInputController

// Resets the previous keyboard type's engine and activates the new one when the type changes
class KeyboardTypeListener(
    private val owner: KeyboardViewFactory,
    private val context: Context,
) : (Any?, Any?) -> Unit {
    override fun invoke(arg0: Any?, arg1: Any?) {
        (arg0 as Number).toInt()
        val keyboardType = (arg1 as Number).toInt()
        val oldKeyboardType = owner.keyboardType
        // Repeating the same type returns before anything is cleared or reset.
        if (oldKeyboardType == keyboardType) return
        owner.keyboardType = keyboardType
        VoiceInputController.clearMatch()
        // oldKeyboardType was read before the overwrite above, so the previous engine is reset
        // before the new one activates.
        VoiceInputController.getMatcher(oldKeyboardType).getExtension()?.reset()
        VoiceInputController.getMatcher(keyboardType).attach(keyboardType, context)
    }
}
