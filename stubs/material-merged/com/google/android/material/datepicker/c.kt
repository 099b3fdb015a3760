// Stand-in for com.google.android.material.datepicker.c: not a Material class but an app focus
// listener that an R8 build merged into Material's package. Only the kind callers use: 2, the
// inspirational chat's input field, which takes the keyboard's typing while it has focus.
package com.google.android.material.datepicker

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.speech3.VoiceInputController

class c(private val owner: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            VoiceInputController.updateActiveInputConnection((v as EditText).onCreateInputConnection(EditorInfo()))
        } else {
            VoiceInputController.updateActiveInputConnection(null)
        }
    }
}
