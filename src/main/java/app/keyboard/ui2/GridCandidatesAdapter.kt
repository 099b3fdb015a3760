package app.keyboard.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SingleTextBinding
import com.lanvovio.ime.ui.widget.keyboard.GridCandidatesView
import util.KeyboardTextUtils

/**
 * Adapter for displaying a grid of candidate words in a [GridCandidatesView].
 *
 * @param gridCandidatesView The GridCandidatesView instance containing the current candidate data.
 */
class GridCandidatesAdapter(val gridCandidatesView: GridCandidatesView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the total number of candidate items.
     */
    override fun getItemCount(): Int {
        // This is read live from the view. GridCandidatesDiffCallback treats the same list as the
        // old state.
        return gridCandidatesView.currentCandidates.size
    }

    /**
     * Binds the candidate word to the provided view holder.
     *
     * @param holder The holder of the item view.
     * @param position The current position in the adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because only GridCandidateViewHolder is created below.
        val candidateHolder = holder as GridCandidateViewHolder
        val candidate = gridCandidatesView.currentCandidates[position]
        val candidateStr = KeyboardTextUtils.normalizePunctuation(candidate.value)

        // No selection state or text size is applied here, so the look comes from the item layout.
        candidateHolder.binding.messageText.text = candidateStr
    }

    /**
     * Inflates a new view for each candidate item.
     *
     * @param parent The parent ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new instance of GridCandidateViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_grid_candidate, parent, false)

        // A missing child fails at once with the resource name, instead of building a binding
        // without its text view.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.grid_candidates_text_view)
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.grid_candidates_text_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root of the inflated layout must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val binding = SingleTextBinding(view as ConstraintLayout, textView, 0)
        return GridCandidateViewHolder(gridCandidatesView, binding)
    }
}
