package app.keyboard.ui

import app.speech3.Candidate

class ResultForwarder(
    private val owner: KeyboardViewFactory,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each listener is nullable, so an event that arrives while its listener is unset is dropped
     * without notice. Kind 2 and any higher kind go to the syllable listener.
     */
    override fun invoke(arg0: Any?) {
        when (kind) {
            // KeyboardViewFactory.getKeyboardView: forward handwriting input to the listener
            0 -> owner.handwritingListener?.invoke(arg0 as List<*>)

            // KeyboardViewFactory.getKeyboardView: forward candidate clicks to the listener
            1 -> owner.candidateClickListener?.invoke(arg0 as Candidate)

            // KeyboardViewFactory.getKeyboardView: forward syllable clicks to the listener
            else -> owner.syllableClickListener?.invoke(arg0 as Candidate)
        }
    }
}
