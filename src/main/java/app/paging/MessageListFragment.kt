/*
 * Shows a banner followed by paged push messages in one vertical list. onViewCreated wires the
 * back and retry buttons, builds the adapter with a load-state listener, and combines it with
 * BannerAdapter and spacing. showMessagesIfOnline checks the network. When the network is
 * validated, it shows the list, collects the view model's keyword flow while resumed, and submits
 * paging data to the adapter. Otherwise it shows an offline panel. Keyword values reach
 * markMessageAsReadById through MessageEmitter mode 0, which flags the matching row as read and
 * redraws it.
 */
package app.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingData
import com.tools.pay.entity.PushMessage
import com.valrarex.input.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.download.NetworkUtils
import app.subscribe.ui.DispatchLambda
import app.subscribe.ui.MultiActionLambda
import app.subscribe.ui.MultiActionLambda2
import app.core2.AppContextHolder
import databinding.MessageListBinding
import kotlinx.coroutines.launch
import v4.BaseBindingFragment
import prefs.AppPrefs

class MessageListFragment : BaseBindingFragment<MessageListBinding>() {
    /**
     * Assigned in onViewCreated; calling markMessageAsReadById before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageListAdapter: MessageListAdapter

    /**
     * Scoped to the host activity, so the same view model instance outlives this fragment's view.
     */
    private val viewModel: PagedThemeViewModel by activityViewModels()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): MessageListBinding {
        return MessageListBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            activity?.finish()
        }

        binding.panel.subtitleView.setOnClickListener {
            // Tapping the offline panel's subtitle runs the network check again.
            showMessagesIfOnline()
        }
        binding.header.labelView.text = "暂无消息"

        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        messageListAdapter = MessageListAdapter(DispatchLambda(this, 21))
        messageListAdapter.addLoadStateListener(
            MultiActionLambda2(
                7,
                this,
                messageListAdapter
            )::invoke
        )

        binding.messageList.let {
            it.layoutManager = layoutManager
            // The banner adapter's rows come before the message rows in the combined list.
            it.adapter = ConcatAdapter(
                BannerAdapter(
                    MultiActionLambda(
                        this@MessageListFragment,
                        18
                    )
                ),
                messageListAdapter
            )

            it.addItemDecoration(
                SpaceItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.list_item_padding),
                    resources.getDimensionPixelOffset(R.dimen.list_item_padding)
                )
            )
        }

        // Network state is checked when the view is created and again on retry. The scope is
        // cancelled when the view is destroyed.
        showMessagesIfOnline()

        // The tip shows on every view creation until this preference becomes true.
        if (!AppPrefs.getPreferences().getBoolean(
            "has_notification_tip_dialog_shown",
            false
        )
        ) {
            AppContextHolder.showNotificationTip(requireContext(), parentFragmentManager, null)
        }
    }

    private fun showMessagesIfOnline() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (NetworkUtils.isNetworkValidated()) {
                binding.messageList.visibility = View.VISIBLE
                binding.panel.rootLayout.visibility = View.GONE
                // A child coroutine is needed because collectLatest below suspends for as long as
                // the flow runs, so nothing placed after it would execute.
                launch {
                    // Collection starts each time the view resumes and is cancelled when it
                    // pauses.
                    repeatOnLifecycle(
                        Lifecycle.State.RESUMED
                    ) {
                        viewModel.keyword.collect(MessageEmitter(this@MessageListFragment, 0))
                    }
                }
                // collectLatest cancels an in-progress submitData when a newer PagingData arrives,
                // so only the latest generation is shown.
                @Suppress("UNCHECKED_CAST")
                (viewModel.pagedItems as Flow<PagingData<PushMessage>>).collectLatest { pagingData ->
                    messageListAdapter.submitData(pagingData)
                }
            } else {
                binding.messageList.visibility = View.GONE
                binding.panel.rootLayout.visibility = View.VISIBLE
            }
        }
    }

    private inner class SpaceItemDecoration(
        private val spaceHorizontal: Int,
        private val spaceVertical: Int
    ) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        /**
         * Every row gets side and bottom space, but only position 0 also gets top space, so gaps
         * between rows are not doubled. For example, with a 16px padding the first row has 16
         * above and below it, and the second row has 0 above and 16 below, leaving 16 between
         * them.
         */
        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            outRect.left = spaceHorizontal
            outRect.right = spaceHorizontal
            outRect.bottom = spaceVertical

            // The position is counted across the whole concatenated list, banner rows included.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spaceVertical
            } else {
                outRect.top = 0
            }
        }
    }

    fun markMessageAsReadById(messageId: String) {
        val snapshot = messageListAdapter.snapshot()
        // 按 ID 查找消息的位置
        val index = snapshot.items.indexOfFirst { it.id == messageId }
        // indexOfFirst returns -1 when no item matches, which equals NO_POSITION, so unknown IDs
        // change nothing.
        if (index != RecyclerView.NO_POSITION) {
            // The read flag is set on the snapshot's item rather than through new PagingData, and
            // notifyItemChanged then rebinds that row to show it.
            snapshot.items[index].read = 1
            messageListAdapter.notifyItemChanged(index)
        }
    }
}
