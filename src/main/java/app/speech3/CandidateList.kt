package app.speech3

/**
 * Candidate words for the keyboard's candidate row with no composition behind them (a handwriting
 * recognition). [defaults] names the parts of the match left empty: 1 the input text, 2 the
 * syllable list; callers pass 3, and the keyboard shows [words] alone.
 */
class CandidateList(val words: List<Candidate>, val defaults: Int)
