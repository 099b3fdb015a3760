/*
 * Turns chat view-model state into UI changes for the keyboard chat view, with one behavior per
 * integer mode. ChatViewUpdater is a no-argument function object, so a caller can hold it as a
 * callback and invoke it whenever state changes. Mode 0 returns a Boolean that gates new requests;
 * every other mode returns after update() has changed visibility, adapter lists, toasts or the
 * title. Modes 1 and 3 use the view-state and search-state ordinals, so reordering either enum
 * changes which branch runs. CharacterAdapter.pendingStyles is shared across calls and holds the
 * styles loaded most recently.
 */
package app.chatui

import android.content.res.Configuration
import android.view.View
import app.core2.AppContextHolder
import app.core2.SearchState
import app.inspirational.chat.CharacterAdapter
import toast.ToastUtil
import com.lanvovio.ime.ui.widget.chat.KeyboardInspirationalChatView

/**
 * Callbacks of [KeyboardInspirationalChatView], picked by [mode]:
 * 0 tells whether a new reply may be requested, 1 updates visibility for the view state,
 * 2 reacts to the search state, any other value shows the remaining quote.
 */
class ChatViewUpdater(
    val view: KeyboardInspirationalChatView,
    val mode: Int
) : () -> Any {

    /**
     * Only mode 0 produces a meaningful value; for every other mode the result is Unit from
     * update(), and callers should treat it as nothing.
     */
    override fun invoke(): Any = when (mode) {
        0 -> {
            // While a reply is loading, the request is refused with a toast and false; in any
            // other search state it is allowed.
            if (view.viewModel.searchState == SearchState.LOADING) {
                ToastUtil.showToast(view, "当前正在生成回复，请稍后")
                false
            } else {
                true
            }
        }
        else -> update()
    }

    /**
     * Updates dialogue view content and visibility.
     */
    fun update() {
        when (mode) {
            1 -> {
                val viewState = view.viewModel.viewState
                val adapter = view.adapter
                val binding = view.binding

                // Branches follow the declaration order of the view state
                when (viewState.ordinal) {

                    // When pendingStyles still holds styles from an earlier load, the style
                    // container stays visible; otherwise it is hidden. The chat tab is visible in
                    // both cases.
                    0, 1 -> {
                        if (CharacterAdapter.pendingStyles.isNotEmpty()) {
                            binding.container.visibility = View.VISIBLE
                            binding.dialogueView.rootLayout.visibility = View.INVISIBLE
                            binding.tabView.rootLayout.visibility = View.INVISIBLE
                            binding.inspirationalChatTab.visibility = View.VISIBLE
                        } else {
                            binding.container.visibility = View.INVISIBLE
                            binding.dialogueView.rootLayout.visibility = View.INVISIBLE
                            binding.tabView.rootLayout.visibility = View.INVISIBLE
                            binding.inspirationalChatTab.visibility = View.VISIBLE
                        }
                    }

                    2 -> {
                        binding.container.visibility = View.VISIBLE
                        binding.dialogueView.rootLayout.visibility = View.INVISIBLE
                        binding.tabView.rootLayout.visibility = View.INVISIBLE
                        binding.inspirationalChatTab.visibility = View.VISIBLE
                        // The shared pendingStyles is replaced rather than appended to, so it
                        // mirrors the view model's styles exactly. Later calls for states 0, 1 and
                        // 3 rely on it to decide whether the container stays visible.
                        val list = view.viewModel.styles
                        CharacterAdapter.pendingStyles.clear()
                        CharacterAdapter.pendingStyles.addAll(list)
                        // The differ receives a separate copy from toList(), not the view model's
                        // list or pendingStyles, so later changes to either do not reach the list
                        // it holds.
                        adapter.differ.submitList(list.toList())
                    }

                    3 -> {
                        if (CharacterAdapter.pendingStyles.isNotEmpty()) {
                            binding.container.visibility = View.VISIBLE
                            binding.dialogueView.rootLayout.visibility = View.INVISIBLE
                            binding.tabView.rootLayout.visibility = View.INVISIBLE
                            binding.inspirationalChatTab.visibility = View.VISIBLE
                        } else {

                            // With no styles, the tab view is shown in place of the container. The
                            // chat tab is removed from layout (GONE) in any non-portrait
                            // orientation and stays visible in portrait.
                            binding.container.visibility = View.INVISIBLE
                            binding.dialogueView.rootLayout.visibility = View.INVISIBLE
                            binding.tabView.rootLayout.visibility = View.VISIBLE
                            binding.inspirationalChatTab.visibility =
                                if (view.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                        }
                    }

                    // The dialogue view is the only one of the three root panels shown here.
                    4 -> {
                        binding.container.visibility = View.INVISIBLE
                        binding.dialogueView.rootLayout.visibility = View.VISIBLE
                        binding.tabView.rootLayout.visibility = View.INVISIBLE
                        binding.inspirationalChatTab.visibility = View.VISIBLE
                    }
                }

            }
            2 -> {
                val state = view.viewModel.searchState
                val adapter = view.adapter

                when (state) {
                    SearchState.LOADING -> {
                        // 加载中时，为当前选中项启动动画
                        val selectedPosition = adapter.selectedPosition
                        // A selectedPosition of -1 means no item is selected, so no animation
                        // payload is sent.
                        if (selectedPosition != -1) {
                            adapter.notifyItemChanged(selectedPosition, "start_animation")
                        }
                    }
                    else -> {
                        // 对于非 LOADING 状态，统一停止可能存在的动画高亮
                        val selectedPosition = adapter.selectedPosition
                        if (selectedPosition != -1) {
                            // After the stop payload, the selection is reset to -1. A later
                            // non-loading call then finds nothing selected and sends no second
                            // stop payload.
                            adapter.notifyItemChanged(selectedPosition, "stop_animation")
                            adapter.selectedPosition = -1
                        }
                    }
                }

                // Branches follow the declaration order of the search state
                when (state.ordinal) {
                    2 -> {
                        val chatTab = view.binding.inspirationalChatTab
                        val list = view.viewModel.replies
                        // 更新整个列表
                        fun updateItems(replies: List<ChatReplyWithSource>?) {
                            // A null or empty result only shows a toast and leaves the previous
                            // replies and their visibility unchanged.
                            if (replies.isNullOrEmpty()) {
                                ToastUtil.showToast(chatTab, "返回结果为空")
                            } else {
                                val resAdapter = chatTab.adapter
                                val oldSize = resAdapter.replies.size
                                // 清空原有数据
                                resAdapter.replies.clear()
                                // The old size is captured before clearing, so the removal range
                                // covers every old row. For example, with 5 old replies and 3 new
                                // ones this sends removed(0, 5) and then inserted(0, 3).
                                resAdapter.notifyItemRangeRemoved(0, oldSize)

                                // 添加新数据
                                resAdapter.replies.addAll(replies)
                                resAdapter.notifyItemRangeInserted(0, replies.size)

                                // 确保 resultsView 可见
                                chatTab.binding.resultsView.visibility = View.VISIBLE
                            }
                        }
                        updateItems(list)
                    }
                    // Ordinals 3 and 4 show the same toast. Ordinals 0 and 1 get only the
                    // animation handling above.
                    3 -> {
                        ToastUtil.showToast(view, "暂无合适回复，试试别的风格或内容吧～")
                    }
                    4 -> {
                        ToastUtil.showToast(view, "暂无合适回复，试试别的风格或内容吧～")
                    }
                }
            }
            else -> {
                val quote = view.viewModel.quote
                // The order of the checks matters. A null quote comes first, then remainNum 0,
                // then remainNum equal to totalNum. So remainNum 0 with totalNum 0 takes the
                // second string. For remainNum 3 and totalNum 10, the last string is formatted
                // with 3.
                val limitText = if (quote == null) {
                    AppContextHolder.getString(R.string.chat_ui_accumulate_access)
                } else if (quote.remainNum == 0) {
                    AppContextHolder.getString(R.string.chat_ui_accumulate_returned)
                } else if (quote.remainNum == quote.totalNum) {
                    AppContextHolder.getFormattedString(R.string.chat_ui_resets_soon, quote.totalNum)
                } else {
                    AppContextHolder.getFormattedString(R.string.chat_ui_accumulate_limit_number, quote.remainNum)
                }
                view.binding.titleView.text = limitText
            }
        }
    }
}
