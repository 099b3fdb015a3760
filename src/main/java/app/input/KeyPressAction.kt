/*
 * Translates a KeyCode into a key value, feeds it to the composition and returns true when the key
 * was consumed. Group 1 yields digits, or in mode 8 a set of fixed codes; groups 2 and 3 yield
 * letters; groups 4 and 7 yield fixed codes. A few codes get special handling against the
 * candidate buffer and PinyinComposition. Every other value goes to PinyinComposition.handleKey,
 * and InputManager.sendCandidates refreshes the shown candidates after a change.
 */
package app.input

import app.candidates.CandidateBuffer
import app.input2.PinyinComposition
import app.speech3.KeyCode
import app.speech3.MatchResult2
import app.speech3.TextCommitter
import com.osfans.trime.core.Rime

class KeyPressAction(val mode: Int, val commitSink: TextCommitter, val event: KeyCode) : (() -> Boolean) {
    /**
     * The returns inside run are non-local and leave invoke itself, so the final true is reached
     * only when a branch acted on the key.
     */
    override fun invoke(): Boolean =
        run {
            // The upper nibble of the code selects the key group, the masked code the key within it
            val text: Int? =
                when ((event.code and 0xF000) shr 12) {
                    1 -> {
                        // In mode 8, masked codes 1 to 5 give the same five codes that group 7
                        // gives for masked codes 0 to 4, in the same order but shifted by one; 0
                        // and 6 to 9 give null.
                        if (mode == 8) {
                            when (event.maskedCode) {
                                1 -> 0xFFB5
                                2 -> 0xFFB1
                                3 -> 0xFFB2
                                4 -> 0xFFB4
                                5 -> 0xFFB3
                                else -> null
                            }
                        } else {
                            // Other modes map masked codes 0 to 9 to the digit characters, e.g.
                            // masked code 7 gives '7'.code, which is 55.
                            when (event.maskedCode) {
                                0 -> '0'.code
                                1 -> '1'.code
                                2 -> '2'.code
                                3 -> '3'.code
                                4 -> '4'.code
                                5 -> '5'.code
                                6 -> '6'.code
                                7 -> '7'.code
                                8 -> '8'.code
                                9 -> '9'.code
                                else -> null
                            }
                        }
                    }

                    // Masked codes 0 to 25 give the lowercase letters in order; e.g. an event code
                    // of the form 0x2xxx selects this group, and masked code 2 then gives 'c'.
                    2 -> {
                        when (event.maskedCode) {
                            0 -> 'a'.code
                            1 -> 'b'.code
                            2 -> 'c'.code
                            3 -> 'd'.code
                            4 -> 'e'.code
                            5 -> 'f'.code
                            6 -> 'g'.code
                            7 -> 'h'.code
                            8 -> 'i'.code
                            9 -> 'j'.code
                            10 -> 'k'.code
                            11 -> 'l'.code
                            12 -> 'm'.code
                            13 -> 'n'.code
                            14 -> 'o'.code
                            15 -> 'p'.code
                            16 -> 'q'.code
                            17 -> 'r'.code
                            18 -> 's'.code
                            19 -> 't'.code
                            20 -> 'u'.code
                            21 -> 'v'.code
                            22 -> 'w'.code
                            23 -> 'x'.code
                            24 -> 'y'.code
                            25 -> 'z'.code
                            else -> null
                        }
                    }

                    // Same layout as group 2 but uppercase, so masked code 25 gives 'Z' and
                    // anything past 25 gives null.
                    3 -> {
                        when (event.maskedCode) {
                            0 -> 'A'.code
                            1 -> 'B'.code
                            2 -> 'C'.code
                            3 -> 'D'.code
                            4 -> 'E'.code
                            5 -> 'F'.code
                            6 -> 'G'.code
                            7 -> 'H'.code
                            8 -> 'I'.code
                            9 -> 'J'.code
                            10 -> 'K'.code
                            11 -> 'L'.code
                            12 -> 'M'.code
                            13 -> 'N'.code
                            14 -> 'O'.code
                            15 -> 'P'.code
                            16 -> 'Q'.code
                            17 -> 'R'.code
                            18 -> 'S'.code
                            19 -> 'T'.code
                            20 -> 'U'.code
                            21 -> 'V'.code
                            22 -> 'W'.code
                            23 -> 'X'.code
                            24 -> 'Y'.code
                            25 -> 'Z'.code
                            else -> null
                        }
                    }

                    // Only masked codes 0, 2, 6, 14 and 15 are defined; 6 yields 0x0027, the same
                    // value SelectPinyinAction sends for an apostrophe.
                    4 -> {
                        when (event.maskedCode) {
                            0 -> 0xFF08
                            2 -> 0xFF8D
                            6 -> 0x0027
                            14 -> 0xFF56
                            15 -> 0xFF55
                            else -> null
                        }
                    }

                    7 -> {
                        when (event.maskedCode) {
                            0 -> 0xFFB5
                            1 -> 0xFFB1
                            2 -> 0xFFB2
                            3 -> 0xFFB4
                            4 -> 0xFFB3
                            else -> null
                        }
                    }

                    else -> null
                }
            // In mode 16 this code first commits an empty MatchResult2 and then clears any
            // buffered candidates; with an empty buffer it returns false even though the commit
            // already ran.
            if (mode == 16 && text == 0xFF08) {
                commitSink.commitMatch(MatchResult2())
                if (CandidateBuffer.candidates.isNotEmpty()) CandidateBuffer.candidates.clear() else return false
            } else if (mode == 8 && text == 0x0027) {
                return false
            } else if (text != null && text == 0xFF8D) {
                if (PinyinComposition.formatComposition().isNotEmpty()) {
                    val composition = PinyinComposition.formatComposition()
                    val texted =
                        run {
                            buildString {
                                for (char in composition) {
                                    if (char != '\'') {
                                        append(char)
                                    }
                                }
                            }
                        }

                    commitSink.commitText(texted)

                    PinyinComposition.pendingInput = ""
                    PinyinComposition.rawInput = ""
                    Rime.clearComposition()
                    InputManager.sendCandidates(commitSink)
                } else {
                    // With nothing composed, the key is left unconsumed.
                    return false
                }
            } else if (text != null && PinyinComposition.handleKey(text)) {
                InputManager.sendCandidates(commitSink)
            } else {
                // Unmapped keys (null) and keys that handleKey rejects end up here as not
                // consumed.
                return false
            }
            return true
        }
}
