package app.guide

import android.view.View
import app.dialogue.databinding.QuaroNixSearchBinding
import app.databinding.ReadFragmentBinding
import app.dialogue.ReadFragment
import app.dialogue.QuaroNixSearchFragment
import app.ui.PlayerEventListener
import com.valrarex.input.guide.GuideOpenClickReadingActivity

/**
 * Слушатель воспроизведения обучающего видео; действует, только когда
 * воспроизведение идёт:
 * - mode 0: [GuideOpenClickReadingActivity] — скрывает videoMark;
 * - mode 1: [QuaroNixSearchFragment] — показывает videoView;
 * - иначе: [ReadFragment] — скрывает videoMark.
 */
class GuideVideoPlayerListener(
    private val target: Any,
    private val mode: Int,
) : PlayerEventListener {
    /**
     * playWhenReady is ignored. Only isPlayingNow being true changes views, and a pause or stop
     * leaves them unchanged.
     */
    override fun onPlayingChanged(playWhenReady: Int, isPlayingNow: Boolean) {
        when (mode) {
            0 -> {
                if (!isPlayingNow) {
                    return
                }
                // The type of target must match mode, or the cast throws.
                val outer = target as GuideOpenClickReadingActivity
                outer.binding.videoMark.visibility = View.GONE
            }
            1 -> {
                if (isPlayingNow != true) {
                    return
                }
                // When playback starts, binding must be non-null and a QuaroNixSearchBinding, or this
                // line throws.
                val outer = target as QuaroNixSearchFragment
                (outer.binding!! as QuaroNixSearchBinding).playerView.visibility = View.VISIBLE
            }
            else -> {
                if (isPlayingNow != true) {
                    return
                }
                // binding must be non-null and a ReadFragmentBinding here, or this line throws.
                val outer = target as ReadFragment
                (outer.binding!! as ReadFragmentBinding).videoMark.visibility = View.GONE
            }
        }
    }
}
