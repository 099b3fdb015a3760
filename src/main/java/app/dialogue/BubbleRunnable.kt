/*
 * Swaps which of two views in the owner fragment's binding is showing, but only while the toggle
 * is disabled; otherwise it leaves both views as they are.
 */
package app.dialogue

import androidx.core.view.isVisible
import app.subscribe.ui.NetworkStateCallback

class BubbleRunnable(
    val owner: QuaroNixSearchFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Only touches the views while the dialogue view (not the search list) is shown
        when (kind) {
            // Kind 0 leaves the panel as the one shown view, and every other kind leaves only the
            // bubble shown, so the two views are never visible together here.
            0 -> {
                val kindValue = NetworkStateCallback.KIND_NONE
                val binding = owner.binding
                if (!binding.toggle.isEnabled) {
                    binding.panel.root.isVisible = true
                    binding.bubble.isVisible = false
                }
            }
            else -> {
                val kindValue = NetworkStateCallback.KIND_NONE
                val binding = owner.binding
                if (!binding.toggle.isEnabled) {
                    binding.panel.root.isVisible = false
                    binding.bubble.isVisible = true
                }
            }
        }
    }
}
