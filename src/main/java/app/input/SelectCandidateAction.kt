/*
 * Acts on a candidate choice and then resends candidates through InputManager.sendCandidates in
 * every case. Index -1 commits the whole pending and composed text. In mode 16 with a non-empty
 * CandidateBuffer, the choice comes from that buffer. Otherwise it comes from Rime's candidate
 * list, committed directly in mode 16 or selected through Rime in other modes.
 */
package app.input

import android.util.Log
import app.candidates.CandidateBuffer
import app.input2.PinyinComposition
import app.speech3.MatchResult2
import app.speech3.ReplaceTextLambda
import app.speech3.TextCommitter
import app.speech3.VoiceInputController
import com.osfans.trime.core.Rime
import kotlinx.coroutines.launch

class SelectCandidateAction(
    val index: Int,
    val mode: Int,
    val commitSink: TextCommitter,
) : (() -> Unit) {
    override fun invoke() {
        // Spaces are removed from Rime's composition, e.g. pendingInput "ab" plus composition "c
        // d" commits "abcd"; all three composition stores are then reset.
        if (index == -1) {
            val text = PinyinComposition.pendingInput + Rime.compositionText.replace(" ", "")
            commitSink.commitText(text)
            PinyinComposition.pendingInput = ""
            PinyinComposition.rawInput = ""
            Rime.clearComposition()
        } else {
            var lastCommittedText: String? = null
            // An index at or beyond the buffer size commits nothing and leaves the buffer as it
            // is.
            if (mode == 16 && CandidateBuffer.candidates.isNotEmpty()) {
                val b = CandidateBuffer.candidates
                if (index < b.size) {
                    lastCommittedText = b[index].value
                    // For any candidate except the first, and only when commitSink.commitSink is
                    // non-null, a coroutine on VoiceInputController.serviceScope's IO dispatcher
                    // constructs a ReplaceTextLambda from the candidate's length and text.
                    if (index > 0) {
                        val length = lastCommittedText.length
                        if (commitSink.commitSink != null) {
                            VoiceInputController.serviceScope.launch(
                                VoiceInputController.ioDispatcher,
                            ) { ReplaceTextLambda(length, lastCommittedText) }
                        }
                    }
                    // Every in-range index, 0 included, commits an empty MatchResult2 and clears
                    // the buffer.
                    commitSink.commitMatch(MatchResult2())
                    b.clear()
                }
                if (lastCommittedText != null) {
                    if (Rime.predictText(lastCommittedText)) Rime.candidatesWithoutSwitch.map { p -> p.text } else emptyList<String>()
                }
            } else {
                val listOf = Rime.candidatesWithoutSwitch.map { p -> p.text }
                // An out-of-range index skips straight to the candidate refresh.
                if (index < listOf.size) {
                    if (mode == 16) {
                        val text = listOf[index]
                        if (Rime.predictText(text)) Rime.candidatesWithoutSwitch.map { p -> p.text } else emptyList<String>()
                        // Mode 16 commits the chosen text as it is, leaving pendingInput and the
                        // Rime composition untouched.
                        commitSink.commitText(text)
                    } else {
                        Log.d("InputMethodManager", "selectCandidate: $index")
                        // Other modes let Rime select the candidate. Text is committed, prefixed
                        // with pendingInput, only when Rime reports non-empty commit text, so a
                        // partial selection keeps pendingInput and the composition in place.
                        if (Rime.selectCandidate(index)) {
                            var pendingRimeCommit = Rime.rimeCommit?.commitText
                            pendingRimeCommit =
                                if (pendingRimeCommit.isNullOrEmpty()) {
                                    ""
                                } else {
                                    PinyinComposition.pendingInput.plus(pendingRimeCommit)
                                }
                            if (pendingRimeCommit.length > 0) {
                                commitSink.commitText(pendingRimeCommit)
                                PinyinComposition.pendingInput = ""
                                PinyinComposition.rawInput = ""
                                Rime.clearComposition()
                            }
                        }
                    }
                }
            }
        }
        InputManager.sendCandidates(commitSink)
    }
}
