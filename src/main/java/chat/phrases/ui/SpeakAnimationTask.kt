/*
 * A Runnable that moves the speaking state to a phrase row or clears it, and then notifies that
 * row with a start or stop payload so that only its animation rebinds.
 */
package chat.phrases.ui

class SpeakAnimationTask(
    val owner: PhrasesAdapter,
    val position: Int,
    val action: Int
) : Runnable {
    override fun run() {
        if (action == SPEAK_START) {
            val item = owner.itemAt(position)
            // If no item is loaded at that position, speakingId becomes -1 while the start payload
            // is still sent.
            owner.speakingId = item?.id ?: -1
            owner.notifyItemChanged(position, START_SPEAK_ANIMATION)
        } else {
            // Clearing is not tied to position, so any phrase that was speaking stops counting as
            // speaking.
            owner.speakingId = -1
            owner.notifyItemChanged(position, STOP_SPEAK_ANIMATION)
        }
    }

    companion object {
        const val SPEAK_START: Int = 0
        const val START_SPEAK_ANIMATION: String = "start_speak_animation"
        const val STOP_SPEAK_ANIMATION: String = "stop_speak_animation"
    }
}
