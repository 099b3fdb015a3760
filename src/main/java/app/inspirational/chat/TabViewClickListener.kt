/*
 * Routes one click to a tab view action chosen by clickAction. Actions 0 and 1 switch to the reply
 * or express tab only when onTabSelectListener returns true. Action 2 clears badgeText, reselects
 * the current tab and hides listView. Action 3 requests input with an empty string, and any other
 * value hides listView and requests input with the badge text.
 */
package app.inspirational.chat

import android.view.View
import com.lanvovio.chat.inspirational.ui.InspirationalChatTabView

class TabViewClickListener(private val tabView: InspirationalChatTabView, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
            // If no listener is set, or it returns false, the tab stays as it is.
            tabView.onTabSelectListener?.let { callback ->
                if (callback.invoke()) {
                    tabView.selectReplyTab()
                }
            }
            }
            1 -> {
            tabView.onTabSelectListener?.let { callback ->
                if (callback.invoke()) {
                    tabView.selectExpressTab()
                }
            }

            }

            2 -> {
            // The badge is cleared before the tab is reselected, so the reselected tab starts from
            // empty text.
            tabView.binding.badgeText.text = ""
            when (tabView.currentTab) {
                ChatTab.HELP_REPLY -> tabView.selectReplyTab()
                ChatTab.HELP_EXPRESS -> tabView.selectExpressTab()
            }
            tabView.binding.listView.visibility = View.GONE
            }
                3 -> {
            tabView.onRequestInputListener?.invoke("")
            }
            else -> {
            tabView.binding.listView.visibility = View.GONE
                // The badge text is read at click time, so text pasted into badgeText earlier is
                // what gets handed over.
                tabView.onRequestInputListener?.invoke(
                    tabView.binding.badgeText.text.toString()
                )
            }
        }
    }
}
