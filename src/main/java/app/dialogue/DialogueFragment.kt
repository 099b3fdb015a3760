/*
 * Shows a vertical list of phrase categories and reloads its themes each time the fragment resumes
 * with a validated network. onViewCreated runs before onResume, so the adapter, layout manager and
 * spacing are attached before any load begins. The adapter is a fragment field, and loadThemes
 * receives it on the IO dispatcher. With no network, the fragment skips loading and may show the
 * offline panel instead.
 */
package app.dialogue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.MultiActionClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.download.NetworkUtils
import app.subscribe.ui.DispatchLambda
import v4.BaseBindingFragment
import com.valrarex.input.R
import com.lanvovio.chat.fenbetra.model.PhrasesCategory
import fenbetra.adapter.PhrasesCategoryAdapter
import databinding.DialogueBinding
import search.SpacingItemDecoration
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class DialogueFragment : BaseBindingFragment<DialogueBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogueBinding.inflate(inflater, container, false)
    }

    /**
     * Starts empty; here it is only read, by the offline check in onResume.
     */
    var items: List<PhrasesCategory> = emptyList()
    /**
     * Held by the fragment rather than its view, so one adapter instance is reused whenever the
     * view is rebuilt.
     */
    val adapter = PhrasesCategoryAdapter()

    companion object {
        const val defaultCode = 0
    }

    override fun onResume() {
        super.onResume()
        if (!NetworkUtils.isNetworkValidated()) {
            // Without a network and nothing loaded yet, show the offline panel
            if (items.isEmpty()) {
                binding.panel.root.isVisible = true
            }
            return
        }
        // Runs on every resume that has a network, so themes reload each time. The coroutine lives
        // in the fragment's lifecycleScope and is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { loadThemes(adapter, this@DialogueFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.panel.subtitleView.setOnClickListener(MultiActionClickListener(this@DialogueFragment, 24))

        var layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The cast presents DispatchLambda as the click callback type the adapter expects.
        var lambda = DispatchLambda(this@DialogueFragment, 20) as (PhrasesCategory) -> Unit
        adapter.onCategoryClick = lambda

        val itemSize = resources.getDimensionPixelSize(R.dimen.item_size)
        val horizontalSpace = resources.getDimensionPixelSize(R.dimen.item_horizontal_space)
        val decoration = SpacingItemDecoration(itemSize, horizontalSpace)

        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        binding.list.addItemDecoration(decoration)
    }
}
