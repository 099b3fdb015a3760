/*
 * Holds the content text, speak icon and speaking animation of one phrase row. A tap on the text
 * goes to the adapter's onItemClick, and a tap on the icon is handled by a kind-0 ClickHandler.
 */
package chat.phrases.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

class PhraseViewHolder(phrasesAdapter: PhrasesAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val contentView: TextView = itemView.findViewById(R.id.content)
    val speakIcon: ImageView = itemView.findViewById(R.id.iv_speak)
    val speakAnimation: LottieAnimationView = itemView.findViewById(R.id.speak_animation)

    init {
        contentView.setOnClickListener {
            // A tap during removal, at NO_POSITION, is ignored.
            bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }?.let(phrasesAdapter.onItemClick)
        }
        // The icon is passed as extra, and the handler hands it to the speech callback.
        speakIcon.setOnClickListener(ClickHandler(0, this, phrasesAdapter, speakIcon))
    }
}
