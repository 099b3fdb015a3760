/*
 * Immutable match outcome: composing text plus candidate syllable and word lists, all empty by
 * default.
 */
package app.speech3

data class MatchResult(
    val composingInputText: String = "",
    val candidateSyllables: List<String> = emptyList(),
    val candidateWords: List<String> = emptyList()
)
