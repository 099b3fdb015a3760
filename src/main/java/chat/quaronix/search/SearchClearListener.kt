/*
 * Click handler for a ChatSearchView icon. Kind 0 runs a search; any other kind clears the query,
 * drops focus and hides the clear icon, then invokes doOnClear last, once the field is already
 * empty.
 */
package chat.quaronix.search

import android.view.View
import com.lanvovio.chat.quaronix.ui.ChatSearchView

/**
 * Clear Icon Listener
 */
class SearchClearListener(
    private val searchView: ChatSearchView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> searchView.search()
            else -> {
                // 清空编辑框
                searchView.binding.edtSearch.text = null
                // 取消焦点，隐藏光标
                searchView.binding.edtSearch.clearFocus()
                // 隐藏清空图标
                searchView.binding.imageView.visibility = View.GONE
                // 触发清空后的回调
                searchView.doOnClear?.invoke()
            }
        }
    }
}
