/*
 * Opens the chat input panel on HandwritingKeyboardView preloaded with the given text: it hides
 * the tool entry, fills and focuses the input with the cursor at the end, notifies the visibility
 * listener, then adjusts the layout by orientation.
 */
package app.keyboard.ui2

import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

class InspirationalChatTextLambda(val keyboardView: HandwritingKeyboardView) :
    (String) -> Unit {
    override fun invoke(it: String) {
        keyboardView.binding.toolInspirationalChat.isVisible = false
        keyboardView.binding.inspirationalChatInputView.run {
            binding.importStatement.setText(it)
            binding.importStatement.setSelection(binding.importStatement.text.length)
            binding.importStatement.requestFocus()
            isVisible = true
            onVisibilityChangedListener?.invoke(true)
        }
        // In portrait the input is pinned to the parent's top, and the chat view is moved to index
        // 0 of rootLayout, the first child drawn, so later siblings draw over it.
        if (keyboardView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (keyboardView.binding.inspirationalChatInputView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                keyboardView.binding.inspirationalChatInputView.layoutParams = it
            }
            if (keyboardView.binding.fullScreenHandwritingPad.isVisible) {
                keyboardView.binding.inspirationalChatInputView.setOnClickListener(null)
            }
            // Removing first is needed because addView throws when the child already has a parent.
            keyboardView.binding.rootLayout.removeView(keyboardView.binding.inspirationalChatView)
            keyboardView.binding.rootLayout.addView(keyboardView.binding.inspirationalChatView, 0)
            keyboardView.requestLayout()
            keyboardView.invalidate()
        } else {
            (keyboardView.binding.inspirationalChatInputView.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                keyboardView.binding.inspirationalChatInputView.layoutParams = this
            }
            keyboardView.binding.inspirationalChatView.isInvisible = true
        }
    }
}
