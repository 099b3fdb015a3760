/*
 * A RecyclerView that lists candidates in one line, with its orientation, item layout and rounded
 * clipping taken from XML attributes. setCandidates diffs the new list against the current one and
 * dispatches only the changes. updateSelectPosition keeps at most one highlighted position and
 * refreshes only the rows whose highlight changed.
 */
package com.lanvovio.ime.ui.widget.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.ime.ui.R
import app.keyboard.ui2.CandidatesAdapter
import app.keyboard.ui2.CandidatesDiffCallback
import keyboardui.RoundOutlineProvider
import app.speech3.Candidate

class CandidatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var onItemClickListener: ((item: Candidate) -> Boolean)? = null
    private val candidates = ArrayList<Candidate>()
    val candidatesAdapter = CandidatesAdapter(this)
    /**
     * -1 means no item is selected.
     */
    var currentSelectPosition = -1
    /**
     * -1 means unset; changing it rebinds every item, while setting the same value does nothing.
     */
    var textSize = -1f
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                candidatesAdapter.notifyDataSetChanged()
            }
        }
    var itemViewResourceId = 0
    /**
     * Returns the backing list itself, so its contents change after later setCandidates calls.
     */
    val currentCandidates: List<Candidate>
        get() = candidates

    var clipRadius: Float = 0f
        set(value) {
            field = value
            invalidateOutline()
        }

    /**
     * This setter also runs for the assignment in init, so when the attribute is true the provider
     * created later in init replaces the one set here.
     */
    var clipToRound: Boolean = false
        set(value) {
            field = value
            outlineProvider = if (value) {
                RoundOutlineProvider(this, 1)
            } else {
                ViewOutlineProvider.BACKGROUND
            }
            invalidateOutline()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CandidatesView)
        // Attributes are read by index into the CandidatesView styleable; orientation defaults to
        // 0, which is LinearLayoutManager.HORIZONTAL.
        val orientation = a.getInt(3, 0)
        itemViewResourceId = a.getResourceId(0, R.layout.wheel_item_candidate_view)
        clipToRound = a.getBoolean(2, false)
        clipRadius = a.getDimension(1, 0f)
        a.recycle()

        overScrollMode = OVER_SCROLL_NEVER
        adapter = candidatesAdapter
        itemAnimator = null
        layoutManager = LinearLayoutManager(context, orientation, false)
        clipToOutline = true

        if (clipToRound) {
            outlineProvider = RoundOutlineProvider(this, 0)
        }
    }

    fun setCandidates(data: kotlin.collections.List<Candidate>) {
        // The diff is computed while candidates still holds the old items; the list is then
        // swapped and the updates dispatched.
        val diffResult = DiffUtil.calculateDiff(CandidatesDiffCallback(this, data))
        candidates.clear()
        candidates.addAll(data)
        diffResult.dispatchUpdatesTo(candidatesAdapter)
        if (candidates.isNotEmpty()) {
            scrollToPosition(0)
        }
    }

    /**
     * Starting from -1, selecting 3 refreshes item 3. Selecting 5 next refreshes 3 and 5, and
     * selecting 5 again does nothing.
     */
    fun updateSelectPosition(position: Int) {
        if (position == currentSelectPosition) return
        val last = currentSelectPosition
        currentSelectPosition = position
        candidatesAdapter.run {
            if (last != -1) {
                notifyItemChanged(last)
            }
            notifyItemChanged(position)
        }
    }
}
