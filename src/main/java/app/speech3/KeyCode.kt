/*
 * Pairs a key code with its text. maskedCode clears bits 12 to 15 (mask 0xf000), so 0x1041 becomes
 * 0x0041.
 */
package app.speech3

class KeyCode(val code: Int, val text: CharSequence) {
    val maskedCode: Int get() {
        return code and -0xf001
    }

    override fun toString(): String {
        return "KeyCode(code=0x${code.toString(16)}, text=$text)"
    }
}
