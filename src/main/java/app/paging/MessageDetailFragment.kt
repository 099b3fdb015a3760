/*
 * Shows one push message in full. Once the view exists, a main-thread coroutine in the lifecycle
 * scope reads the message_id argument and fetches the message from SubPush. It then marks the
 * message read in the activity-scoped PagedThemeViewModel and copies its title, body and notice
 * time into the views. The back button navigates up.
 */
package app.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.MessageDetailBinding
import com.base.subscribe.SubPush
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import v4.BaseBindingFragment

class MessageDetailFragment : BaseBindingFragment<MessageDetailBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity get this same model
     * instance.
     */
    private val viewModel:PagedThemeViewModel by activityViewModels()
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MessageDetailBinding {
        return MessageDetailBinding.inflate(inflater,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener { navigateUp() }
        lifecycleScope.launch(Dispatchers.Main) {
            // Missing arguments, a missing id or an unknown message each end the coroutine
            // silently, which leaves the views at their layout defaults and marks nothing read.
            val messageId = arguments ?: return@launch
            val messageId2 = messageId.getString("message_id") ?: return@launch
            val pushMessage = SubPush.getMessageById(messageId2) ?: return@launch
            viewModel.markMessageAsRead(pushMessage.id)
            binding.tvTitle.text = pushMessage.title
            binding.tvContent.text = pushMessage.msg
            binding.tvTime.text = pushMessage.noticeTime
        }
    }

}
