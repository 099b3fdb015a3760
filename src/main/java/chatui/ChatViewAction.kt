/*
 * Routes the chat panel's actions by kind, and each object serves as both a no-argument and a
 * one-argument function, so one class fits listeners of either shape. Kind 3 does its work
 * whichever form is called. It reads the view model's styles state and send state, then updates
 * the style grid, the error, empty and mask views, and the reply list. It remembers the last send
 * state it acted on, so the replies are redrawn and the toast shown once per change, not on every
 * call. send reads the tab view's text and either asks for input or hands a RequestReplyParam to
 * the view model.
 */
package chatui

import android.view.View
import app.inspirational.chat.CharacterAdapter
import app.inspirational.chat.ChatTab
import com.lanvovio.chat.inspirational.model.CharacterStyle
import com.lanvovio.chat.inspirational.model.RequestReplyParam
import com.lanvovio.chat.inspirational.ui.InspirationalChatTabView
import com.lanvovio.ime.ui.widget.chat.KeyboardInspirationalChatView
import common.LoadState
import toast.ToastUtil

/**
 * Actions of [KeyboardInspirationalChatView], picked by [kind]: 0 hands the tab view's input
 * request to the keyboard, 1 reloads the styles (refresh), 2 asks replies in the style picked,
 * 3 observes the model and brings the panel up to date.
 */
class ChatViewAction(
    private val view: KeyboardInspirationalChatView,
    private val kind: Int,
) : () -> Unit, (Any?) -> Unit {
    /**
     * Starts at IDLE, so the first non-IDLE send state seen is acted on. A later call that sees
     * the same state skips the reply refresh and the toast.
     */
    private var shownSendState = LoadState.IDLE

    /**
     * arg must be a String for kind 0 and a CharacterStyle for kind 2, or the cast throws.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> view.onRequestInputListener?.invoke(arg as String)
            1 -> view.load()
            2 -> send(arg as CharacterStyle)
            else -> invoke()
        }
    }

    override fun invoke() {
        // Kinds other than 3 take the one-argument path with a null argument.
        if (kind != 3) return invoke(null)
        val model = view.viewModel
        val binding = view.binding
        if (model.bestsState == LoadState.SUCCESS) {
            // The shared static pendingStyles is refilled with the loaded styles before the differ
            // gets them.
            CharacterAdapter.pendingStyles.clear()
            CharacterAdapter.pendingStyles.addAll(model.bests)
            // toList hands the differ its own copy, so later changes to model.bests do not alter
            // the list it diffs against.
            view.adapter.differ.submitList(model.bests.toList())
        }
        // The error view's root and inner view are toggled together. The empty placeholder shows
        // only for EMPTY, so SUCCESS and LOADING hide both.
        val error = model.bestsState == LoadState.ERROR
        binding.netDiagram.root.visibility = if (error) View.VISIBLE else View.GONE
        binding.netDiagram.netDiagram.visibility = if (error) View.VISIBLE else View.GONE
        binding.placeholder.root.visibility =
            if (model.bestsState == LoadState.EMPTY) View.VISIBLE else View.GONE
        binding.mask.visibility = if (model.sendState == LoadState.LOADING) View.VISIBLE else View.GONE
        val tabView = binding.tabView
        if (model.sendState != shownSendState) {
            shownSendState = model.sendState
            when (model.sendState) {
                // The old size is read before clear. For example, 3 old and 5 new replies give a
                // removal of range 0..3, then an insertion of range 0..5.
                LoadState.SUCCESS -> {
                    val replies = tabView.adapter.replies
                    val oldSize = replies.size
                    replies.clear()
                    tabView.adapter.notifyItemRangeRemoved(0, oldSize)
                    replies.addAll(model.replies)
                    tabView.adapter.notifyItemRangeInserted(0, replies.size)
                    tabView.binding.listView.visibility = View.VISIBLE
                }
                // EMPTY and ERROR both show the same no-suitable-reply toast, and the reply list
                // is left as it was.
                LoadState.EMPTY, LoadState.ERROR ->
                    ToastUtil.showToast(view, "暂无合适回复，试试别的风格或内容吧～")
                else -> {}
            }
        }
    }

    private fun send(style: CharacterStyle) {
        val tabView = view.binding.tabView as InspirationalChatTabView
        val text = tabView.binding.badgeText.text.toString()
        // With no text and the help-reply tab open, a toast asks for the other person's words. On
        // any other tab, input is requested with an empty string, and nothing is sent either way.
        if (text.isBlank()) {
            if (tabView.currentTab == ChatTab.HELP_REPLY) {
                ToastUtil.showToast(view, "请先复制TA的话")
            } else {
                view.onRequestInputListener?.invoke("")
            }
            return
        }
        // The tab is sent as its enum ordinal, so reordering ChatTab changes the value sent.
        view.viewModel.send(RequestReplyParam(style.id, text, tabView.currentTab.ordinal))
    }
}
