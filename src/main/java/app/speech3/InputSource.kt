package app.speech3

/** How a key code was produced on the keyboard. */
enum class InputSource {
    CLICK,
    LONG_PRESS_START,
    LONG_PRESS_SELECT,
    LONG_PRESS_END,
    SLIDE_UP,
}
