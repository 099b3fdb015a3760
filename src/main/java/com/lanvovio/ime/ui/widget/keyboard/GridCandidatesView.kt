/*
 * A RecyclerView showing candidates in a four-column vertical grid with GridItemDecoration.
 * setCandidates diffs the new list against the current one before swapping it in. The owner can
 * change how many of the four spans each item takes through setSpanSizeLookup.
 */
package com.lanvovio.ime.ui.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.ui2.GridCandidatesAdapter
import app.keyboard.ui2.GridItemDecoration
import app.keyboard.ui2.GridCandidatesDiffCallback
import app.speech3.Candidate

class GridCandidatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0,
) : RecyclerView(context, attrs, defaultStyle) {
    var onItemClickListener: ((item: Candidate?) -> Unit)? = null
    private val candidates = ArrayList<Candidate>()
    val currentCandidates: List<Candidate>
        get() = candidates
    private val candidatesAdapter = GridCandidatesAdapter(this)
    private val gridLayoutManager = GridLayoutManager(context, 4, VERTICAL, false)
    private val itemDecoration = GridItemDecoration(this)

    init {
        overScrollMode = OVER_SCROLL_NEVER
        adapter = candidatesAdapter
        itemAnimator = null
        layoutManager = gridLayoutManager
        addItemDecoration(itemDecoration)
    }

    fun setCandidates(data: List<Candidate>) {
        // firstRowPositions is emptied before the changes are dispatched, so no positions from the
        // previous list remain when items are laid out again. The grid scrolls to the top only
        // when there are items.
        val diffResult = DiffUtil.calculateDiff(GridCandidatesDiffCallback(this, data))
        candidates.clear()
        candidates.addAll(data)
        itemDecoration.firstRowPositions.clear()
        diffResult.dispatchUpdatesTo(candidatesAdapter)
        if (candidates.isNotEmpty()) {
            scrollToPosition(0)
        }
    }

    fun setSpanSizeLookup(spanSizeLookup: GridLayoutManager.SpanSizeLookup) {
        gridLayoutManager.spanSizeLookup = spanSizeLookup
    }

}
