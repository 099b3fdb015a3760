/*
 * Routes candidate and handwriting callbacks to the listeners of a KeyboardInputView, taking the
 * route from the type given at construction. Type 0 forwards handwriting points. Every other type
 * casts its argument to a Candidate, signals KeyView of the click, and forwards one of two things:
 * a KeyCode with code 5 built from the candidate's value, or, for type 1 with an index other than
 * -1, the candidate itself. Unset listeners are skipped.
 */
package app.keyboard.ui2

import com.lanvovio.ime.ui.widget.keyboard.KeyView
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView
import app.speech3.Candidate
import app.speech3.HandWritePoint
import app.speech3.InputSource
import app.speech3.KeyCode

class CandidateClickHandler(val keyboardInputView: KeyboardInputView, val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val list = p1 as List<HandWritePoint>
                keyboardInputView.onHandwritingInputListener?.invoke(list)
                return Unit
            }
            1, 2, 3 -> {
                // Types 1 to 3 return the Boolean from handleCandidate, which is always false,
                // while the other branches return Unit.
                return handleCandidate(p1 as Candidate)
            }
            else -> {
                val candidate = p1 as Candidate
                KeyView.notifyCandidateClick()
                val keyCode = KeyCode(5, candidate.value)
                keyboardInputView.onKeyCodeInputListener?.invoke(keyCode, InputSource.CLICK)
                return Unit
            }
        }
    }

    fun handleCandidate(candidate: Candidate): Boolean {
        when (type) {
            1 -> {
                KeyView.notifyCandidateClick()
                // Entries built from key codes carry index -1 and are sent as key codes
                if (candidate.index == -1) {
                    val keyCode = KeyCode(5, candidate.value)
                    keyboardInputView.onKeyCodeInputListener?.invoke(keyCode, InputSource.CLICK)
                } else {
                    keyboardInputView.onSyllableItemClickListener?.invoke(candidate)
                }
            }
            2 -> {
                KeyView.notifyCandidateClick()
                val keyCode = KeyCode(5, candidate.value)
                keyboardInputView.onKeyCodeInputListener?.invoke(keyCode, InputSource.CLICK)
            }
            else -> {
                // Reached by type 3 through invoke, and by any type other than 1 or 2 when
                // handleCandidate is called directly.
                KeyView.notifyCandidateClick()
                val keyCode = KeyCode(5, candidate.value)
                keyboardInputView.onKeyCodeInputListener?.invoke(keyCode, InputSource.CLICK)
            }
        }
        return false
    }
}
