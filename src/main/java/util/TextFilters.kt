package util

/** The text without control and format characters, which a key label cannot draw. */
fun CharSequence.filterNonPrintableCharacters(): String =
    filterNot { Character.isISOControl(it) || Character.getType(it) == Character.FORMAT.toInt() }.toString()
