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
            // The position is passed unchecked and can be NO_POSITION during removal.
            phrasesAdapter.onItemClick.invoke(bindingAdapterPosition)
        }
        // The icon is passed along so the speech callback can refer to the tapped view.
        speakIcon.setOnClickListener(ClickHandler(0, this, phrasesAdapter, speakIcon))
    }
}
