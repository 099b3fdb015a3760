package app.keyboard.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.helper.ClickDispatcher
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView

/**
 * ViewHolder for candidate items of a [CandidatesView].
 * Used by CandidatesAdapter to display individual candidates.
 *
 * @param itemView The root view for the candidate item.
 */
class CandidateViewHolder(view: CandidatesView, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.candidate_text_view)

    init {
        // The listener is attached once at creation, not on each bind, so it stays in place while
        // the holder is rebound.
        textView.setOnClickListener(ClickDispatcher(14, this, view))
    }
}
