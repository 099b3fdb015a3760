/*
 * Shows common phrases in two category rows above a paged phrase list, with a network-error page
 * and an empty page as alternatives. A coroutine scope is created on each attach and cancelled on
 * detach, and reload, loadPhrasePage and the load-state observer all run in it, so the view has to
 * be attached when they are called. reload moves the view to LOADING and replaces any running
 * category load, or sets ERROR at once when the network is not validated. The currentState setter
 * then switches which child views are visible. Tapping a phrase hands its text to
 * PhraseCopyAction, and onSizeChanged decides from the height whether the illustrations fit.
 */
package com.lanvovio.ime.ui.widget.phrase

import chat.phrases.ui.CategoryAdapter
import chat.phrases.ui.CategoryTabAdapter
import chat.phrases.ui.PhrasesAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.base.subscribe.module.product.IndexedClickListener
import app.core2.SearchState
import app.ui.binding.CommonPhraseBinding
import com.valrarex.input.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.download.NetworkUtils
import phrase.CategoryLoader
import phrase.LoadStateObserver
import phrase.PhraseCategoryCallback
import phrase.PhraseCopyAction
import phrase.PhraseDataLoader
import phrase.PhraseViewClickListener
import app.coroutine.CoroutineScopeHolder
import chat.quaronix.search.DiagramVisibilityRunnable
import chat.quaronix.search.LoadStateFooterAdapter
import app.speech.SpeechManager

class CommonPhraseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, DEFAULT_FLAG) {
    val binding =
        CommonPhraseBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Initialised only in onAttachedToWindow, so calling reload or loadPhrasePage before the first
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    /**
     * Repeated values are ignored, so assigning the same state does not touch the views. The
     * branches use ordinals, so they depend on the declaration order of SearchState. An ordinal above 4
     * changes nothing.
     */
    var currentState: SearchState = SearchState.INITIAL
        set(value) {
            if (field == value) {
                return
            }
            field = value
            when (value.ordinal) {
                // INITIAL, LOADING: everything hidden
                0, 1 -> {
                    binding.phraseFirstCategory.isVisible = false
                    binding.phraseSecondCategory.isVisible = false
                    binding.phraseList.isVisible = false
                    binding.netLayout.root.isVisible = false
                    binding.emptyLayout.root.isVisible = false
                }

                // categories and phrase list shown
                2 -> {
                    binding.phraseFirstCategory.isVisible = true
                    binding.phraseSecondCategory.isVisible = true
                    binding.phraseList.isVisible = true
                    binding.netLayout.root.isVisible = false
                    binding.emptyLayout.root.isVisible = false
                }

                // only the network page shown
                3 -> {
                    binding.phraseFirstCategory.isVisible = false
                    binding.phraseSecondCategory.isVisible = false
                    binding.phraseList.isVisible = false
                    binding.netLayout.root.isVisible = true
                    binding.emptyLayout.root.isVisible = false
                }

                // categories with the empty page
                4 -> {
                    binding.phraseFirstCategory.isVisible = true
                    binding.phraseSecondCategory.isVisible = true
                    binding.phraseList.isVisible = false
                    binding.netLayout.root.isVisible = false
                    // This is the only state that sets the empty page's text.
                    binding.emptyLayout.labelView.text = "暂无内容"
                    binding.emptyLayout.root.isVisible = true
                }
            }
        }

    val firstCategoryAdapter = CategoryAdapter()
    val secondCategoryAdapter = CategoryTabAdapter()

    /**
     * The click lambda reads phraseAdapter itself, which works because it runs only after
     * construction; a position with no item, or an item with no content, does nothing.
     */
    val phraseAdapter: PhrasesAdapter = PhrasesAdapter { position -> phraseAdapter.itemAt(position)?.content?.let(PhraseCopyAction) }

    /**
     * Pixel heights that onSizeChanged compares with the view's height to decide whether each
     * illustration fits.
     */
    private val netDiagramMinHeight = resources.getDimensionPixelSize(R.dimen.net_diagram_min_height)
    private val emptyDiagramMinHeight = resources.getDimensionPixelSize(R.dimen.empty_diagram_min_height)

    /**
     * Holds only the category load started by reload, so that a later reload can cancel it; phrase
     * page loads are not stored here.
     */
    private var loadTask: Job? = null

    init {
        binding.backButton.setOnClickListener(PhraseViewClickListener(this, 0))

        binding.root.setOnClickListener(IndexedClickListener(15))

        // With no item animator, list updates are applied without change animations.
        binding.phraseList.itemAnimator = null
        binding.phraseFirstCategory.adapter = firstCategoryAdapter
        binding.phraseSecondCategory.adapter = secondCategoryAdapter
        val loadStateAdapter = LoadStateFooterAdapter().apply {
            padding = resources.getDimensionPixelSize(R.dimen.list_item_padding)
        }

        // The list gets the phrase adapter joined to a load-state footer that uses
        // list_item_padding as its padding.
        binding.phraseList.adapter = phraseAdapter.withLoadStateFooter(loadStateAdapter)
        binding.netLayout.subtitleView.setOnClickListener(PhraseViewClickListener(this, 1))

        firstCategoryAdapter.onCategoryClick = PhraseCategoryCallback(this, 0)

        secondCategoryAdapter.onCategoryClick = PhraseCategoryCallback(this, 1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new scope is created on each attach, because onDetachedFromWindow cancels the previous
        // one and a cancelled scope does not run newly launched work.
        scope = CoroutineScope(CoroutineScopeHolder.newContext())

        scope.launch(Dispatchers.Main, block = { LoadStateObserver(this@CommonPhraseView).invoke() })
    }

    fun reload() {
        currentState = SearchState.LOADING

        // The local copy shadows the field, and the previous category load is cancelled before a
        // new one can start.
        val loadTask = loadTask
        loadTask?.cancel()

        // Without a validated network no load starts, and the state goes from LOADING straight to
        // ERROR.
        if (NetworkUtils.isNetworkValidated()) {
            this.loadTask = scope.launch(Dispatchers.Main, block = { CategoryLoader(this@CommonPhraseView).invoke() })
        } else {
            currentState = SearchState.ERROR
        }
    }

    fun loadPhrasePage(categoryId: Int) {
        // Resets speakingId to -1 and stops speech before the new page loads on the IO dispatcher;
        // this job is not stored, so reload does not cancel it.
        phraseAdapter.speakingId = -1
        SpeechManager.stopSpeaking2()
        scope.launch(Dispatchers.IO, block = { PhraseDataLoader(categoryId, this@CommonPhraseView).invoke() })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 屏幕过小时，隐藏插图，以显示更多的内容
        val isNetErrorVisible = netDiagramMinHeight <= h
        val isEmptyErrorVisible = emptyDiagramMinHeight <= h
        // Returns early when both illustrations already match, so no runnable is posted for size
        // changes that would change nothing.
        if (binding.netLayout.netDiagram.isVisible == isNetErrorVisible &&
            binding.emptyLayout.emptyDiagram.isVisible == isEmptyErrorVisible
        ) {
            return
        }
        // Posting makes the visibility change run on a later message-queue turn, outside the
        // current layout pass, with both flags passed to DiagramVisibilityRunnable.
        post(DiagramVisibilityRunnable(this, isNetErrorVisible, isEmptyErrorVisible, 1))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
