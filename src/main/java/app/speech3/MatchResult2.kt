package app.speech3

/**
 * What the keyboard shows for the current composition: the input text, the syllable list and the
 * candidate words. The defaults mean nothing is being composed.
 */
data class MatchResult2(
    val input: String = "",
    val candidateSyllables: List<Candidate> = emptyList(),
    val candidateWords: List<Candidate> = emptyList(),
)
