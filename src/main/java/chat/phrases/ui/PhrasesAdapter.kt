/*
 * A paged list of phrases in which at most one row shows the speaking animation in place of its
 * speak icon. speakingId, set by SpeakAnimationTask, decides which row that is. Full binds derive
 * the state from speakingId, and payload binds apply the start/stop payloads that the task sends
 * through notifyItemChanged.
 */
package chat.phrases.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.chat.fenbetra.model.PhrasesDetail

class PhrasesAdapter(val onItemClick: (Int) -> Unit) :
    PagingDataAdapter<PhrasesDetail, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * -1 means no phrase is speaking. It is compared with item ids in every full bind.
     */
    var speakingId: Int = -1

    companion object {
        val DIFF_CALLBACK = PhrasesDiffCallback()
    }

    // Public access to the protected paging lookup for the click handler and animation task.
    fun itemAt(position: Int): PhrasesDetail? = getItem(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PhraseViewHolder
        // A null item, such as a paging placeholder, leaves the recycled row as it was.
        val item = getItem(position) ?: return
        holder.contentView.text = item.content
        // The state is re-derived on every full bind so that recycled rows never keep another
        // phrase's animation.
        if (speakingId == item.id) {
            holder.speakIcon.visibility = View.INVISIBLE
            // The visibility check keeps a row that is already animating from restarting the
            // animation.
            if (holder.speakAnimation.visibility != View.VISIBLE) {
                holder.speakAnimation.visibility = View.VISIBLE
                holder.speakAnimation.playAnimation()
            }
        } else {
            holder.speakIcon.visibility = View.VISIBLE
            if (holder.speakAnimation.visibility == View.VISIBLE) {
                holder.speakAnimation.cancelAnimation()
                holder.speakAnimation.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_phrases_phrases, parent, false)
        return PhraseViewHolder(this, view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as PhraseViewHolder
        if (payloads.isNotEmpty()) {
            // Payloads are applied in order, so when both start and stop arrive together the last
            // one decides the row's state.
            payloads.forEach { payload ->
                if (payload == SpeakAnimationTask.START_SPEAK_ANIMATION) {
                    holder.speakIcon.visibility = View.INVISIBLE
                    if (holder.speakAnimation.visibility != View.VISIBLE) {
                        holder.speakAnimation.visibility = View.VISIBLE
                        holder.speakAnimation.playAnimation()
                    }
                } else if (payload == SpeakAnimationTask.STOP_SPEAK_ANIMATION) {
                    holder.speakIcon.visibility = View.VISIBLE
                    if (holder.speakAnimation.visibility == View.VISIBLE) {
                        holder.speakAnimation.cancelAnimation()
                        holder.speakAnimation.visibility = View.GONE
                    }
                }
            }
        } else {
            // With no payload this falls through to the full bind above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
