/*
 * Routes a tapped candidate to one of the listeners on CandidatesDetailInputView, with kind
 * choosing the route; each call reads the listener at that moment, so a null listener turns the
 * tap into a no-op.
 */
package app.keyboard.ui2

import app.speech3.Candidate
import app.speech3.InputSource
import app.speech3.KeyCode
import com.lanvovio.ime.ui.widget.keyboard.CandidatesDetailInputView

class CandidateClickLambda(val candidatesView: CandidatesDetailInputView, val kind: Int) :
    (Candidate) -> Any {
    override fun invoke(p1: Candidate): Any {
        // Kind 0 yields false and any other kind yields Unit, so callers see a different return
        // value for each route.
        return when (kind) {
            0 -> {
                val candidate1 = p1
                if (candidate1.index == -1) {
                    // index 为 -1 时作为按键输入分发
                    candidatesView.onKeyCodeInputListener?.invoke(KeyCode(5, candidate1.value), InputSource.CLICK)
                } else {
                    // 音节候选点击回调
                    candidatesView.onSyllableItemClickListener?.invoke(candidate1)
                }
                false
            }

            else -> {
                val candidate = p1
                // 候选点击回调
                candidatesView.onCandidateViewClickListener?.invoke(candidate)
                Unit
            }
        }
    }
}
