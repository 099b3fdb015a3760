package app.keyboard

/** Told the soft keyboard's height each time it changes (0 when it is hidden). */
fun interface SoftInputListener {
    fun onKeyboardHeightChanged(height: Int)
}
