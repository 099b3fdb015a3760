package androidx.navigation

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.config2.PhoneInputBinding
import kotlinx.coroutines.Dispatchers
import app.dialogue.DialogueFragment
import app.dialogue.loadThemes
import app.download.NetworkUtils
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.lanvovio.ime.ui.widget.chat.InspirationalChatInputView
import com.lanvovio.ime.ui.widget.chat.KeyboardChatSearchView
import com.lanvovio.ime.ui.widget.keyboard.CandidatesDetailInputView
import kotlinx.coroutines.launch
import ui.binding.PanelBinding

/**
 * Click listener of several screens, picked by [kind]: 15 closes the calculator's number panel,
 * 18 folds the keyboard's candidate detail view, 16 sends the inspirational chat's input,
 * 17 closes the keyboard's chat-script search, 19 closes its activity, 24 retries the phrase
 * categories, 27 closes its dialog, 10 empties the SMS sheet's phone field. The owner's type
 * must match its kind.
 */
class MultiActionClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            10 -> PlPhoneInputFrag.clearPhone(owner as PhoneInputBinding, v!!)
            15 -> (owner as PanelBinding).rootLayout.visibility = View.GONE
            18 -> (owner as CandidatesDetailInputView).visibility = View.INVISIBLE
            16 -> (owner as InspirationalChatInputView).run {
                onFinishInputListener?.invoke(getCurrentText())
            }
            17 -> (owner as KeyboardChatSearchView).clearSearch()
            19 -> (owner as Activity).finish()
            24 -> {
                val fragment = owner as DialogueFragment
                if (NetworkUtils.isNetworkValidated()) {
                    fragment.binding.panel.root.visibility = View.GONE
                    fragment.lifecycleScope.launch(Dispatchers.IO) { loadThemes(fragment.adapter, fragment) }
                }
            }
            27 -> (owner as DialogFragment).dismiss()
        }
    }
}
