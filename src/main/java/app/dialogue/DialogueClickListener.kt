/*
 * Handles clicks for the owner fragment. Kind 0 switches between the dialogue view and the search
 * list, starting or stopping playback to match, and every other kind shows a "click again" toast.
 */
package app.dialogue

import android.view.View
import androidx.core.view.isVisible
import app.core2.AppContextHolder
import app.core2.ToastHelper
import app.download.NetworkUtils
import com.valrarex.input.R

class DialogueClickListener(
    val owner: QuaroNixSearchFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Switches between the dialogue view and the search list
            0 -> {
                val binding = owner.binding
                // The toggle's enabled flag is the mode state that BubbleRunnable and
                // MaterialsCallback also read: disabled means the dialogue view, and enabled means
                // the search list.
                binding.toggle.isEnabled = !binding.toggle.isEnabled
                if (!binding.toggle.isEnabled) {
                    binding.toggleText.setText(R.string.dialogue)
                    binding.dialogueSearchListView.isVisible = false
                    // Offline, the panel takes the bubble's place and playback is not resumed, so
                    // nothing plays without a validated network.
                    if (!NetworkUtils.isNetworkValidated()) {
                        binding.panel.root.isVisible = true
                        binding.bubble.isVisible = false
                    } else {
                        binding.bubble.isVisible = true
                        binding.panel.root.isVisible = false
                        owner.resumePlayback()
                    }
                } else {
                    // Entering the search list hides both the bubble and the panel and pauses the
                    // player.
                    binding.toggleText.setText(R.string.search)
                    binding.dialogueSearchListView.isVisible = true
                    binding.bubble.isVisible = false
                    binding.panel.root.isVisible = false
                    owner.pausePlayback()
                }
            }
            else -> {
                // Reached only by kinds other than 0, so it changes no view or playback state.
                val ctx = owner.requireContext()
                ToastHelper.showToast(ctx, AppContextHolder.getString(R.string.click_again))
            }
        }
    }
}
