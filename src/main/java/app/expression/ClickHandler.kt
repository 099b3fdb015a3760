/*
 * Handles ExpressionFragment's two buttons, picked by type: 0 stops the phrase being spoken and
 * finishes the hosting activity, and any other value retries loading. A retry checks the network
 * first. If it is up, the retry hides the error layout, shows the list and tip, and restarts paged
 * phrase collection for currentPage in the fragment's lifecycle scope. Otherwise it only shows a
 * short toast.
 */
package app.expression

import kotlinx.coroutines.flow.collectLatest
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.download.NetworkUtils
import app.speech.SpeechManager
import app.coroutine.CoroutineHelper
import kotlinx.coroutines.Dispatchers

class ClickHandler(
    private val fragment: ExpressionFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            fragment.pagingAdapter?.let {
                it.speakingId = -1
                SpeechManager.stopSpeaking2()
            }
            fragment.activity?.finish()
        } else {
            if (NetworkUtils.isNetworkValidated()) {
                val b = fragment.binding!!
                
                val dialog = b.networkErrorLayout
                    dialog.root.visibility = View.GONE
                    b.usefulExpressionDetailRv.visibility = View.VISIBLE
                    b.tipTv.visibility = View.VISIBLE
                
                val request = fragment.lifecycleScope
                // Coroutine handling
                CoroutineHelper.launch(
                    request,
                    Dispatchers.IO,
                    null,
                    {
                        val query = com.bumptech.glide.c.pagedPhrases(fragment.currentPage, this)
                        // collectLatest cancels an unfinished submitData when a newer paging
                        // snapshot arrives, so only the latest one is applied.
                        query.collectLatest { value ->
                            fragment.pagingAdapter?.submitData(value)
                        }
                    },
                    2
                )
            } else {
                val mat = Toast.makeText(fragment.context, "网络未连接", Toast.LENGTH_SHORT)
                mat.show()
            }
        }
    }
}
