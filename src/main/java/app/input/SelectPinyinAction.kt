/*
 * Replaces the digit run for a chosen T9 syllable with its letters in the Rime composition. The
 * syllable's digit string comes from T9Pinyin.syllablesToDigits, and any already converted prefix
 * of the composition moves into pendingInput. The first match of the digits is then swapped for
 * the syllable, and the result is replayed key by key through PinyinComposition.handleKey.
 * Candidates are resent at the end in every case.
 */
package app.input

import android.util.Log
import app.input2.PinyinComposition
import app.input2.T9Pinyin
import app.keys.toKeyCode
import app.speech3.TextCommitter
import com.osfans.trime.core.Rime

class SelectPinyinAction(
    val index: Int,
    val commitSink: TextCommitter,
) : (() -> Unit) {
    override fun invoke() {
        // An index outside getSyllables() throws here before anything else runs.
        val pinyin = PinyinComposition.getSyllables()[index]
        if (PinyinComposition.getSyllables().contains(pinyin)) {
            val digits = T9Pinyin.syllablesToDigits[pinyin]
            // A syllable without a digit string changes nothing except the final candidate
            // refresh.
            if (digits != null) {
                Log.d("InputMethodManager", "selectPinyin: $pinyin")
                val preedit =
                    run {
                        val compositionText =
                            Rime.compositionText
                                .replace(" ", "")

                        // Position of the first character that still belongs to the raw input
                        val index1 =
                            run {
                                val charArray = compositionText.toCharArray()
                                for (i in charArray.indices) {
                                    val char = charArray[i]
                                    if (Character.isLowerCase(char) || Character.isDigit(char) || char == '\'') {
                                        return@run i
                                    }
                                }
                                -1
                            }
                        // Characters before that position move into pendingInput, e.g. "你好ni64"
                        // gives index1 2, adds "你好" and leaves "ni64"; at 0 or -1 the whole text
                        // stays as the preedit.
                        if (index1 > 0) {
                            PinyinComposition.rawInput = Rime.rimeRawInput ?: ""
                            PinyinComposition.pendingInput =
                                PinyinComposition.pendingInput.plus(compositionText.substring(0, index1))
                            compositionText.substring(index1)
                        } else {
                            compositionText
                        }
                    }
                val index1 = preedit.indexOf(digits)
                // If the digits are not found, the composition is left as it was, but a prefix
                // already moved into pendingInput stays there.
                if (index1 != -1) {
                    // An apostrophe follows the syllable only when text remains after the match
                    // start plus the syllable's length; e.g. for preedit "6446", digits "64" and
                    // pinyin "ni", 0 + 2 < 4 gives "ni'46".
                    val new =
                        preedit.replaceFirst(
                            oldValue = digits,
                            newValue = if (index1 + pinyin.length < preedit.length) "$pinyin'" else pinyin,
                        )
                    // The composition is cleared and rebuilt from scratch; apostrophes go in as
                    // 0x0027 and every other character goes through toKeyCode.
                    Rime.clearComposition()
                    for (char in new) {
                        if (char == '\'') {
                            PinyinComposition.handleKey(0x0027)
                        } else {
                            PinyinComposition.handleKey(toKeyCode(char.toString()))
                        }
                    }
                }
            }
        }
        InputManager.sendCandidates(commitSink)
    }
}
