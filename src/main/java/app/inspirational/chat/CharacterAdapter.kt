/*
 * Shows CharacterStyle items in a RecyclerView, enlarging the parts of each name that match an
 * emoji pattern, and keeps one selected row whose content group is swapped for a playing Lottie
 * animation. Lists pass through an AsyncListDiffer that uses a shared CharacterStyleDiffCallback,
 * and a new adapter submits the companion pendingStyles list if it is not empty. A click updates
 * selectedPosition, sends "stop_animation" to the old row and "start_animation" to the new one,
 * then reports the style through onStyleSelected. The payload overload of onBindViewHolder applies
 * only those visibility and animation changes and does not rebind the whole row.
 */
package app.inspirational.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.chat.inspirational.model.CharacterStyle
import com.valrarex.input.R
import ui.binding.PanelBinding

class CharacterAdapter(
    private val context: Context,
    val onStyleSelected: (CharacterStyle) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is selected, so the click handler skips notifying an old row.
     */
    var selectedPosition: Int = -1
    /**
     * currentList is the single source for item count, binding and click lookup, so every read
     * sees the last list the differ applied.
     */
    val differ = AsyncListDiffer(this, diffCallback)
    init {
        // pendingStyles lives in the companion, so whatever was queued before construction becomes
        // the starting list of each new adapter.
        if(pendingStyles.isNotEmpty()) {
            differ.submitList(pendingStyles)
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val characterViewHolder = holder as CharacterViewHolder
        val characterStyle = differ.currentList[i] ?: return

        characterViewHolder.fireIcon.isVisible =
            characterStyle.recommend

        val characterName = characterStyle.name
        val spannableString = SpannableString(characterName)

        // Emoji in the name are scaled relative to the surrounding text
        val regex = Regex("[\ud83c\udde6-\ud83c\uddef\ud83c\uddf0-\ud83c\uddff\ud83d\udc00-\ud83d\ude4f\ud83d\ude80-\ud83d\udeff\ud83d\udf00-\ud83d\udfff\ud83c\udf00-\ud83c\udfff\ud83c\udde6-\ud83c\uddef\ud83d\udc00-\ud83d\udfff\ud83c\udffb-\ud83c\udfff]+")
        // IntRange.last is inclusive while setSpan's end is exclusive, so a match covering 3..4
        // gets a span from 3 to 5.
        regex.findAll(characterName).forEach { result: MatchResult ->
            val start = result.range.first
            val end = result.range.last + 1
            // The scale is the ratio of the two dimensions: an emoji size of 24 against a text
            // size of 16 makes matched runs 1.5 times larger.
            spannableString.setSpan(
                RelativeSizeSpan(
                context.resources.getDimension(R.dimen.character_emoji_size) /
                        context.resources.getDimension(R.dimen.character_text_size)
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        characterViewHolder.characterName.text = spannableString

        val position = selectedPosition

        // A full bind always sets both states, so a recycled view does not keep the animation from
        // the row it showed before.
        if(position == i) {
            characterViewHolder.lottieView.visibility = View.VISIBLE
            characterViewHolder.contentGroup.visibility = View.GONE
            characterViewHolder.lottieView.playAnimation()
        } else {
            characterViewHolder.contentGroup.visibility = View.VISIBLE
            characterViewHolder.lottieView.visibility = View.GONE
            characterViewHolder.lottieView.cancelAnimation()
        }
    }




    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemViewBinding = PanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A click on the row that is already selected changes nothing and does not call
        // onStyleSelected again.
        val onItemClick: (Int) -> Unit = { position ->
            val oldSelectedPosition = selectedPosition
            if (oldSelectedPosition != position) {
                selectedPosition = position
                if (oldSelectedPosition != -1) {
                    // A payload makes RecyclerView call the three-argument onBindViewHolder, so
                    // only the animation state is toggled.
                    notifyItemChanged(oldSelectedPosition, "stop_animation")
                }
                notifyItemChanged(position, "start_animation")
                onStyleSelected(differ.currentList[position])
            } }
        return CharacterViewHolder(this, itemViewBinding, onItemClick)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
        list: MutableList<Any>
    ) {
        val characterViewHolder = holder as CharacterViewHolder

        // With no payload, super falls back to the two-argument bind and redraws the whole row.
        if (list.isEmpty()) {
            super.onBindViewHolder(characterViewHolder, i, list)
        } else {
            // Payloads are applied in order, so the last one wins. Other strings and non-string
            // payloads are ignored.
            for (obj in list) {
                if (obj is String) {
                    if (obj != "start_animation") {
                        if (obj == "stop_animation") {
                            characterViewHolder.contentGroup.visibility = View.VISIBLE
                            characterViewHolder.lottieView.visibility = View.GONE
                            characterViewHolder.lottieView.cancelAnimation()
                        }
                    } else {
                        characterViewHolder.lottieView.visibility = View.VISIBLE
                        characterViewHolder.contentGroup.visibility = View.GONE
                        characterViewHolder.lottieView.playAnimation()
                    }
                }
            }
            return
        }
    }
    companion object {
        /**
         * This list is shared by every adapter instance and is read only in init.
         */
        val pendingStyles = ArrayList<CharacterStyle>()
        private val diffCallback = CharacterStyleDiffCallback()
    }
}
