package util

import java.text.Normalizer

object KeyboardTextUtils {
    /** The candidate text in composed (NFC) form, so combined punctuation marks draw as one glyph. */
    @JvmStatic
    fun normalizePunctuation(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFC)
}
