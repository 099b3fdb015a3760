/*
 * Shows a list of keyboard themes and lets the user apply one. onViewCreated registers a network
 * callback, builds a ThemeAdapter over `themes`, and sets a click handler. The handler logs
 * analytics and sends non-VIP users to the membership screen for any theme other than "经典".
 * Otherwise it downloads or applies the theme behind a progress dialog. The list starts with one
 * "经典" entry and is replaced when collectMaterials delivers usable skins, so `themes` and the
 * adapter's list are always reassigned together.
 */
package app.dialogue

import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvent
import app.analytics.logEvent
import app.databinding.HomeThemeBinding
import app.dialog2.AutoDismissDialogFragment
import app.download.NetworkUtils
import app.keyboard.ui.EventHandler
import app.materials.collectMaterials
import app.subscribe.ui.NetworkStateCallback
import app.theme.ui.FooterAdapter
import app.theme.ui.ThemeAdapter
import app.user.session.UserSession
import com.lanvovio.ime.ui.theme.model.HomeTheme
import com.valrarex.input.member.activity.HomeMemberActivity
import home.ads.InputViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.installer.ThemeManager
import app.base.BaseFragment

class HomeThemeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it can only be read from onViewCreated onward.
     */
    private lateinit var homeThemeFragmentBinding: HomeThemeBinding
    var themeAdapter: ThemeAdapter? = null
    val spacing by lazy { resources.getDimensionPixelOffset(R.dimen.space_16) }
    private val width by lazy { resources.getDimensionPixelOffset(R.dimen.ctw_52) }
    private val height by lazy { resources.getDimensionPixelOffset(R.dimen.cth_40) }
    /**
     * Lets the list show the free entry before materials arrive; the collector replaces it rather
     * than mutating it.
     */
    var themes = mutableListOf(
        HomeTheme(name = "经典")
    )
    /**
     * Kept in a field so the later main-thread step can dismiss the same dialog it showed.
     */
    var presenter: AutoDismissDialogFragment? = null

    /**
     * Shared with the host activity; its themeSource picks the "source" value logged with each
     * event.
     */
    private val viewModel by activityViewModels<InputViewModel>()

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it lives exactly as long
     * as the view.
     */
    private val networkCallback = NetworkStateCallback(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        homeThemeFragmentBinding = HomeThemeBinding.inflate(LayoutInflater.from(requireContext()))
        return homeThemeFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NetworkUtils.unregisterCallback(networkCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        NetworkUtils.registerCallback(networkCallback)

        themeAdapter = ThemeAdapter(themes, Size(width, height)) { homeTheme ->
            val clickEvent = AnalyticsEvent.SKIN_USER_CLICK
            clickEvent.setParams(
                mapOf("content" to homeTheme.name, "source" to (if (viewModel.themeSource == "keyboard") "键盘" else "页面"))
            )
            logEvent(clickEvent)
            // A non-VIP user tapping any theme but "经典" only gets HomeMemberActivity with source
            // "skin"; nothing is applied.
            if (!UserSession.isVipOrTrialActive() && homeTheme.name != "经典") {
                startActivity(Intent(requireContext(), HomeMemberActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putString("source", "skin")
                    })
                })
            } else {
                lifecycleScope.launch {
                    // Downloadable themes go to ThemeManager with the full list; local ones are
                    // applied directly after the dialog appears.
                    if (ThemeManager.needDownload(homeTheme)) {
                        withContext(Dispatchers.Main) {
                            presenter = AutoDismissDialogFragment()
                            presenter?.show(childFragmentManager, "progress")
                        }

                        // The callback (on the main thread) refreshes the old and new current
                        // rows and dismisses the dialog.
                        ThemeManager.downloadTheme(homeTheme, themes, EventHandler(this@HomeThemeFragment, 2))
                    } else {
                        withContext(Dispatchers.Main) {
                            presenter = AutoDismissDialogFragment()
                            presenter?.show(childFragmentManager, "progress")
                        }
                        // Short pause before the theme is applied
                        delay(200L)
                        ThemeManager.setCurrentTheme(homeTheme.name)
                        val successEvent = AnalyticsEvent.SKIN_OPEN_SUCCESS
                        successEvent.setParams(
                            mapOf("content" to homeTheme.name, "source" to (if (viewModel.themeSource == "keyboard") "键盘" else "页面"))
                        )
                        logEvent(successEvent)
                        withContext(Dispatchers.Main) {
                            presenter?.dismiss()
                            // A full refresh redraws both the previously current row and the new
                            // one.
                            themeAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        homeThemeFragmentBinding.themeList.apply {
            layoutManager = LinearLayoutManager(this.context)
            // The footer adapter is listed first, so its items sit above the themes.
            adapter = ConcatAdapter(FooterAdapter(), themeAdapter!!)
            addItemDecoration(ThemeSpacingDecoration(this@HomeThemeFragment))
        }

        //加载皮肤数据。
        collectMaterials(lifecycleScope) { materials ->
            if (materials == null || materials.skinList.isNullOrEmpty()) return@collectMaterials
            val _skins = mutableListOf<HomeTheme>()
            materials.skinList?.forEach { skin ->
                if (skin.attachment.isNullOrBlank() && skin.name != "经典") return@forEach
                _skins.add(skin)
            }
            // If filtering removes every skin, the current list is kept.
            if (_skins.isNotEmpty()) {
                themes = _skins
                themeAdapter?.themes = themes
                themeAdapter?.notifyDataSetChanged()
            }
        }
    }

}
