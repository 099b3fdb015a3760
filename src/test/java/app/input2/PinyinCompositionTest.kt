/*
 * Checks that in nine-key mode, digit keys fed through the "t9_pinyin" Rime schema give candidate
 * syllables after the text already pending. The shown composition keeps that pending text and
 * contains no digits. In 26-key mode the same digits give no syllables. PinyinComposition is a
 * shared object, so each test sets its mode before typing.
 */
package app.input2

import org.robolectric.RobolectricTestRunner
import com.osfans.trime.core.Rime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PinyinCompositionTest {
    private fun typeT9(digits: String) {
        // The schema is selected before any key, so the digits are read by the nine-key scheme.
        Rime.selectRimeSchema("t9_pinyin")
        // Each character's code is sent as the key code, so "94" sends two keys.
        digits.forEach { PinyinComposition.handleKey(it.code) }
    }

    @Test
    fun t9DigitsBecomeSyllablesAfterPendingText() {
        PinyinComposition.mode = InputMethod.PINYIN_9
        // Pending text represents a syllable already fixed before the new digits.
        PinyinComposition.pendingInput = "ni"
        typeT9("94")
        val syllables = PinyinComposition.getSyllables()
        // containsAll lets the engine offer more syllables than these two.
        assertTrue(syllables.containsAll(listOf("xi", "yi")))
        val shown = PinyinComposition.formatComposition()
        assertTrue(shown, shown.startsWith("ni"))
        // The string is passed as the assertion message, so a failure prints what was shown.
        assertFalse(shown, shown.any { it.isDigit() })
    }

    @Test
    fun noSyllablesOutsideNineKeyMode() {
        PinyinComposition.mode = InputMethod.PINYIN_26
        typeT9("94")
        assertEquals(emptyList<String>(), PinyinComposition.getSyllables())
    }
}
