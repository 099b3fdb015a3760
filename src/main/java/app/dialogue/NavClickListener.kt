/*
 * Switches the main view model's panel tab, chosen by a position fixed at construction.
 */
package app.dialogue

import android.view.View
import app.tabs.viewmodel.PanelTab

class NavClickListener(
    private val fragment: HomeMainFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Positions 0, 1 and 2 select Speech, Theme and Chat. Any other value, including a
        // negative one, selects Expressions.
        when (position) {
            0 -> fragment.mainViewModel.setTab(PanelTab.Speech)
            1 -> fragment.mainViewModel.setTab(PanelTab.Theme)
            2 -> fragment.mainViewModel.setTab(PanelTab.Chat)
            else -> fragment.mainViewModel.setTab(PanelTab.Expressions)
        }
    }

}
