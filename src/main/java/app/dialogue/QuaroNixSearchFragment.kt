/*
 * Hosts a dialogue search screen that first shows a guide video under a speech bubble and switches
 * to a paged result list on the first search. The view lifecycle drives the shared state.
 * onCreateView builds the coroutine scope that onViewCreated later hands to the list, and
 * onDestroyView releases the player, unregisters the network callback and cancels that scope.
 * onPause stores the playback position and sets resumePending. onResume uses both to restart the
 * video, and it reruns a default search when the list is empty.
 */
package app.dialogue

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import v4.BaseBindingFragment
import app.dialogue.databinding.QuaroNixSearchBinding
import app.ui.PlaybackPlayer
import app.ui.PlayerBuilder
import app.guide.GuideVideoPlayerListener
import app.subscribe.ui.MultiActionLambda2
import app.subscribe.ui.NetworkStateCallback
import app.coroutine.CoroutineScopeHolder
import app.coroutine.cancelScope
import app.coroutine.createScope
import app.core2.AppContextHolder
import app.download.NetworkUtils
import app.analytics.AnalyticsEvent
import app.analytics.log
import app.materials.collectMaterials

class QuaroNixSearchFragment : BaseBindingFragment<QuaroNixSearchBinding>() {

    /**
     * Stays null unless onViewCreated builds it while the fragment is added. Every use goes
     * through safe calls, so a missing player is skipped.
     */
    var player: PlaybackPlayer? = null

    // Set when playback was paused here, so that resumePlayback() can continue from playbackPosition
    var resumePending = false
    /**
     * Player position read at the last pausePlayback, sought back to by resumePlayback.
     */
    private var playbackPosition = 0L

    /**
     * lateinit, so onDestroyView throws UninitializedPropertyAccessException if onCreateView never
     * assigned it.
     */
    private lateinit var scope: CoroutineScopeHolder

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it is active only while
     * the view exists.
     */
    private val networkCallback = NetworkStateCallback(this, 5)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): QuaroNixSearchBinding {
        return QuaroNixSearchBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Built before the view is inflated so it already exists when onViewCreated assigns it to
        // the list's preferredScope.
        scope = createScope(CoroutineScopeHolder.newContext())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        player?.stop()
        player?.release()
        NetworkUtils.unregisterCallback(networkCallback)
        // Cancels the same scope the list was given in onViewCreated.
        scope.cancelScope()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
        binding.dialogueSearchListView.refresh()
    }

    override fun onResume() {
        super.onResume()
        resumePlayback()
        // An empty adapter means nothing is shown. The input is cleared, and search(null) falls
        // back to the default field without logging an analytics event.
        if (binding.dialogueSearchListView.pagingAdapter.itemCount == 0) {
            (binding.searchInput.binding.edtSearch as EditText).text.clear()
            search(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkUtils.registerCallback(networkCallback)
        setupSpeechBubbleBackground()
        binding.backButton.setOnClickListener(DialogueClickListener(this, 0))
        binding.bubbleContent.actionButton.setOnClickListener(DialogueClickListener(this, 1))
        binding.dialogueSearchListView.apply {
            onDialogueTextClickListener = MultiActionLambda2(6, this@QuaroNixSearchFragment, view)
            onFreeGetClickListener = HomeActivityAction(this@QuaroNixSearchFragment, 0)
            onSubscribeClickListener = HomeActivityAction(this@QuaroNixSearchFragment, 1)
            applyItemDecoration(
                edgeMargin = resources.getDimensionPixelSize(R.dimen.dimen_16_dp),
                footerPadding = resources.getDimensionPixelSize(R.dimen.dimen_24_dp),
                itemMargin = resources.getDimensionPixelSize(R.dimen.chat_search_margin_bottom),
            )
        }
        binding.searchInput.doOnSearchChat = MaterialsCallback(this, 0)
        val playerView = binding.playerView
        // The check guards requireContext, which throws when the fragment has no context.
        if (isAdded) {
            player = PlayerBuilder(requireContext()).build().apply {
                repeatMode = 2
            }
            player?.listeners?.add(GuideVideoPlayerListener(this, 1))
            playerView.player = player
        }
        // Bound to lifecycleScope rather than the view scope, so it is not cancelled by
        // scope.cancelScope in onDestroyView.
        collectMaterials(lifecycleScope, MaterialsCallback(this, 1))
        binding.dialogueSearchListView.preferredScope = scope
    }

    fun pausePlayback() {
        player?.let {
            // The flag is set only when a player exists, so without a player resumePlayback does
            // nothing.
            resumePending = true
            playbackPosition = it.currentPosition
            it.pause()
        }
    }

    fun resumePlayback() {
        // Resumes only after a recorded pause while the fragment is visible and added. Otherwise
        // the flag stays set for a later call.
        if (resumePending && isVisible && isAdded) {
            // Seeks within the current media item to the saved position before playing.
            player?.let { it.seekTo(it.currentMediaItemIndex, playbackPosition) }
            player?.play()
            resumePending = false
        }
    }

    private fun setupSpeechBubbleBackground() {
        val fillColor = AppContextHolder.getColor(R.color.chat_item_background)
        val strokeColor = AppContextHolder.getColor(R.color.chat_item_background)

        val arrowWidth = resources.getDimension(R.dimen.dimen_16_dp)
        val arrowHeight = resources.getDimension(R.dimen.dimen_10_dp)
        val arrowTipRadius = resources.getDimension(R.dimen.dimen_5_dp)
        val strokeWidth = resources.getDimension(R.dimen.dimen_8_dp)

        binding.bubble.apply {

            this.arrowHeight = arrowHeight; this.arrowWidth = arrowWidth // 箭头大小
            this.arrowTipRadius = arrowTipRadius // 箭头圆角
            cornerRadius = strokeWidth // 边框圆角 直角的圆角大小

            fillPaint.apply {
                color = fillColor
                isAntiAlias = true
            }
            borderPaint.apply {
                color = strokeColor
                isAntiAlias = true
                style = Paint.Style.FILL
            }

            // Redraws so the new arrow sizes, corner radius and paints take effect.
            invalidate()
        }
    }

    fun search(keywords: String?) {
        // Only typed keywords are logged, and a null search runs silently.
        if (keywords != null) {
            val event = AnalyticsEvent.SPEECH_SCRIPT_SEARCH
            event.setParams(mapOf("content" to keywords, "source" to "页面"))
            event.log()
        }
        // A null argument searches with the input's defaultSearchField.
        binding.dialogueSearchListView.search(keywords ?: binding.searchInput.defaultSearchField)
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.searchInput.windowToken, 2)
        // toggle.isEnabled records whether the list has replaced the bubble. The first search
        // enables it, retitles the screen, swaps the bubble for the list and pauses the video.
        // Later searches only reload the list.
        if (!binding.toggle.isEnabled) {
            binding.toggle.isEnabled = !binding.toggle.isEnabled
            binding.titleView.setText(R.string.speech_script_search)
            binding.dialogueSearchListView.isVisible = true
            binding.bubble.isGone = true
            pausePlayback()
        }
    }

}
