/*
 * Packs four actions on HandwritingKeyboardView behind one no-argument function, chosen by kind: 0
 * flips the stored full-screen handwriting flag and refreshes the pad, 1 shows the full-screen pad
 * over the visible chat input, 2 hides the clipboard suggestion, and any other kind returns a
 * sized skin icon instead of acting.
 */
package app.keyboard.ui2

import android.graphics.drawable.Drawable
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.settings.AppSettings
import app.skin.SkinManager

class HandwritingToggleLambda(
    val keyboardView: HandwritingKeyboardView,
    val kind: Int
) : () -> Any? {

    private fun perform() {
        when (kind) {
            0 -> {
                // Negating the current setting makes each call a toggle.
                val newState = !AppSettings.isFullScreenHandwriting()
                AppSettings.prefs.edit { putBoolean("isFullScreenHandwritingMode", newState).apply() }
                keyboardView.updateFullScreenHandwritingPad(false)
            }

            1 -> {
                if (AppSettings.isFullScreenHandwriting() &&
                    keyboardView.binding.inspirationalChatInputView.isVisible
                ) {
                    with(keyboardView.binding.fullScreenHandwritingPad) {
                        elevation = 0f
                        isVisible = true
                    }
                }
            }

            else -> {
                keyboardView.hideClipboardSuggestion()
            }
        }
    }

    private fun loadIcon(): Drawable? {
        // Kind 3 gets the full-screen icon; kinds below 0 or above 3 get the narrow one, sized to
        // a square of custom_key_drawable_width.
        val resId = if (kind == 3) R.drawable.ic_full_screen else R.drawable.ic_narrow_screen
        return SkinManager.getInstance().getDrawable(resId)?.apply {
            val bounds = keyboardView.resources.getDimensionPixelOffset(R.dimen.custom_key_drawable_width)
            setBounds(0, 0, bounds, bounds)
        }
    }

    override fun invoke(): Any? {
        return if (kind in 0..2) {
            perform()
        } else {
            loadIcon()
        }
    }
}
