/*
 * Keeps the cached clipboard text in ClipboardHolder matching the system clipboard's first item,
 * fetching the clipboard service lazily on the first change, and asks the keyboard to show its
 * clipboard suggestion only when that text is new and non-null.
 */
package app.keyboard.ui2

import android.content.ClipboardManager
import android.content.Context
import app.deviceid.ClipboardHolder

/**
 * 剪贴板变更监听器
 * 当剪贴板内容变化且不为空时，记录新内容并通知键盘显示剪贴板内容提示
 */
internal class ClipboardChangeListener(
    private val context: Context,
    private val keyboard: HandwritingKeyboardView
) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        if (ClipboardHolder.clipboardManager == null) {
            ClipboardHolder.clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val clip = ClipboardHolder.clipboardManager?.primaryClip
        val newText = if (clip != null && clip.itemCount > 0) {
            clip.getItemAt(0).coerceToText(context).toString()
        } else {
            null
        }
        val changed = ClipboardHolder.clipText != newText
        if (changed) {
            ClipboardHolder.clipText = newText
        }
        // Copying the same text twice gives no second suggestion, and an emptied clipboard only
        // resets the cache to null.
        if (changed && newText != null) {
            keyboard.showClipboardSuggestion()
        }
    }
}
