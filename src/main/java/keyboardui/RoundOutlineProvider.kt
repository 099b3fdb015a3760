package keyboardui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView

/**
 * Clips the candidate list to a rounded rectangle of its clipRadius. Mode 1 is installed by the
 * clipToRound setter, mode 0 at construction; both round the view's own bounds.
 */
class RoundOutlineProvider(private val view: CandidatesView, private val mode: Int) : ViewOutlineProvider() {
    override fun getOutline(v: View, outline: Outline) {
        outline.setRoundRect(0, 0, v.width, v.height, view.clipRadius)
    }
}
