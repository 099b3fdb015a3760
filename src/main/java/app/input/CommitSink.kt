package app.input

import app.speech3.CommitTextLambda
import app.speech3.MatchResult2
import app.speech3.MatchResultLambda

/** Where TextCommitter sends its work: text goes to the editor, a match to the keyboard view. */
class CommitSink {
    suspend fun commitText(text: CharSequence) = CommitTextLambda(text)

    suspend fun commitMatch(matchResult: MatchResult2) = MatchResultLambda(matchResult)
}
