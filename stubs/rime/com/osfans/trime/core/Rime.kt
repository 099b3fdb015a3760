// Stand-in for Trime's Rime engine (librime over JNI, which cannot load here): a small pinyin
// engine with the members the keyboard calls. Candidates come from pinyin4j's data read in
// reverse: pinyindb/unicode_to_hanyu_pinyin.txt (character -> readings) for single characters and
// pinyindb/multi_pinyin.txt (word -> readings) for words. Schemas: 26-key pinyin, 9-key pinyin
// (digits 2-9 stand for their letters, 1 separates syllables) and strokes (no stroke data: the
// composition builds, no candidates).
package com.osfans.trime.core

import java.nio.charset.Charset

class Rime {
    class RimeCandidate(val text: String, val comment: String?)

    class RimeCommit(val commitText: String?)

    private enum class Schema { PINYIN, T9, STROKE }

    private class Cand(val text: String, val consumed: Int, val pinyin: String)

    companion object {
        private const val BACKSPACE = 0xFF08
        private const val ESCAPE = 0xFF1B
        private const val RETURN = 0xFF0D
        private const val PAGE_UP = 0xFF55
        private const val PAGE_DOWN = 0xFF56
        private const val RELEASE_MASK = 1 shl 30
        private const val MAX_CANDIDATES = 300
        private val T9_KEYS = arrayOf("", "", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz")
        private const val STROKES = "hspnz"
        private const val STROKE_SHAPES = "一丨丿丶乛"

        private var schema = Schema.PINYIN
        private val raw = StringBuilder()
        private val selected = ArrayList<Cand>()
        private var commit: String? = null
        private var predictions: List<String> = emptyList()
        private var cache: List<Cand>? = null

        /** syllable -> characters, most used first */
        private val charTable: Map<String, List<String>> by lazy { loadChars() }

        /** words of two or more characters with their syllables */
        private val wordTable: List<Pair<String, List<String>>> by lazy { loadWords() }

        private fun readLines(name: String): List<String> =
            Rime::class.java.getResourceAsStream("/pinyindb/$name")?.bufferedReader(Charsets.UTF_8)?.use { it.readLines() }
                ?: emptyList()

        // "lu:3" -> "lv"; readings that are not plain letters are dropped
        private fun syllable(reading: String): String? =
            reading.trim().replace("u:", "v").trimEnd { it.isDigit() }.takeIf { it.isNotEmpty() && it.all { c -> c in 'a'..'z' } }

        private fun readings(line: String): Pair<String, List<String>>? {
            val open = line.indexOf('(')
            val close = line.lastIndexOf(')')
            if (open < 0 || close < open) return null
            return line.substring(0, open).trim() to line.substring(open + 1, close).split(',').mapNotNull { syllable(it) }
        }

        private fun loadWords(): List<Pair<String, List<String>>> =
            readLines("multi_pinyin.txt").mapNotNull { readings(it) }
                .filter { (word, syllables) -> word.length > 1 && syllables.size == word.length }

        private fun loadChars(): Map<String, List<String>> {
            // How often a character appears in the word list stands in for its frequency; characters
            // of GB2312's first level (the 3755 common ones) come before the rest.
            val uses = HashMap<Char, Int>()
            for ((word, _) in wordTable) for (c in word) uses[c] = (uses[c] ?: 0) + 1
            val gb = runCatching { Charset.forName("GB2312") }.getOrNull()
            fun level(c: Char): Int {
                val bytes = gb?.let { c.toString().toByteArray(it) } ?: return 2
                if (bytes.size != 2) return 2
                return if ((bytes[0].toInt() and 0xFF) in 0xB0..0xD7) 0 else 1
            }
            val table = HashMap<String, MutableList<Char>>()
            for (line in readLines("unicode_to_hanyu_pinyin.txt")) {
                val (code, syllables) = readings(line) ?: continue
                val c = code.toIntOrNull(16)?.toChar() ?: continue
                for (s in syllables.distinct()) table.getOrPut(s) { ArrayList() }.add(c)
            }
            val levels = HashMap<Char, Int>()
            return table.mapValues { (_, chars) ->
                chars.sortedWith(compareBy<Char>({ levels.getOrPut(it) { level(it) } }, { -(uses[it] ?: 0) }, { it }))
                    .map { it.toString() }
            }
        }

        private fun matches(input: Char, letter: Char): Boolean =
            input == letter || (schema == Schema.T9 && input in '2'..'9' && letter in T9_KEYS[input - '0'])

        /** Input chars a full syllable takes from [pos] (a trailing apostrophe included), -1 if it does not match. */
        private fun matchSyllable(s: String, input: String, pos: Int): Int {
            if (pos + s.length > input.length) return -1
            for (i in s.indices) if (!matches(input[pos + i], s[i])) return -1
            var end = pos + s.length
            if (end < input.length && input[end] == '\'') end++
            return end - pos
        }

        /** Input chars a word takes from [pos]; apostrophes of the input must fall between its syllables. */
        private fun matchWord(syllables: List<String>, input: String, pos: Int): Int {
            var p = pos
            for ((n, s) in syllables.withIndex()) {
                if (n > 0 && p < input.length && input[p] == '\'') p++
                for (c in s) {
                    if (p >= input.length || !matches(input[p], c)) return -1
                    p++
                }
            }
            if (p < input.length && input[p] == '\'') p++
            return p - pos
        }

        private fun remaining(): String = raw.substring(selected.sumOf { it.consumed }.coerceAtMost(raw.length))

        private fun candidates(): List<Cand> {
            cache?.let { return it }
            val input = remaining()
            val start = input.indexOfFirst { it != '\'' }
            val result = ArrayList<Cand>()
            if (schema != Schema.STROKE && start >= 0) {
                val skip = start
                val words = ArrayList<Cand>()
                for ((word, syllables) in wordTable) {
                    val n = matchWord(syllables, input, start)
                    if (n > 0) words.add(Cand(word, skip + n, syllables.joinToString(" ")))
                }
                words.sortByDescending { it.consumed }
                result.addAll(words)
                // Single characters: whole syllables, longest first, then syllables that the rest
                // of the segment only begins (typing "zh" offers every "zh..." syllable).
                val segment = input.substring(start).substringBefore('\'')
                val full = ArrayList<Pair<String, Int>>()
                val partial = ArrayList<String>()
                for (s in charTable.keys) {
                    val n = matchSyllable(s, input, start)
                    if (n > 0) full.add(s to n)
                    else if (segment.length < s.length && segment.indices.all { matches(segment[it], s[it]) }) partial.add(s)
                }
                full.sortWith(compareBy({ -it.second }, { it.first }))
                val seen = HashSet<String>()
                for ((s, n) in full) for (c in charTable[s].orEmpty()) if (seen.add(c)) result.add(Cand(c, skip + n, s))
                val rest = partial.flatMap { s -> charTable[s].orEmpty().mapIndexed { i, c -> Triple(c, i, s) } }
                    .sortedBy { it.second }
                for ((c, _, s) in rest) if (seen.add(c)) result.add(Cand(c, skip + segment.length, s))
            }
            val list = if (result.size > MAX_CANDIDATES) result.subList(0, MAX_CANDIDATES).toList() else result
            cache = list
            return list
        }

        // 26-key input is shown split into syllables ("nihao" -> "ni hao"); 9-key input as typed.
        private fun display(input: String): String {
            if (schema == Schema.STROKE) return input.map { c -> STROKE_SHAPES.getOrElse(STROKES.indexOf(c)) { c } }.joinToString("")
            if (schema == Schema.T9) return input
            val sb = StringBuilder()
            var p = 0
            while (p < input.length) {
                if (input[p] == '\'') {
                    sb.append('\'')
                    p++
                    continue
                }
                val segmentEnd = input.indexOf('\'', p).let { if (it < 0) input.length else it }
                var len = minOf(6, segmentEnd - p)
                while (len > 0 && !charTable.containsKey(input.substring(p, p + len))) len--
                if (len == 0) len = segmentEnd - p
                if (sb.isNotEmpty() && sb.last() != '\'' && !sb.last().isWhitespace()) sb.append(' ')
                sb.append(input, p, p + len)
                p += len
            }
            return sb.toString()
        }

        private fun changed() {
            cache = null
        }

        @JvmStatic
        @Synchronized
        fun processKey(keycode: Int, mask: Int): Boolean {
            if (mask and RELEASE_MASK != 0) return false
            val composing = raw.isNotEmpty()
            predictions = emptyList()
            when {
                keycode in 'a'.code..'z'.code -> {
                    if (schema == Schema.STROKE) return false
                    raw.append(keycode.toChar())
                }
                keycode in '2'.code..'9'.code && schema == Schema.T9 -> raw.append(keycode.toChar())
                keycode == '1'.code && schema == Schema.T9 -> {
                    if (!composing || raw.last() == '\'') return composing
                    raw.append('\'')
                }
                keycode == '\''.code -> {
                    if (!composing) return false
                    if (raw.last() != '\'') raw.append('\'')
                }
                keycode in 0xFFB1..0xFFB5 && schema == Schema.STROKE -> raw.append(STROKES[keycode - 0xFFB1])
                keycode == BACKSPACE -> {
                    if (!composing) return false
                    raw.setLength(raw.length - 1)
                    while (selected.isNotEmpty() && selected.sumOf { it.consumed } > raw.length) selected.removeAt(selected.size - 1)
                }
                keycode == ESCAPE -> {
                    if (!composing) return false
                    clearComposition()
                }
                keycode == ' '.code -> {
                    if (!composing) return false
                    if (!selectCandidate(0)) commitRaw()
                }
                keycode == RETURN -> {
                    if (!composing) return false
                    commitRaw()
                }
                // While composing, page keys are swallowed and change nothing, because this stub
                // has no pages and offers the whole list of up to MAX_CANDIDATES. librime instead
                // moves between candidate pages on these keys.
                keycode == PAGE_UP || keycode == PAGE_DOWN -> return composing
                else -> return false
            }
            changed()
            return true
        }

        private fun commitRaw() {
            commit = selected.joinToString("") { it.text } + remaining().replace("'", "")
            clearComposition()
        }

        @JvmStatic
        @Synchronized
        fun getCompositionText(): String =
            if (raw.isEmpty()) "" else selected.joinToString("") { it.text } + display(remaining())

        val compositionText: String
            @JvmName("compositionText") get() = getCompositionText()

        @JvmStatic
        @Synchronized
        fun getCandidatesWithoutSwitch(): List<RimeCandidate> =
            if (raw.isEmpty()) predictions.map { RimeCandidate(it, null) }
            else candidates().map { RimeCandidate(it.text, it.pinyin) }

        val candidatesWithoutSwitch: List<RimeCandidate>
            @JvmName("candidatesWithoutSwitch") get() = getCandidatesWithoutSwitch()

        @JvmStatic
        @Synchronized
        fun isComposing(): Boolean = raw.isNotEmpty()

        /** The keys typed for the current composition, selected parts included. */
        @JvmStatic
        val rimeRawInput: String?
            @Synchronized get() = raw.toString()

        /** The text committed by the last key or selection; reading it takes it. */
        @JvmStatic
        val rimeCommit: RimeCommit?
            @Synchronized get() = commit?.let { commit = null; RimeCommit(it) }

        /**
         * Selects a candidate of the current page: while composing it takes the syllables it
         * stands for and commits once nothing is left; otherwise it commits the prediction.
         */
        @JvmStatic
        @Synchronized
        fun selectCandidate(index: Int): Boolean {
            if (raw.isEmpty()) {
                val text = predictions.getOrNull(index) ?: return false
                predictions = emptyList()
                commit = text
                return true
            }
            val cand = candidates().getOrNull(index) ?: return false
            // A choice changes nothing about later candidate order here, so the order stays the
            // same from one use to the next, whereas librime records selections in a user
            // dictionary that reorders later candidates.
            selected.add(cand)
            changed()
            if (remaining().all { it == '\'' }) {
                commit = selected.joinToString("") { it.text }
                clearComposition()
            }
            return true
        }

        /** Offers the words that go on from the end of [text] as candidates; false when there are none. */
        @JvmStatic
        @Synchronized
        fun predictText(text: String?): Boolean {
            clearComposition()
            val last = text?.trim()?.lastOrNull()?.toString() ?: return false
            predictions = wordTable.asSequence().map { it.first }.filter { it.startsWith(last) && it.length > last.length }
                .map { it.substring(last.length) }.distinct().take(MAX_CANDIDATES).toList()
            return predictions.isNotEmpty()
        }

        @JvmStatic
        @Synchronized
        fun selectRimeSchema(schemaId: String?): Boolean {
            val id = schemaId.orEmpty().lowercase()
            schema = when {
                "stroke" in id -> Schema.STROKE
                "9" in id -> Schema.T9
                else -> Schema.PINYIN
            }
            clearComposition()
            return true
        }

        @JvmStatic
        @Synchronized
        fun clearComposition() {
            raw.setLength(0)
            selected.clear()
            changed()
        }

        @JvmStatic
        fun clearRimeComposition() = clearComposition()

        @JvmStatic
        @Synchronized
        fun destroy() {
            clearComposition()
            predictions = emptyList()
            commit = null
        }
    }
}
