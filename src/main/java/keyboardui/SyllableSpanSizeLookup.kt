package keyboardui

import androidx.recyclerview.widget.GridLayoutManager
import com.lanvovio.ime.ui.widget.keyboard.GridCandidatesView
import keyboardbinding.CandidateDetailKeyboardLayoutBinding

/**
 * Span of each cell of the candidate detail grid: one span per two characters of the candidate,
 * at most the whole row, so long words get a wider cell.
 */
class SyllableSpanSizeLookup(private val binding: CandidateDetailKeyboardLayoutBinding) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val grid = binding.gridCandidates as GridCandidatesView
        val spanCount = (grid.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val length = grid.currentCandidates.getOrNull(position)?.value?.length ?: 1
        return ((length + 1) / 2).coerceIn(1, spanCount)
    }
}
