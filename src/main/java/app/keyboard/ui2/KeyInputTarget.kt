package app.keyboard.ui2

import android.view.View
import app.speech3.InputSource
import app.speech3.KeyCode

/** A view that produces key codes, such as a KeyView; its host listens to it. */
interface KeyInputTarget {
    var onKeyCodeInputListener: ((View, KeyCode, InputSource) -> Unit)?

    fun interface OnKeyCodeInputListener {
        fun onKeyCodeInput(keyCode: KeyCode, source: InputSource)
    }

    fun setOnKeyCodeInputListener(listener: OnKeyCodeInputListener) {
        onKeyCodeInputListener = { _, keyCode, source -> listener.onKeyCodeInput(keyCode, source) }
    }
}
