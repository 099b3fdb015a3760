package app.config2

import android.text.Editable
import android.text.TextWatcher

/** Enables the verify page's submit button once a code has been typed. */
class PhoneTextWatcher(private val binding: VerifyInputBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        binding.submitButton.isEnabled = !s.isNullOrBlank()
    }
}
