/*
 * Plays a looping guide video with ExoPlayer alongside a breathing start button. The player and
 * the network callback are created in onViewCreated and released in onDestroyView. onPause records
 * the playback position and sets wasPaused, and onResume seeks back to it and resumes only when
 * that flag is set and the fragment is visible and added.
 */
package app.dialogue

import app.deviceid.AccessibilityFlags
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.widget.BreathingButton
import v4.BaseBindingFragment
import app.subscribe.ui.DispatchLambda
import app.subscribe.ui.NetworkStateCallback
import com.base.subscribe.helper.ClickDispatcher
import com.google.android.exoplayer2.Player
import app.guide.GuideVideoPlayerListener
import app.handler.MultiModeHandler
import app.ui.PlaybackPlayer
import app.ui.PlayerBuilder
import app.download.NetworkUtils
import app.databinding.ReadFragmentBinding
import app.task.launchTask

class ReadFragment : BaseBindingFragment<ReadFragmentBinding>() {
    private var startReadAnimator: BreathingButton? = null
    /**
     * Position captured in onPause and restored by seekTo in onResume.
     */
    private var savedPosition: Long = 0L
    /**
     * Set only when a player existed at pause time, so onResume skips the resume step if none was
     * built.
     */
    var wasPaused = false
    // ===================== 播放器 =====================
    var player: PlaybackPlayer? = null
    var isReady = false
    val handler: MultiModeHandler = MultiModeHandler(this, Looper.getMainLooper(), 8)
    val delayMillis: Long = 200L
    val messageWhat: Int = 1
    // ===================== 网络状态监听 =====================
    private val networkCallback: NetworkStateCallback = NetworkStateCallback(this, 6)
    // ===================== 生命周期 =====================
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ReadFragmentBinding.inflate(inflater, container, false)

    override fun onPause() {
        super.onPause()
        startReadAnimator?.animator?.cancel()
        player?.apply {
            wasPaused = true
            savedPosition = currentPosition
            pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Disables the start button whenever TalkBack is on, re-checked on each resume.
        binding!!.startReadBtn.isEnabled = !AccessibilityFlags.isTalkBackEnabled
        startReadAnimator?.animator?.start()
        if (wasPaused && isVisible && isAdded) {
            player?.apply {
                seekTo(currentMediaItemIndex, savedPosition)
            }
            (player as PlaybackPlayer?)?.play()
            wasPaused = false
        }
        // Drops any pending handler message with what 1 each time the fragment resumes.
        handler.removeMessages(messageWhat)
    }

    override fun onDestroyView() {
        // Releases the player before the view goes away; registering and unregistering
        // networkCallback stay paired across view creation and destruction.
        player?.stop()
        player?.release()
        NetworkUtils.unregisterCallback(networkCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkUtils.registerCallback(networkCallback)
        startReadAnimator = BreathingButton(binding!!.startReadBtn)
        binding!!.startReadBtn.setOnClickListener(ClickDispatcher(17, view, this))
        val playerView = binding!!.playerView
        if (isAdded) {
            player = PlayerBuilder(requireContext()).build().apply {
                // REPEAT_MODE_ALL loops the video; the listener is attached before the player is
                // bound to the view.
                setRepeatMode(Player.REPEAT_MODE_ALL)
                listeners.add(GuideVideoPlayerListener(this@ReadFragment, 2))
            }
            playerView.player = player
        }
        launchCollector()
    }

    fun launchCollector() {
        launchTask(lifecycleScope, DispatchLambda(this, 19))
    }
}
