package sorting

import app.speech3.Candidate

/**
 * Orders candidates by length, shortest (single characters) first; candidates of equal length
 * keep the engine's order by index. [mode] is the keyboard's candidate order kind.
 */
class CandidateOrderComparator(private val mode: Int) : Comparator<Candidate> {
    override fun compare(a: Candidate, b: Candidate): Int {
        val byLength = a.value.length.compareTo(b.value.length)
        return if (byLength != 0) byLength else a.index.compareTo(b.index)
    }
}
