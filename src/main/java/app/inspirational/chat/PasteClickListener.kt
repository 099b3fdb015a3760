/*
 * Pastes the first clipboard item into the tab view. On success it shows the text in badgeText,
 * hides the thumbnail, subtitle and footer, and shows coverImage. With no clip, or a clip with no
 * items, it shows a toast. The ClipboardManager is looked up once and cached in ClipboardHolder,
 * so later clicks and other users of that holder share it. Both clickAction branches run the same
 * steps.
 */
package app.inspirational.chat

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.deviceid.ClipboardHolder
import toast.ToastUtil
import com.lanvovio.chat.inspirational.ui.InspirationalChatTabView

class PasteClickListener(private val context: Context, private val tabView: InspirationalChatTabView, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
            // The lookup runs only while the holder is empty, so the system service is fetched at
            // most once per holder lifetime.
            if (ClipboardHolder.clipboardManager == null) {
                val systemService = context.getSystemService("clipboard")
                ClipboardHolder.clipboardManager = systemService as ClipboardManager
            }
            var clip = ClipboardHolder.clipboardManager?.primaryClip
            // coerceToText turns non-text items such as URIs into text, and an empty string still
            // counts as pasted text. Null arises only from a missing clip or one with no items.
            val text = clip?.let { clipData ->
                if (clipData.itemCount > 0) clipData.getItemAt(0).coerceToText(context).toString() else null
            }
            if (text == null) {
                ToastUtil.showToast(tabView, "请先复制TA的话")
            } else {
                // The preview widgets are hidden before badgeText and coverImage are shown, so the
                // pasted text replaces the preview in the same spot.
                tabView.binding.thumbnailImage.visibility = View.GONE
                tabView.binding.subtitleView.visibility = View.GONE
                tabView.binding.footerLayout.visibility = View.GONE
                tabView.binding.badgeText.visibility = View.VISIBLE
                tabView.binding.coverImage.visibility = View.VISIBLE
                tabView.binding.badgeText.text = text
            }
            }
            else -> {
            // Any clickAction other than 0 lands here and behaves exactly like branch 0.
            if (ClipboardHolder.clipboardManager == null) {
                val systemService2 = context.getSystemService("clipboard")
                ClipboardHolder.clipboardManager = systemService2 as ClipboardManager
            }
            var clip2 = ClipboardHolder.clipboardManager?.primaryClip
            val text2 = clip2?.let { clipData ->
                if (clipData.itemCount > 0) clipData.getItemAt(0).coerceToText(context).toString() else null
            }
            if (text2 == null) {
                ToastUtil.showToast(tabView, "请先复制TA的话")
            } else {
                tabView.binding.thumbnailImage.visibility = View.GONE
                tabView.binding.subtitleView.visibility = View.GONE
                tabView.binding.footerLayout.visibility = View.GONE
                tabView.binding.badgeText.visibility = View.VISIBLE
                tabView.binding.coverImage.visibility = View.VISIBLE
                tabView.binding.badgeText.text = text2
            }
            }
        }
    }
}
