package app.keyboard.ui2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView
import util.KeyboardTextUtils

/**
 * Adapter for displaying the candidates of a [CandidatesView].
 * This adapter manages the display of candidates retrieved from the associated CandidatesView.
 *
 * @param view The parent CandidatesView that manages candidate data.
 */
class CandidatesAdapter(
    val view: CandidatesView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the total number of candidates to display.
     */
    override fun getItemCount(): Int {
        // The count is read live from view.currentCandidates, so it always matches the list
        // onBindViewHolder indexes into.
        return view.currentCandidates.size
    }

    /**
     * Binds a candidate word to the view holder for display.
     *
     * @param holder The view holder to bind data to.
     * @param position The position of the item in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder below only builds CandidateViewHolder.
        val candidateHolder = holder as CandidateViewHolder
        val textView = candidateHolder.textView

        val candidate = view.currentCandidates[position]
        val candidateStr = KeyboardTextUtils.normalizePunctuation(candidate.value)

        textView.text = candidateStr
        // Selection is set on every bind, so a recycled holder never keeps the highlight from its
        // previous position.
        val isSelected = position == view.currentSelectPosition
        textView.isSelected = isSelected

        // A size of zero or less keeps the size already on the view. Otherwise the size is applied
        // in raw pixels.
        if (view.textSize > 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textSize)
        }
    }

    /**
     * Creates a new view holder for a candidate item.
     *
     * @param parent The parent view group.
     * @param viewType The view type of the new view.
     * @return A new instance of CandidateViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item itself; parent only resolves
        // the layout params.
        val itemView = inflater.inflate(view.itemViewResourceId, parent, false)
        return CandidateViewHolder(view, itemView)
    }
}
