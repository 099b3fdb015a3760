package app.theme.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dialogue.DialogueFragment
import app.dialogue.HomeThemeFragment
import app.dialogue.ReadFragment
import app.dialogue.QuaroNixSearchFragment

class SettingsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Pages are listed once here and createFragment builds a new instance of each page's class, so
     * list order is the page order.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    init {
        // 初始化子Fragment列表
        fragments.add(HomeThemeFragment())
        fragments.add(ReadFragment())
        fragments.add(QuaroNixSearchFragment())
        fragments.add(DialogueFragment())
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position].javaClass.getDeclaredConstructor().newInstance()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
