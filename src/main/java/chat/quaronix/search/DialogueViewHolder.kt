/*
 * View holder that wires a dialogue card's listeners once, at creation, and exposes methods that
 * show or reset the speak animation on single sentence rows. A click on a sentence's speak icon
 * resolves the holder's current adapter position and item, and ignores a repeat click on the
 * sentence already speaking. It then hands the text to SpeechManager, with a callback carrying the
 * playback generation read at click time. The adapter calls playSpeakAnimation and
 * stopSpeakAnimation from its bind methods, with the position given as a child index inside the
 * DialogueView.
 */
package chat.quaronix.search

import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.core2.ThrottledClickListener
import app.speech.SpeechManager
import com.airbnb.lottie.LottieAnimationView
import com.lanvovio.chat.quaronix.R
import com.lanvovio.chat.quaronix.ui.DialogueView
import com.lanvovio.chat.quaronix.ui.resetSpeakState
import ui.binding.BlurDialogueBinding

/**
 * Dialogue ViewHolder
 */
class DialogueViewHolder(
    val adapter: DialogueAdapter,
    val binding: BlurDialogueBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    /** 最大高度 */
    val maxHeight =
        binding.rootLayout.resources.getDimensionPixelSize(R.dimen.chat_dialogue_max_height)

    init {
        val dialogueView = binding.dialogueView as DialogueView
        // 点击文本
        dialogueView.onDialogueTextClickListener = adapter.onTextClick
        // 点击发音
        dialogueView.onSpeakIconClickListener = onClick@{ index, text ->
            // 获取局部位置
            val position = bindingAdapterPosition
            // The holder may be unbound (-1) or may point past a list that has shrunk since
            // binding, so the click is dropped.
            if (position == -1 || position >= adapter.itemCount) return@onClick
            // 获取点击的数据
            val clickItem = adapter.getDialogue(position) ?: return@onClick
            // 同一句正在播放时不重复处理
            if (clickItem.chatId == adapter.speakingChatId && index == adapter.speakingPosition) {
                return@onClick
            }
            // Read at click time and passed on. SpeakStartRunnable and SpeakStopRunnable act only
            // while their stored generation equals the adapter's current value.
            val controlIndex = adapter.playbackGeneration
            SpeechManager.speak(
                text,
                SpeechResultCallback(
                    dialogueView, controlIndex, adapter, clickItem, index, position
                )
            )
        }
        // 第一个按钮点击
        binding.subtitleView.setOnClickListener(
            ThrottledClickListener(0, { adapter.onFirstAction?.invoke() }, 3)
        )
        // 第二个按钮点击
        binding.titleView.setOnClickListener(
            ThrottledClickListener(500) { adapter.onSecondAction?.invoke() }
        )
        // 背景圆角
        binding.container.apply {
            // Clipping to the background outline makes the children follow the background's
            // rounded shape.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
        // 消费点击穿透
        binding.container.setOnClickListener { }
    }

    /**
     * 播放发音动画
     */
    fun playSpeakAnimation(position: Int) {
        // 获取相应位置文本
        (binding.dialogueView as DialogueView).getChildAt(position)?.apply {
            // 隐藏发音图标
            findViewById<ImageView>(R.id.iv_speak).visibility = View.INVISIBLE
            // 播放发音动画
            findViewById<LottieAnimationView>(R.id.lottie_animation_view).apply {
                // 已经播放中
                if (visibility == View.VISIBLE) return
                // 显示发音动画
                visibility = View.VISIBLE
                // 播放动画
                playAnimation()
            }
        }
    }

    /**
     * 停止发音动画
     */
    fun stopSpeakAnimation(position: Int) {
        // 如果是全部
        if (position == -1) {
            (binding.dialogueView as DialogueView).children.forEach { it.resetSpeakState() }
        } else (binding.dialogueView as DialogueView).getChildAt(position)?.let { it.resetSpeakState() }
    }
}
