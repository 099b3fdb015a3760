/*
 * Paged adapter that binds each Dialogue into a card whose height, blur and label depend on the
 * collapsedCheck result for its position, and that replays the speak animation for the sentence
 * stored as speaking. The speaking chat id, the sentence position and the playback generation are
 * shared state. The speak runnables write this state and then call notifyItemChanged with a string
 * payload, which the three-argument bind parses instead of doing a full rebind.
 */
package chat.quaronix.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.paging.PagingDataAdapter
import com.lanvovio.chat.quaronix.model.Dialogue
import ui.binding.BlurDialogueBinding
import eightbitlab.com.blurview.BlurView
import com.lanvovio.chat.quaronix.ui.DialogueView

/**
 * 列表适配器
 */
class DialogueAdapter(
    /** 收起校验 */
    val collapsedCheck: SubscriptionCheck?,
    /** 点击文本 */
    val onTextClick: DialogueSearchCallback?,
    /** 第一个按钮点击 */
    val onFirstAction: ClickActionHandler?,
    /** 第二个按钮点击 */
    val onSecondAction: ClickActionHandler?
) : PagingDataAdapter<Dialogue, DialogueViewHolder>(DIFF_CALLBACK) {

    companion object {

        /** 数据差异回调 */
        val DIFF_CALLBACK = DialogueDiffCallback()
    }

    /**
     * 播放代际标记
     *
     * 延迟回调与之比较，不一致时不再执行
     */
    var playbackGeneration = 0

    /**
     * 播放 ID
     */
    var speakingChatId = -1

    /**
     * 播放位置
     */
    var speakingPosition = -1

    /**
     * 供 ViewHolder 获取指定位置的数据
     */
    fun getDialogue(position: Int): Dialogue? = getItem(position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DialogueViewHolder {
        return DialogueViewHolder(
            this, BlurDialogueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: DialogueViewHolder,
        position: Int
    ) {
        // 获取数据
        val item = getItem(position) ?: return
        // 校验不通过的都收起
        val isFold = collapsedCheck?.invoke(position) ?: true
        // A null check counts as true. A true result leaves the card at wrap-content height with
        // blur off and the label hidden. A false result pins the card to maxHeight, blurs it and
        // shows the label and group; for example, under SubscriptionCheck, position 3 gives false
        // for a session without an active subscription or trial.
        val binding = holder.binding
        // 数据设置
        (binding.dialogueView as DialogueView).apply {
            // 内容设置
            setDialogueItemList(item.chatDetail)
            // 高度设置
            minimumHeight = if (isFold) 0 else holder.maxHeight
            // Reassigning layoutParams, rather than only changing the height field, makes the view
            // request a new layout with the new height.
            layoutParams = layoutParams.apply {
                height = if (isFold) ViewGroup.LayoutParams.WRAP_CONTENT else holder.maxHeight
            }
        }
        // 收起状态设置模糊
        if (!isFold) (binding.container as BlurView).setupWith(binding.dialogueView as DialogueView).setBlurRadius(10f)
        else (binding.container as BlurView).setBlurEnabled(false)
        // 标签显示
        binding.labelView.visibility = if (isFold) View.GONE else View.VISIBLE
        (binding.groupHolder as Group).visibility = binding.labelView.visibility
        // 播放动画
        if (speakingChatId == item.chatId) holder.playSpeakAnimation(speakingPosition)
        else holder.stopSpeakAnimation(-1)
    }

    /**
     * Updating associated ViewHolder
     */
    override fun onBindViewHolder(
        holder: DialogueViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // If payloads are empty, perform a full bind
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Each payload is expected as "action,index", the format sent by SpeakStartRunnable
            // and SpeakStopRunnable; non-strings and strings that do not split into exactly two
            // parts are skipped. A stop index of -1 resets every sentence row.
            payloads.forEach {
                if (it !is String) return@forEach

                // String to List
                val data = it.split(",")
                if (data.size != 2) return@forEach
                when (data.first()) {
                    "start_speak_animation" -> holder.playSpeakAnimation(data[1].toInt())
                    "stop_speak_animation" -> holder.stopSpeakAnimation(data[1].toInt())
                }
            }
        }
    }
}
