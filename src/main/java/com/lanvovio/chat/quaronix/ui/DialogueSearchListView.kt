/*
 * Shows paged search results for dialogues, switching between the list, a network-error holder and
 * an empty-result holder. search() cuts the keyword to 38 characters, sets LOADING, cancels the
 * previous job and feeds DialogueRepository's paging flow into pagingAdapter. While attached, the
 * view collects the adapter's loadStateFlow and maps its refresh state to a SearchState, and the
 * state's setter turns that into visibility. Coroutines run in preferredScope when it is set,
 * otherwise in a viewScope created on attach and cancelled on detach. A UserSession listener
 * retries loads while the view is attached, and onSizeChanged hides the illustrations when the
 * height is too small.
 */
package com.lanvovio.chat.quaronix.ui

import com.valrarex.input.R
import ui.binding.DialogueSearchListBinding

import chat.quaronix.search.ClickActionHandler
import chat.quaronix.search.DialogueAdapter
import chat.quaronix.search.DialogueSearchCallback
import search.DialogueRepository
import chat.quaronix.search.LoadStateFooterAdapter
import search.SpacingItemDecoration
import chat.quaronix.search.SubscriptionCheck

import app.speech.SpeechManager
import app.core2.SearchState
import app.coroutine.CoroutineScopeHolder
import app.user.session.UserSession

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DialogueSearchListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Created in onAttachedToWindow only when preferredScope is null, and cancelled in
     * onDetachedFromWindow.
     */
    private var viewScope: CoroutineScope? = null
    /**
     * When set before attach, this scope is used instead and this view never cancels it.
     */
    var preferredScope: CoroutineScope? = null
    /**
     * Cancelled at the start of each search, so only the newest keyword's flow reaches the
     * adapter.
     */
    private var searchJob: Job? = null
    var searchKeyword: String? = null
    var onDialogueTextClickListener: ((String) -> Unit)? = null
    var onSubscribeClickListener: (() -> Unit)? = null
    var onFreeGetClickListener: (() -> Unit)? = null

    val binding = DialogueSearchListBinding.inflate(LayoutInflater.from(context), this, false).also {
        addView(it.root)
    }

    /**
     * Any UserSession event, whatever its payload, retries failed page loads. It is registered on
     * attach and removed on detach.
     */
    private val networkListener: (Any?) -> Unit = {
        pagingAdapter.retry()
    }

    /**
     * The setter acts only on a real change. INITIAL and LOADING hide all three areas, LOAD_MORE
     * shows the list and scrolls it to the top, and any other state is stored without changing
     * visibility.
     */
    private var currentSearchState: SearchState = SearchState.INITIAL
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    SearchState.INITIAL, SearchState.LOADING -> {
                        binding.dialogueDetailList.isVisible = false
                        binding.extraHolder.root.isVisible = false
                        binding.contentHolder.root.isVisible = false
                    }

                    SearchState.LOAD_MORE -> {
                        binding.dialogueDetailList.isVisible = true
                        binding.extraHolder.root.isVisible = false
                        binding.contentHolder.root.isVisible = false
                        binding.dialogueDetailList.scrollToPosition(0)
                    }

                    SearchState.NETWORK_ERROR -> {
                        binding.dialogueDetailList.isVisible = false
                        binding.extraHolder.root.isVisible = true
                        binding.contentHolder.root.isVisible = false
                    }

                    SearchState.NO_RESULTS -> {
                        binding.dialogueDetailList.isVisible = false
                        binding.extraHolder.root.isVisible = false
                        binding.contentHolder.root.isVisible = true
                    }

                    else -> {}
                }
            }
        }

    val pagingAdapter: DialogueAdapter = DialogueAdapter(
        SubscriptionCheck.SUBSCRIPTION_CHECK,
        DialogueSearchCallback(this, 0),
        ClickActionHandler(this, 0),
        ClickActionHandler(this, 1),
    )

    private val footerAdapter = LoadStateFooterAdapter()
    /**
     * These height thresholds decide in onSizeChanged whether the error and empty illustrations
     * are shown.
     */
    private val netDiagramMinHeight = resources.getDimensionPixelSize(R.dimen.net_diagram_min_height)
    private val emptyDiagramMinHeight = resources.getDimensionPixelSize(R.dimen.empty_diagram_min_height)

    init {
        // Tapping the error subtitle reruns the last, already shortened keyword. It does nothing
        // before any search has run.
        binding.extraHolder.subtitleView.setOnClickListener {
            searchKeyword?.let { search(it) }
        }

        binding.dialogueDetailList.itemAnimator = null
        binding.dialogueDetailList.layoutManager = LinearLayoutManager(context)
        // The footer adapter adds a load-state row below the paged items.
        binding.dialogueDetailList.adapter = pagingAdapter.withLoadStateFooter(footerAdapter)
        applyItemDecoration(itemMargin = resources.getDimensionPixelSize(R.dimen.chat_search_margin_bottom))
    }

    /**
     * This throws if neither scope exists, for example when search() runs before attach with no
     * preferredScope.
     */
    private val scope: CoroutineScope
        get() = preferredScope
            ?: viewScope
            ?: throw NullPointerException("DialogueSearchListView preferredScope or viewScope must not be null")

    /**
     * Clears the adapter's speaking markers to -1, increments playbackGeneration and stops speech.
     * The loaded data is left untouched.
     */
    fun refresh() {
        pagingAdapter.speakingChatId = -1
        pagingAdapter.speakingPosition = -1
        pagingAdapter.playbackGeneration += 1
        SpeechManager.stopSpeaking2()
    }

    /**
     * Sets the footer padding and installs one SpacingItemDecoration. Only itemMargin has no
     * default.
     */
    fun applyItemDecoration(
        edgeMargin: Int = 0, footerPadding: Int = 0, horizontalMargin: Int = 0, itemMargin: Int
    ) {
        footerAdapter.padding = footerPadding
        binding.dialogueDetailList.run {
            for (i in 0 until itemDecorationCount) {
                removeItemDecorationAt(i)
            }
            addItemDecoration(SpacingItemDecoration(edgeMargin, itemMargin, horizontalMargin))
        }
    }

    fun search(keyword: String) {
        // A 50-character keyword is cut to its first 38 characters. searchKeyword keeps the cut
        // form, so a retry repeats it exactly.
        val trueKeyword = keyword.run {
            if (keyword.length > 38) {
                substring(0, 38)
            } else {
                keyword
            }
        }
        searchKeyword = trueKeyword
        currentSearchState = SearchState.LOADING
        searchJob?.cancel()
        // collectLatest drops a pending submitData when a newer PagingData arrives.
        searchJob = scope.launch(Dispatchers.Main) {
            DialogueRepository.search(trueKeyword).collectLatest {
                pagingAdapter.submitData(it)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach without preferredScope makes a fresh viewScope, replacing the one cancelled
        // on the last detach.
        if (preferredScope == null) {
            viewScope = CoroutineScope(CoroutineScopeHolder.newContext())
        }
        // Until the first search leaves INITIAL, load-state events are ignored. After that, a
        // finished refresh with 0 items gives NO_RESULTS, and one with any items gives LOAD_MORE.
        scope.launch(Dispatchers.Main) {
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                if (currentSearchState == SearchState.INITIAL) return@collectLatest
                currentSearchState = when (loadStates.refresh) {
                    is LoadState.Loading -> SearchState.LOADING
                    is LoadState.Error -> SearchState.NETWORK_ERROR
                    is LoadState.NotLoading -> if (pagingAdapter.itemCount == 0) {
                        SearchState.NO_RESULTS
                    } else {
                        SearchState.LOAD_MORE
                    }
                }
            }
        }
        UserSession.addListener(networkListener)
    }


    /**
     * Cancelling viewScope also ends the load-state collection and any search running in it.
     */
    override fun onDetachedFromWindow() = super.onDetachedFromWindow().run {
        viewScope?.cancel()
        UserSession.removeListener(networkListener)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With a threshold of 200 px and a height of 150 px, the diagram is hidden. The early
        // return skips posting when both visibilities already match, and post moves the change out
        // of the current layout pass.
        val showNetDiagram = h >= netDiagramMinHeight
        val showEmptyDiagram = h >= emptyDiagramMinHeight
        if (binding.extraHolder.netDiagram.isVisible == showNetDiagram &&
            binding.contentHolder.emptyDiagram.isVisible == showEmptyDiagram
        ) return
        post {
            binding.extraHolder.netDiagram.isVisible = showNetDiagram
            binding.contentHolder.emptyDiagram.isVisible = showEmptyDiagram
        }
    }

    companion object {
        /** The scope searches run in (see [scope]). */
        fun getScope(view: DialogueSearchListView): CoroutineScope = view.scope

        /**
         * Goes through the setter, so forcing the same state again changes nothing.
         */
        fun updateSearchState(view: DialogueSearchListView, state: SearchState) {
            view.currentSearchState = state
        }
    }
}
