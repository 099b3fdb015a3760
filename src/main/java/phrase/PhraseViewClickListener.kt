/*
 * Click handler for the phrase view, with behaviour chosen by action. Action 0 closes the view: it
 * resets the adapter's speakingId, stops speech and hides the view. Any other action reloads when
 * the network is validated and otherwise shows a toast.
 */
package phrase

import android.view.View
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView
import app.download.NetworkUtils
import app.speech.SpeechManager
import toast.ToastUtil

class PhraseViewClickListener(
    val phraseView: CommonPhraseView,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val adapter = phraseView.phraseAdapter
                adapter.speakingId = -1
                SpeechManager.stopSpeaking2()
                phraseView.visibility = View.GONE
            }
            else -> {
                if (NetworkUtils.isNetworkValidated()) {
                    phraseView.reload()
                } else {
                    ToastUtil.showToast(phraseView, "")
                }
            }
        }
    }
}
