/*
 * Shows a bottom-anchored guide screen that loops a point-reading video, or a retry layout when
 * the network is not validated. onCreate builds the player and registers a network callback.
 * startPlaybackIfReady loads the video through a lifecycle coroutine, but only while no position
 * has been saved. onPause stores the current position and pauses, and onResume seeks back to it
 * and plays. onDestroy unregisters the callback, frees the player and resets the saved position.
 */
package com.valrarex.input.guide

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import app.download.NetworkUtils
import app.guide.GuideReadingFinishListener
import app.guide.GuideVideoPlayerListener
import app.guide.NetworkAvailabilityCallback
import app.ui.PlaybackPlayer
import app.ui.PlayerBuilder
import databinding.GuideOpenClickReadingBinding
import app.subscribe.ui.DispatchLambda
import app.task.launchTask
import app.widget.BreathingButton
import v4.BaseActivity

class GuideOpenClickReadingActivity : BaseActivity() {
    lateinit var binding: GuideOpenClickReadingBinding
    lateinit var breathingButton: BreathingButton
    private val _networkCallback = NetworkAvailabilityCallback(this)
    /**
     * -1 means no position has been saved; onPause sets it and onDestroy resets it, and it gates
     * both loading and seeking.
     */
    var savedPosition = -1L
    var player: PlaybackPlayer? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked to portrait on every API level except O (26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = GuideOpenClickReadingBinding.inflate(LayoutInflater.from(this))
        // Wraps the start button; its animator is started in onResume and cancelled in onPause.
        breathingButton = BreathingButton(binding.startReadBtn)
        setContentView(binding.root)
        binding.apply {
            backButton.setOnClickListener(
                GuideReadingFinishListener(
                    this@GuideOpenClickReadingActivity,
                    0
                )
            )
            closeButton.setOnClickListener(
                GuideReadingFinishListener(
                    this@GuideOpenClickReadingActivity,
                    1
                )
            )
            player = PlayerBuilder(playerView.context).build().apply {
                setRepeatMode(2)
                listeners.add(
                    GuideVideoPlayerListener(this@GuideOpenClickReadingActivity, 0)
                )
            }
            playerView.player = player
            layout.netRetry.visibility = View.GONE
        }
        // Without a validated network, the video card is hidden and the retry layout is shown
        // instead of loading.
        if (NetworkUtils.isNetworkValidated()) {
            startPlaybackIfReady()
        } else {
            binding.cardView.visibility = View.INVISIBLE
            binding.layout.root.visibility = View.VISIBLE
        }
        // Registered after the first check and unregistered in onDestroy.
        NetworkUtils.registerCallback(_networkCallback)
    }

    fun startPlaybackIfReady() {
        player?.apply {
            if (playbackState == 3 && playWhenReady) {
                prepare()
                if (playbackInfo.rendererState == 0) return
            }
            // Once onPause has saved a position, the video is not loaded again; onResume resumes
            // the existing one instead.
            if (savedPosition < 0) {
                binding.cardView.visibility = View.VISIBLE
                binding.layout.root.visibility = View.GONE
                launchTask(lifecycleScope) {
                    // Kind 15 puts the point-reading video into the player and prepares it.
                    DispatchLambda(this@GuideOpenClickReadingActivity, 15).onMaterialsLoaded(it)
                    // The card is shown again after loading, in case the retry layout replaced it
                    // while the task was running.
                    binding.cardView.visibility = View.VISIBLE
                    binding.layout.root.visibility = View.GONE
                }
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.unregisterCallback(_networkCallback)
        player?.release()
        player?.stop()
        player = null
        // Cleared so a saved position never outlives the player it came from.
        savedPosition = -1
    }

    final override fun onPause() {
        super.onPause()
        breathingButton.animator?.cancel()
        player?.apply {
            // After this, savedPosition is 0 or more, which stops startPlaybackIfReady from
            // reloading the material.
            savedPosition = currentPosition
            pause()
        }
    }

    final override fun onStart() {
        super.onStart()
        // 设置底部对齐
        window?.setGravity(Gravity.BOTTOM)
        // 设置窗口宽度和高度
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    final override fun onResume() {
        super.onResume()
        breathingButton.animator?.start()
        // The first resume after creation skips this, because no position has been saved yet.
        if (savedPosition != -1L) {
            // Returns to the saved position in the current window before playback restarts.
            player?.apply { seekTo(currentWindowIndex, savedPosition) }
            player?.play()
        }
    }
}
