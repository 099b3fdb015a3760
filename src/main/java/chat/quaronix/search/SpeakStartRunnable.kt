/*
 * Deferred start of a speak animation. Only when index still equals the adapter's playback
 * generation does it record the chat and sentence as speaking and send a start payload for that
 * item.
 */
package chat.quaronix.search

import com.lanvovio.chat.quaronix.model.Dialogue

class SpeakStartRunnable(
    private val index: Int,
    private val adapter: DialogueAdapter,
    private val clickItem: Dialogue,
    private val speakingIndex: Int,
    private val position: Int
) : Runnable {
    override fun run() {
        if (index == adapter.playbackGeneration) {
            adapter.speakingChatId = clickItem.chatId
            adapter.speakingPosition = speakingIndex
            adapter.notifyItemChanged(
                position, "start_speak_animation,$speakingIndex"
            )
        }
    }
}
