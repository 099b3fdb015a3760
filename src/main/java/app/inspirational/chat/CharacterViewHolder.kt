/*
 * Holds the views of one character row, casting the binding's bodyView to a Lottie view and
 * titleView to a constraint Group. It turns a root click into an adapter position and hands it to
 * the callback the adapter supplies.
 */
package app.inspirational.chat

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import ui.binding.PanelBinding

class CharacterViewHolder(adapter: CharacterAdapter, binding: PanelBinding, onItemClick: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    val fireIcon: ImageView = binding.avatarImage
    val characterName: TextView = binding.subtitleView
    val lottieView: LottieAnimationView = binding.bodyView as LottieAnimationView
    val contentGroup: Group = binding.titleView as Group

    init {
        binding.root.setOnClickListener {
            // The position is read at click time, and a click is dropped when it is NO_POSITION,
            // for example while the row is being removed.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(position)
            }
        }

    }
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
