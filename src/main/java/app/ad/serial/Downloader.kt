package app.ad.serial

/**
 * The comparator T9Pinyin sorts matched syllables with ([kind] 6): longer syllables first, so the
 * one spelling the most typed digits leads; syllables of equal length keep their table order.
 */
class Downloader(private val kind: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int = b.length.compareTo(a.length)
}
