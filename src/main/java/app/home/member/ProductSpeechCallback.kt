/*
 * Toggles speech for a product list item. If the current engine is already speaking, a tap stops
 * it and hides the item's right badge. Otherwise the item's content is spoken and the badge is
 * shown. The holder is stored on the activity first, and the playing check asks whichever engine
 * SpeechManager currently holds: the iFlytek synthesizer or the system TTS wrapper.
 */
package app.home.member

import app.speech.SpeechManager
import app.speech.SystemSpeech
import com.base.subscribe.module.product.adapter.ProductAdapter
import com.iflytek.cloud.SpeechSynthesizer
import com.valrarex.input.member.activity.HomeMemberActivity

class ProductSpeechCallback(
    private val activity: HomeMemberActivity
) : (String, ProductAdapter.BaseProductViewHolder, Boolean) -> Unit {

    override fun invoke(
        content: String,
        holder: ProductAdapter.BaseProductViewHolder,
        isSpeaking: Boolean
    ) {
        // 记录当前 Item
        activity.productViewHolder = holder

        val speaker = activity.observer

        // 需要打断时先停止当前播报
        if (isSpeaking && speaker != null && speaker.enabled) {
            // When the caller asks to interrupt, ongoing speech is stopped before the playing
            // state is read below.
            SpeechManager.stopSpeaking2()
        }

        // Stays false for any other engine type, and for a disabled or missing observer, so the
        // tap goes on to start speaking.
        var isCurrentlySpeaking = false

        // 正在播报则停止并隐藏角标，否则开始播报
        if (speaker != null && speaker.enabled) {
            if (SpeechManager.currentSpeaker is SpeechSynthesizer) {
                isCurrentlySpeaking =
                    (SpeechManager.currentSpeaker as SpeechSynthesizer).isSpeaking
            } else if (SpeechManager.currentSpeaker is SystemSpeech) {
                val systemSpeech = SpeechManager.currentSpeaker as SystemSpeech
                isCurrentlySpeaking = systemSpeech.tts != null && systemSpeech.tts?.isSpeaking == true
            }
            if (isCurrentlySpeaking) {
                if (speaker.enabled) SpeechManager.stopSpeaking2()
                holder.showRightBadge(false)
                return
            }
        }

        // If observer is null nothing is spoken, but the badge is still set to visible.
        speaker?.speak(content)
        holder.showRightBadge(true)
    }
}
