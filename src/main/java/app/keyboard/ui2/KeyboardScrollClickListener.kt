package app.keyboard.ui2

import android.view.View
import androidx.viewbinding.ViewBinding
import databinding.GridCandidatesBinding

/**
 * OnClickListener for the grid scroll buttons.
 * Scrolls the grid content up or down by the height of its visible area.
 *
 * @param binding The view binding containing the grid.
 * @param direction 0 scrolls up, any other value scrolls down.
 */
class KeyboardScrollClickListener(val binding: ViewBinding, val direction: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both directions require a GridCandidatesBinding, or the cast throws.
        when (direction) {
            0 -> {
                // Scroll the grid view upward
                val gridView = (binding as GridCandidatesBinding).gridCandidates
                // The scroll moves by one visible height. A height of zero before layout makes it
                // a no-op.
                gridView.scrollBy(0, -gridView.height)
            }

            else -> {
                // Scroll the grid view downward
                val gridView = (binding as GridCandidatesBinding).gridCandidates
                gridView.scrollBy(0, gridView.height)
            }
        }
    }
}
