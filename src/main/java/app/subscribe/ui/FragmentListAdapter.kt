/*
 * Feeds a ViewPager2 with fragments taken by position from the given list. The item count is fixed
 * at two, so the list needs at least two entries.
 */
package app.subscribe.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class FragmentListAdapter(activity: FragmentActivity, val fragments: ArrayList<Fragment>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = fragments[position]
}
