package androidx.constraintlayout.core.state

import app.keyboard.SoftInputListener
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize

/**
 * An R8-merged lambda class that the build put in constraintlayout's package: kind picks the role.
 * 28: the phone-input page's keyboard-height listener (target is the PlPhoneInputFrag); 18: the
 * player's video-size event handed to each Player.Listener (target is the VideoSize).
 */
class SizeChangeListener(private val target: Any?, private val kind: Int) : SoftInputListener, ListenerSet.Event<Player.Listener> {

    override fun onKeyboardHeightChanged(height: Int) {
        PlPhoneInputFrag.onKeyboardHeightChanged(target as PlPhoneInputFrag, height)
    }

    override fun invoke(listener: Player.Listener) {
        listener.onVideoSizeChanged(target as VideoSize)
    }
}
