/*
 * Strips non-digits from each edit; mode 1 also caps the whole field at 11 digits.
 */
package app.config2

import android.text.InputFilter
import android.text.Spanned

/** Keeps only digits; mode 1 (phone number) also stops at 11 digits. */
class DigitsInputFilter(private val mode: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var digits = source.subSequence(start, end).filter { it.isDigit() }
        if (mode == 1) {
            // Room is 11 minus the text that stays outside the replaced span: 10 characters with 1
            // selected leaves 2.
            val room = 11 - (dest.length - (dend - dstart))
            if (digits.length > room) digits = digits.take(room.coerceAtLeast(0))
        }
        // Null keeps the edit unchanged when nothing was dropped.
        return if (digits.length == end - start) null else digits
    }
}
