package app.ui

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/** Told when playback starts or stops: playWhenReady (1 or 0) and whether the video is playing. */
interface PlayerEventListener {
    fun onPlayingChanged(playWhenReady: Int, isPlayingNow: Boolean)
}

/** Builds the app's video player on ExoPlayer. */
class PlayerBuilder(private val context: Context) {
    fun build(): PlaybackPlayer = PlaybackPlayer(ExoPlayer.Builder(context).build())
}

/** An ExoPlayer (it plays in any PlayerView) with the app's playing listeners. */
class PlaybackPlayer(private val exo: ExoPlayer) : ExoPlayer by exo {

    /** The playback state as the guide reads it: rendererState 0 while nothing holds playback back. */
    class PlaybackInfo(val rendererState: Int)

    /** The listeners told of playing changes. */
    inner class Listeners {
        fun add(listener: PlayerEventListener) {
            exo.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    listener.onPlayingChanged(if (exo.playWhenReady) 1 else 0, isPlaying)
                }
            })
        }
    }

    val listeners = Listeners()

    val playbackInfo: PlaybackInfo get() = PlaybackInfo(exo.playbackSuppressionReason)
}
