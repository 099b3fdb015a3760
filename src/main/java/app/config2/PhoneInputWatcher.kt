/*
 * Watches the phone-number field as it is edited. It shows or hides the clear icon, enables the
 * next button according to a pattern check, and shows a toast for an invalid number.
 */
package app.config2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.valrarex.input.R
import java.util.regex.Pattern

class PhoneInputWatcher(private val binding: PhoneInputBinding, private val fragment: PlPhoneInputFrag) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val phoneValue = s?.toString()  // 处理 null 安全
        // Null or blank input hides the clear icon and disables the next button, then returns
        // before any pattern check.
        if (phoneValue.isNullOrBlank()) {
            binding.ivClearInput.visibility = View.GONE
            binding.btnNext.isEnabled = false
            return
        }
        binding.ivClearInput.visibility = View.VISIBLE
        val isPhoneValid = phoneValue.isNotEmpty() && Pattern.matches("", phoneValue)
        binding.btnNext.isEnabled = isPhoneValid
        // The toast can appear only when the text is exactly 11 characters long. It fires again on
        // each edit that leaves 11 characters failing the check.
        if (phoneValue.length == 11) {
            if (!(phoneValue.isNotEmpty() && Pattern.matches("", phoneValue))) {
                Toast.makeText(fragment.requireContext(), R.string.pl_phone_invalid, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
