/*
 * Shows a paged phrase list with a back button, a title taken from query, and a retry layout for
 * when there is no network. onViewCreated wires ClickHandler to the back and retry buttons and
 * builds the PhrasesAdapter with a load-state footer. It then either shows the error layout or
 * starts collecting pages for currentPage on the IO dispatcher. ClickHandler repeats that load on
 * retry, reading binding, currentPage and pagingAdapter from this fragment.
 */
package app.expression

import kotlinx.coroutines.flow.collectLatest
import app.databinding.LoadStateLayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import chat.phrases.ui.PhrasesAdapter
import chat.quaronix.search.LoadStateFooterAdapter
import app.download.NetworkUtils
import app.coroutine.CoroutineHelper
import kotlinx.coroutines.Dispatchers
import v4.BaseBindingFragment

class ExpressionFragment : BaseBindingFragment<LoadStateLayoutBinding>() {

    var currentPage = 0
    var query = ""
    var pagingAdapter: PhrasesAdapter? = null
    val footerAdapter = LoadStateFooterAdapter()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return LoadStateLayoutBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.backIv.setOnClickListener(ClickHandler(this, 0))
        binding!!.titleTv.setText(query)

        val adapter = PhrasesAdapter { phrase ->
            getCachedVoicesNullable(phrase)
        }
        adapter.addLoadStateListener { loadState ->
        }
        // Assigned before the retry listener is attached, so ClickHandler finds an adapter to
        // submit pages to and to reset on back.
        pagingAdapter = adapter

        binding!!.networkErrorLayout.retryBtn.setOnClickListener(ClickHandler(this, 1))

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.usefulExpressionDetailRv.setLayoutManager(layoutManager)
        
        val resPadding = resources.getDimensionPixelSize(R.dimen.expression_footer_padding)
        footerAdapter.padding = resPadding

        // withLoadStateFooter wraps the adapter so footerAdapter shows the append load state below
        // the list; the !! relies on the assignment above.
        binding!!.usefulExpressionDetailRv.adapter = pagingAdapter!!.withLoadStateFooter(footerAdapter)

        val netState = NetworkUtils.isNetworkValidated()
        if (!netState) {
            binding!!.networkErrorLayout.root.visibility = View.VISIBLE
            binding!!.usefulExpressionDetailRv.visibility = View.GONE
            binding!!.tipTv.visibility = View.GONE
        } else {
            // Same load as ClickHandler's retry, with each new snapshot replacing an unfinished
            // submission of the previous one.
            CoroutineHelper.launch(lifecycleScope, Dispatchers.IO, null, {
                val query = com.bumptech.glide.c.pagedPhrases(currentPage, this)
                query.collectLatest { value ->
                    pagingAdapter?.submitData(value)
                }
            }, 2)
        }
    }

    private fun getCachedVoicesNullable(phrase: Any?) {
    }
}
