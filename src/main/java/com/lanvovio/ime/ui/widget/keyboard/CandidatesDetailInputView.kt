/*
 * A candidate detail panel that shows candidates in a grid and syllables in a list, with fold,
 * delete, quick-settings and sort-toggle keys. setCandidates keeps an unsorted copy of the
 * candidates, so the toggle can switch the grid between that order and a CandidateOrderComparator
 * ordering without losing the original. show() also resets the toggle to the unsorted state and
 * makes the panel visible. Grid and syllable clicks go through CandidateClickLambda, and the
 * delete and quick-settings keys report key codes through CandidateDetailKeyListener.
 */
package com.lanvovio.ime.ui.widget.keyboard

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lanvovio.ime.ui.R
import keyboardbinding.CandidateDetailKeyboardLayoutBinding
import app.keyboard.ui2.CandidateClickLambda
import app.keyboard.ui2.CandidateDetailKeyListener
import keyboardui.KeyboardDrawables
import keyboardui.SyllableSpanSizeLookup
import app.speech3.Candidate
import app.speech3.InputSource
import app.speech3.KeyCode
import sorting.CandidateOrderComparator

/**
 * 候选词详情页，[网格]展示候选词，[列表]展示音节
 */
class CandidatesDetailInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    private val binding: CandidateDetailKeyboardLayoutBinding
    /**
     * True shows candidates in the order received; false shows them sorted. Starting from true,
     * one tap on the sort toggle sorts the grid and a second tap restores the received order.
     */
    private var wordsFirst = true
    /**
     * Unsorted copy of the latest list; sorting produces a new list and never reorders this one.
     */
    private val candidates = ArrayList<Candidate>()
    /**
     * Both icons are created on first use. This one is shown while the grid is sorted, and
     * wordsFirstDrawable while it is in received order.
     */
    private val wordFirstDrawable: Drawable by lazy(KeyboardDrawables.wordFirst)
    private val wordsFirstDrawable: Drawable by lazy(KeyboardDrawables.wordsFirst)

    var onKeyCodeInputListener: ((KeyCode, InputSource) -> Unit)? = null

    /**
     * 点击候选词会触发此回调
     */
    var onCandidateViewClickListener: ((item: Candidate) -> Unit)? = null

    /**
     * 点击音节候选词会触发此回调
     */
    var onSyllableItemClickListener: ((item: Candidate) -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.candidate_detail_keyboard_layout, this, false)
        addView(root)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val gridCandidates = ViewBindings.findChildViewById<GridCandidatesView>(root, R.id.candidates_detail_input_grid_candidates)
            ?: throw missingView(R.id.candidates_detail_input_grid_candidates)
        val divider = ViewBindings.findChildViewById<View>(root, R.id.candidates_detail_input_divider)
            ?: throw missingView(R.id.candidates_detail_input_divider)
        val fold = ViewBindings.findChildViewById<KeyView>(root, R.id.candidates_detail_input_fold)
            ?: throw missingView(R.id.candidates_detail_input_fold)
        val delete = ViewBindings.findChildViewById<KeyView>(root, R.id.key_delete)
            ?: throw missingView(R.id.key_delete)
        val quickSettings = ViewBindings.findChildViewById<KeyView>(root, R.id.candidates_detail_input_quick_settings)
            ?: throw missingView(R.id.candidates_detail_input_quick_settings)
        val sortToggle = ViewBindings.findChildViewById<KeyView>(root, R.id.candidates_detail_input_sort_toggle)
            ?: throw missingView(R.id.candidates_detail_input_sort_toggle)
        val syllableCandidates = ViewBindings.findChildViewById<CandidatesView>(root, R.id.candidates_detail_input_syllable_candidates)
            ?: throw missingView(R.id.candidates_detail_input_syllable_candidates)
        binding = CandidateDetailKeyboardLayoutBinding(
            root as ConstraintLayout,
            gridCandidates,
            divider,
            fold,
            delete,
            quickSettings,
            sortToggle,
            syllableCandidates,
            0
        )

        val syllableClick = CandidateClickLambda(this, 0)
        val candidateClick = CandidateClickLambda(this, 1)
        // The syllable list expects a Boolean from its listener, so the lambda's result is cast.
        syllableCandidates.onItemClickListener = { syllableClick(it) as Boolean }
        // Grid clicks with a null candidate are ignored.
        gridCandidates.onItemClickListener = { it?.let(candidateClick) }

        // In landscape the grid keeps the default lookup, one span per item.
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // 音节部分
            gridCandidates.setSpanSizeLookup(SyllableSpanSizeLookup(binding))
        }

        delete.onKeyCodeInputListener = CandidateDetailKeyListener(this, 0)
        quickSettings.onKeyCodeInputListener = CandidateDetailKeyListener(this, 1)
        fold.setOnClickListener(androidx.navigation.MultiActionClickListener(this, 18))
        sortToggle.setOnClickListener {
            toggleWordsFirst(binding)
        }
    }

    /**
     * Flips the order flag, swaps the toggle icon to match, and hands the grid either the stored
     * list or a sorted copy of it.
     */
    fun toggleWordsFirst(binding: CandidateDetailKeyboardLayoutBinding) {
        wordsFirst = !wordsFirst
        (binding.sortToggle as KeyView).iconDrawable =
            if (wordsFirst) {
                wordsFirstDrawable
            } else {
                wordFirstDrawable
            }

        val candidates = if (wordsFirst) candidates else candidates.sortedWith(CandidateOrderComparator(5))
        (binding.gridCandidates as GridCandidatesView).setCandidates(candidates)
    }

    /**
     * Resets to received order and its icon before filling the lists, so the panel always opens
     * unsorted even if it was left sorted.
     */
    fun show(candidateList: List<Candidate>, syllableList: List<Candidate>?, mode: Int) {
        wordsFirst = true
        (binding.sortToggle as KeyView).iconDrawable = wordsFirstDrawable
        setCandidates(candidateList, syllableList, mode)
        visibility = VISIBLE
    }

    /**
     * Replaces the stored candidates and shows them in the order given; it does not change
     * wordsFirst or the toggle icon.
     */
    fun setCandidates(candidateList: List<Candidate>, syllableList: List<Candidate>?, mode: Int) {
        candidates.clear()
        candidates.addAll(candidateList)
        (binding.gridCandidates as GridCandidatesView).setCandidates(candidateList)
        (binding.syllableCandidates as CandidatesView).run {
            // Null and empty syllable lists are treated alike. For mode 2, 4 or 16 the default
            // syllables from KeyboardInputView are shown, and for any other mode the list is
            // hidden. For example, mode 4 with an empty list shows the defaults, while mode 1 with
            // null hides the list.
            if (syllableList.isNullOrEmpty()) {
                if (mode == 2 || mode == 4 || mode == 16) {
                    setCandidates(KeyboardInputView.defaultSyllableCandidates)
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            } else {
                setCandidates(syllableList)
                visibility = VISIBLE
            }
        }
    }

    companion object {
        const val defaultStyle = 0
    }
}
