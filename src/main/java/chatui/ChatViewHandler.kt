package chatui

import com.lanvovio.ime.ui.widget.chat.KeyboardInspirationalChatView
import common.LoadState
import toast.ToastUtil

/**
 * Callbacks of [KeyboardInspirationalChatView], picked by [kind]: 0 tells whether the tab may
 * change (not while a reply is being made), 1 shows the express tab, 2 reloads for a user who
 * logged in or switched, any other kind closes the panel.
 */
class ChatViewHandler(
    private val view: KeyboardInspirationalChatView,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        when (kind) {
            0 -> {
                if (view.viewModel.sendState == LoadState.LOADING) {
                    ToastUtil.showToast(view, "当前正在生成回复，请稍后")
                    return false
                }
            }
            1 -> view.binding.tabView.selectExpressTab()
            2 -> view.load()
            else -> view.reset()
        }
        return true
    }
}
