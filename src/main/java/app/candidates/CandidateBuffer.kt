package app.candidates

import app.speech3.Candidate

/**
 * The candidates of the last handwriting recognition. While it holds any, a pick in keyboard
 * type 16 is taken from here instead of Rime.
 */
object CandidateBuffer {
    val candidates = ArrayList<Candidate>()
}
