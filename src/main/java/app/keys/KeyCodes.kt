@file:JvmName("KeyCodes")

package app.keys

/**
 * The Rime key code of a one-character key text: printable ASCII keys use their character code
 * (X11 keysyms), so "a" is 0x61 and "'" is 0x27; an empty text gives 0.
 */
fun toKeyCode(text: String): Int = if (text.isEmpty()) 0 else text[0].code
