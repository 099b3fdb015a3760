/*
 * Hosts a four-page ViewPager2 with four clickable tab labels and an animated indicator. Clicking
 * a label calls selectTab, which clears the shared theme input when leaving page 0 and pushes the
 * matching PanelTab into the fragment-scoped TabViewModel, whose currentTab is observed for the
 * view's lifetime. Page changes reported by the pager go to updateTabStyle, which moves the
 * highlight, bolding and Lottie indicator onto the selected label. On first launch a preference
 * forces page 1 and is then cleared, so later launches use the argument or page 0.
 */
package app.dialogue

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.theme.ui.SettingsPagerAdapter
import app.base.BaseFragment
import app.subscribe.ui.DispatchLambda
import app.tabs.viewmodel.PanelTab
import app.tabs.viewmodel.TabViewModel
import home.ads.InputViewModel
import app.ui.binding.AlertDialogBinding
import prefs.AppPrefs

/**
 * 首页主碎片（承载多页 ViewPager2）
 */
class HomeMainFragment : BaseFragment() {
    internal lateinit var homeMainFragmentBinding: AlertDialogBinding
    private lateinit var pagerAdapter: SettingsPagerAdapter
    /**
     * Label currently styled as selected; it stays null until the first onPageSelected, and
     * updateTabStyle uses it to restore the old label.
     */
    internal var selectedLabel: TextView? = null
    internal val mainViewModel: TabViewModel by viewModels()
    /**
     * Activity-scoped, so the theme input it holds is shared with other fragments of the same
     * activity.
     */
    private val themeViewModel: InputViewModel by activityViewModels()
    fun selectTab(
        index: Int
    ) {
        // Ignores calls arriving while the fragment is not attached to its activity.
        if (!isAdded) return
        // 离开主题页时清空输入内容
        if (index != 0) {
            themeViewModel.themeSource = ""
        }
        // Index to tab: 0 Theme, 1 Speech, 2 Chat, 3 Expressions; any other index changes nothing
        // here beyond clearing the theme source.
        when (index) {
            1 -> mainViewModel.setTab(PanelTab.Speech)
            2 -> mainViewModel.setTab(PanelTab.Chat)
            3 -> mainViewModel.setTab(PanelTab.Expressions)
            0 -> mainViewModel.setTab(PanelTab.Theme)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = AlertDialogBinding.inflate(LayoutInflater.from(requireContext()))
        homeMainFragmentBinding = inflate
        return inflate.root
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = SettingsPagerAdapter(this)
        homeMainFragmentBinding.pager.adapter = pagerAdapter
        homeMainFragmentBinding.firstTab.setOnClickListener { selectTab(0) }
        homeMainFragmentBinding.secondTab.setOnClickListener { selectTab(1) }
        homeMainFragmentBinding.thirdTab.setOnClickListener { selectTab(2) }
        homeMainFragmentBinding.fourthTab.setOnClickListener { selectTab(3) }
        // Styling follows the pager's selected page rather than the clicks, so swipes also update
        // the labels.
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                when (i) {
                    0 -> updateTabStyle(this@HomeMainFragment, homeMainFragmentBinding.firstTab as TextView)
                    1 -> updateTabStyle(this@HomeMainFragment, homeMainFragmentBinding.secondTab as TextView)
                    2 -> updateTabStyle(this@HomeMainFragment, homeMainFragmentBinding.thirdTab as TextView)
                    3 -> updateTabStyle(this@HomeMainFragment, homeMainFragmentBinding.fourthTab as TextView)
                }
            }
        }
        homeMainFragmentBinding.pager.registerOnPageChangeCallback(pageChangeCallback)
        homeMainFragmentBinding.tabIndicator.setAnimation("lottie_animation/home_main_tab_selected_lottie.json")

        // First boot forces page 1; a later launch with no arguments gets defaultTab 0, or the
        // value of default_home_main_tab when it is set.
        val isFirst = AppPrefs.prefs().getBoolean("first_boot_home_main_fragment", true)
        val defaultTab = if (!isFirst) arguments?.getInt("default_home_main_tab", DEFAULT_TAB) ?: DEFAULT_TAB else 1
        if (isFirst) {
            selectTab(1)
            // Clearing the flag here makes only the very first view creation take the forced
            // branch.
            AppPrefs.prefs().edit().putBoolean("first_boot_home_main_fragment", false).apply()
        } else {
            selectTab(defaultTab)
        }
        // Jumps without animation so the pager starts on the same page that selectTab chose.
        homeMainFragmentBinding.pager.setCurrentItem(defaultTab, false)
        mainViewModel.currentTab.observe(
            viewLifecycleOwner,
            FunctionObserver(DispatchLambda(this, 18))
        )
    }
    companion object {
        private const val DEFAULT_TAB = 0

        @JvmStatic
        fun updateTabStyle(
            fragment: HomeMainFragment,
            label: TextView
        ) {
            // The new label still has the unselected style, so it is copied to the previous one.
            val previous = fragment.selectedLabel
            // Runs only when another label was highlighted; on the first call, with previous null,
            // just the new label is styled.
            if (previous != null && previous !== label) {
                previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, label.textSize)
                previous.setTextColor(label.textColors)
                previous.paint.isFakeBoldText = false
                previous.invalidate()
            }
            label.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                fragment.resources.getDimension(R.dimen.size32)
            )
            label.setTextColor(fragment.requireContext().getColor(R.color.home_main_text_selected_color))
            label.paint.isFakeBoldText = true
            // Rewinding to 0 restarts the Lottie indicator from its beginning on every selection.
            fragment.homeMainFragmentBinding.tabIndicator.progress = 0f
            fragment.homeMainFragmentBinding.tabIndicator.playAnimation()
            val params = fragment.homeMainFragmentBinding.tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            // Constraining both start and end to the label ties the indicator horizontally to it;
            // reassigning layoutParams applies the change.
            params.startToStart = label.id
            params.endToEnd = label.id
            fragment.homeMainFragmentBinding.tabIndicator.layoutParams = params
            fragment.selectedLabel = label
        }
    }
}
