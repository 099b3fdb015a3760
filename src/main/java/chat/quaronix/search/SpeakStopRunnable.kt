/*
 * Deferred stop. When index still matches the playback generation, it resets the speaking chat and
 * sentence to -1 and sends a stop payload.
 */
package chat.quaronix.search

class SpeakStopRunnable(
    private val index: Int,
    private val adapter: DialogueAdapter,
    private val position: Int,
    private val speakingIndex: Int
) : Runnable {
    override fun run() {
        if (index == adapter.playbackGeneration) {
            adapter.speakingChatId = -1
            adapter.speakingPosition = -1
            adapter.notifyItemChanged(
                position, "stop_speak_animation,$speakingIndex"
            )
        }
    }
}
