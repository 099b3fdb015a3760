/*
 * Hosts three tab fragments under a bottom navigation bar, creating each on first selection and
 * afterwards hiding and showing them, with hidden ones capped at STARTED. Intent extras pick the
 * starting tab and a preselected inner tab, and can open the exit-detainment dialog or the member
 * screen; onCreate and onNewIntent each run setupBottomNav, applyIntentTab and handleIntent in
 * that order. Interstitial ads may play on tab switches and on return from the member screen. Only
 * non-VIP users with the ad enabled in config and a validated network see them, limited by a
 * minimum interval and a remaining count in AdPrefs. Flags shared between these paths decide when
 * a programmatic tab selection skips the fragment switch or the ad.
 */
package com.valrarex.input.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ad.AdLoadCallback
import app.ad.DomesticAdService
import app.ad.prefs.AdPrefs
import app.ad.core.AdRequest
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import app.analytics.AnalyticsEvent
import v4.BaseActivity
import app.base.BaseFragment
import app.config2.CommonUtils2
import app.core2.AppContextHolder
import app.coroutine.CoroutineHelper
import app.dialog2.AutoDismissDialogFragment
import app.dialogue.ActionLambda
import app.dialogue.HomeMainFragment
import app.home.HomeMineFragment
import app.homecourse.HomeCourseFragment
import app.download.NetworkUtils
import app.phonelogin.callback.ExitDetainmentUtils
import app.phonelogin.callback.VipAdCallback
import app.phonelogin.callback.VipExitDetainmentCallback
import app.subscribe.ui.DeferredUiAction
import app.ui.binding.MultiVariantBinding
import app.user.session.UserSession
import app.subscribe.ui.DateFormatUtils
import app.util2.SystemUtils2
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.valrarex.input.R
import com.valrarex.input.member.activity.HomeMemberActivity
import home.ads.ContinuationHolder
import home.ads.FullscreenAdListener
import home.ads.InputViewModel
import home.ads.RewardedAdLoadListener
import home.ads.ToastOrPopupAction
import java.io.Serializable
import java.util.HashMap
import kotlin.jvm.internal.Ref

class HomeActivity : BaseActivity() {

    /**
     * Holds the theme and course source strings that applyIntentTab copies from each intent, using
     * "" when an extra is absent.
     */
    private val viewModel: InputViewModel by viewModels()
    internal lateinit var homeActivityBinding: MultiVariantBinding
    /**
     * Inner tab for HomeMainFragment read from "default_home_main_tab"; -1 or null means none was
     * requested.
     */
    private var defaultHomeTab: Int? = null

    private var homeMainFragment: HomeMainFragment? = null
    private var homeCourseFragment: HomeCourseFragment? = null
    private var homeMineFragment: HomeMineFragment? = null

    /**
     * Fragment that the next tab switch hides; it is null until the first fragment is shown.
     */
    private var currentShowFragment: BaseFragment? = null
    /**
     * True only when onCreate ran without saved state, and cleared by handleIntent once it has
     * decided on the opening member screen.
     */
    private var firstLaunch = false
    /**
     * Stops overlapping interstitial requests; showInterstitialAd resets it here only on its
     * early-return paths.
     */
    internal var isShowingInterstitial = false

    /**
     * One-shot flag consumed by the next showFragment call, which then returns before changing
     * fragments.
     */
    private var skipNextResume = false

    companion object {
        const val INITIAL_STATE = 0
        /**
         * Starts the member screen with request code 1, so that onActivityResult can offer a
         * "pay_close" interstitial when it closes.
         */
        internal fun openMemberActivity(activity: HomeActivity, source: String?) {
            val intent = Intent(activity, HomeMemberActivity::class.java).also {
                it.putExtra("source", source)
                it.putExtra("show_incentive_ad", null as? Serializable)
            }
            activity.startActivityForResult(intent, 1)
        }
    }

    private var lastBackPressTime = 0L
    /**
     * Set by applyIntentTab so that the tab selection it triggers does not also show an
     * interstitial. It remains set until some showFragment call gets past the skipNextResume
     * check.
     */
    private var skipTabSwitchAd = false

    /**
     * Built once by the first showExitDialog call; later calls reuse it and go straight to the
     * rewarded ad.
     */
    internal var exitDialog: VipExitDetainmentDialog? = null

    /**
     * True between onStart and onPause.
     */
    internal var isForeground = false

    internal var loadingDialog: AutoDismissDialogFragment? = null

    internal var pendingFlag = false

    /**
     * Ignores both arguments and always clears the status and navigation bar flags held by the
     * base class.
     */
    public override fun setupBars(flag: Boolean, flag1: Boolean) {
        statusBarFlag = false
        navigationBarFlag = false
    }

    /**
     * Starts at -1, so no tab matches before the first showFragment and onResume falls back to the
     * input tab.
     */
    private var currentTab = INITIAL_STATE - 1

    internal fun launchCoroutine() {
        CoroutineHelper.launch(lifecycleScope, null, null, ContinuationHolder(this, null), 3)
    }

    /**
     * Request code 0 with RESULT_OK refreshes the user info. Request code 1 is the member screen
     * opened by openMemberActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            UserSession.refreshUserInfo()
        }
        if (requestCode == 1) {
            if (!NetworkUtils.isNetworkValidated()) {
                return
            }
            // The interstitial on return from the member screen follows the same network, VIP and
            // config checks as a tab switch, but ignores skipTabSwitchAd.
            val loadAdConfig = AdPrefs.loadAdConfig()
            val isOpen = loadAdConfig.interstitialAd.isOpen
            val isVip = UserSession.isVip()
            if (!isVip && isOpen) {
                showInterstitialAd("pay_close")
            }
        }
    }

    /**
     * Inflates the layout and binds it by hand, throwing if the bottom nav or the content
     * container is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_home, null, false)
        // id of the first required child that could not be found
        var missingId = R.id.home_bottom_nav
        val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.home_bottom_nav)
        if (bottomNav != null) {
            missingId = R.id.content
            val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content)
            if (container != null) {
                homeActivityBinding = MultiVariantBinding(view as ConstraintLayout, bottomNav, container, 3)
                setContentView(homeActivityBinding.root)

                // The item listener has to be installed before applyIntentTab sets a selection,
                // because that selection is what shows the first fragment.
                setupBottomNav(intent)
                applyIntentTab(intent, true)

                // Set after the tab is applied and before handleIntent, which reads it to decide
                // whether to open the member screen on a fresh start.
                firstLaunch = savedInstanceState == null
                handleIntent(intent)
                return
            }
        }
        // Reports the first missing required view by its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Applies a new intent like onCreate does, but without firstLaunch. If the intent carries no
     * "action_fragment", the current tab stays selected.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setupBottomNav(intent)
        applyIntentTab(intent, false)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    /**
     * Reselects the current tab's item so the bar matches currentTab; for example, currentTab 1
     * selects navActivityClass, and -1 falls back to navActivityInput.
     */
    override fun onResume() {
        super.onResume()
        if (UserSession.hasThirdPartyPayment()) {
            UserSession.refreshUserInfo()
        }
        // the selection below must not switch fragments again
        skipNextResume = true

        val selectedId = when (currentTab) {
            0 -> R.id.navActivityInput
            1 -> R.id.navActivityClass
            2 -> R.id.navActivityHome
            else -> R.id.navActivityInput
        }
        (homeActivityBinding.titleView as BottomNavigationView).selectedItemId = selectedId
    }

    override fun onStart() {
        super.onStart()
        isForeground = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any login page opened through ExitDetainmentUtils when the activity is destroyed.
        ExitDetainmentUtils.closeLoginPage()
    }

    /**
     * An intent with "show_incentive_ad" opens the exit dialog. Otherwise, with no
     * "action_fragment", a member-jump extra or a first launch sends non-VIP users to the member
     * screen.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent?.extras?.getBoolean("show_incentive_ad") == true) {
            val adPosition = intent.extras?.getString("ad_position") ?: ""
            showExitDialog(adPosition)
        } else {
            val memberJump = intent?.extras?.getString("need_jump_to_member")
            val source = intent?.extras?.getString("source")
            val action = intent?.getIntExtra("action_fragment", -1)
            if (action == null || action == -1) {
                // The member-jump case passes the intent's "source"; a plain first launch passes
                // "open_screen".
                if (memberJump != null || firstLaunch) {
                    if (!UserSession.isVip()) {
                        if (memberJump != null) {
                            openMemberActivity(this@HomeActivity, source)
                        } else {
                            openMemberActivity(this@HomeActivity, "open_screen")
                        }
                    }
                    // Cleared for VIP users as well, so the screen is never offered again for this
                    // activity instance.
                    firstLaunch = false
                }
            }
        }
    }

    /**
     * Shows the loading dialog on every call, but builds the exit dialog only on the first call.
     * The subtitle shows the incentive expiry, computed as start time plus expiration time.
     */
    internal fun showExitDialog(adPosition: String) {
        if (loadingDialog == null) {
            loadingDialog = AutoDismissDialogFragment()
        }

        loadingDialog?.let { dialog ->
            with(CommonUtils2) { dialog.showLoadingDialog(supportFragmentManager) }
        }

        if (exitDialog == null) {
            @Suppress("UNCHECKED_CAST")
            val features = SystemUtils2.getFeatureList() as List<FeatureInfo>

            val text = AppContextHolder.getFormattedString(
                R.string.exit_dialog_sub_title,
                DateFormatUtils.formatDateTime(
                    AdPrefs.getIncentiveStartTime() + AdPrefs.getIncentiveExpirationTime()
                )
            )
            val closeCallback = ActionLambda(DeferredUiAction(2, this, adPosition), 1)
            val callback = VipAdCallback(ToastOrPopupAction(this, 1))
            val callback1 = ActionLambda(ToastOrPopupAction(this, 0), 2)

            exitDialog = VipExitDetainmentDialog.newInstance("RewardedAD_state_popups").apply {
                setThemeStyle(R.style.BlackBottomDialogTheme)
                setMemberNoticeDialogTheme(R.style.MemberNoticeDialogTheme)

                // The rewarded-ad part of the dialog appears only when the incentive ad is enabled
                // in config. A remaining count of 0 or less shows the failed title and the limit
                // text; otherwise the success texts and the configured button text are shown.
                if (AdPrefs.loadAdConfig().incentiveAd.isOpen) {
                    this.setShowAdObtain(true)

                    if (AdPrefs.getIncentiveAdNumber() <= 0) {
                        this.setTitleText(AppContextHolder.getString(R.string.exit_dialog_ad_title_failed))
                        this.setSubTitleText(text)
                        this.showAdLimitText()
                    } else {
                        this.setTitleText(AppContextHolder.getString(R.string.exit_dialog_ad_title_success))
                        this.setSubTitleText(AppContextHolder.getString(R.string.exit_dialog_ad_sub_title_success))
                        this.setAdButtonText(AdPrefs.loadAdConfig().incentiveAd.btnText)
                    }
                }
                this.setFeatureData(features)

                setSubCallback(
                    VipExitDetainmentCallback(
                        this@HomeActivity,
                        this,
                        null
                    )
                )
                setAdCallback(callback)
                // Fetches the exit product with closeCallback and callback1 as the two handlers.
                fetchExitProduct(closeCallback::invoke, callback1::invoke)
            }
        } else {
            loadRewardedAd(adPosition)
        }
    }

    /**
     * Reads the tab-related extras and selects the matching nav item, which drives showFragment
     * through the listener.
     */
    private fun applyIntentTab(intent: Intent?, isInitialLaunch: Boolean) {
        val tab = intent?.getIntExtra("action_fragment", -1)

        defaultHomeTab = intent?.getIntExtra("default_home_main_tab", -1)

        viewModel.themeSource = intent?.getStringExtra("theme_source") ?: ""
        viewModel.courseSource = intent?.getStringExtra("course_source") ?: ""

        // Lets an incoming intent close an exit dialog that is already open.
        if (intent?.getBooleanExtra("dismiss_other_window", false) == true) {
            exitDialog?.dismiss()
        }

        skipTabSwitchAd = true

        // tab is null only when the intent is null, which maps to the input tab. A value of -1
        // changes the selection only on the initial launch.
        if (tab == null || tab != -1) {
            val selectedId = when (tab) {
                0 -> R.id.navActivityInput
                1 -> R.id.navActivityClass
                2 -> R.id.navActivityHome
                else -> R.id.navActivityInput
            }
            (homeActivityBinding.titleView as BottomNavigationView).selectedItemId = selectedId
        } else if (isInitialLaunch) {
            (homeActivityBinding.titleView as BottomNavigationView).selectedItemId = R.id.navActivityInput
        }

    }

    /**
     * Replaces the item listener on every intent, so showIncentiveAd always reflects the latest
     * intent.
     */
    private fun setupBottomNav(intent: Intent?) {
        // While the current intent asked for the incentive ad, tab switches pass skipAd and show
        // no interstitial.
        val showIncentiveAd = intent?.extras?.getBoolean("show_incentive_ad") ?: false

        (homeActivityBinding.titleView as BottomNavigationView).itemIconTintList = null
        (homeActivityBinding.titleView as BottomNavigationView).setOnItemSelectedListener(
            NavigationBarView.OnItemSelectedListener {
                val position = getPosition(it.itemId)
                showFragment(position, showIncentiveAd)

                return@OnItemSelectedListener true
            }
        )
        (homeActivityBinding.titleView as BottomNavigationView).menu.let { menu ->
            for (i in 0 until menu.size()) {
                // Each item view gets a long-click listener that returns true, so long presses are
                // consumed.
                val item = menu.getItem(i)
                (homeActivityBinding.titleView as BottomNavigationView).findViewById<View>(item.itemId).setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        return true
                    }
                })
            }
        }
    }


    /**
     * Maps a menu item id to a tab index; unknown ids fall back to 0.
     */
    private fun getPosition(itemId: Int): Int {
        val position = when (itemId) {
            R.id.navActivityInput -> 0
            R.id.navActivityClass -> 1
            R.id.navActivityHome -> 2
            else -> 0
        }
        return position
    }

    /**
     * Returns early once if skipNextResume is set. Otherwise it hides the current fragment, may
     * show an interstitial, then creates or reshows the fragment for the position and records it
     * in currentShowFragment and currentTab.
     */
    private fun showFragment(position: Int, skipAd: Boolean) {
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // Only tabs 1 and 2 return early on reselection. Tab 0 equals INITIAL_STATE, so
        // reselecting it hides and reshows HomeMainFragment and applies a pending defaultHomeTab.
        if (position == currentTab && currentTab != INITIAL_STATE) {
            return
        }
        // Capping the hidden fragment at STARTED pauses it, while the shown one is raised to
        // RESUMED.
        currentShowFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                .hide(fragment)
                .commit()
        }

        // An ad is considered only if no programmatic selection is pending, the network is
        // validated, the user is not VIP, the config enables interstitials and skipAd is false.
        if (skipTabSwitchAd) {
            skipTabSwitchAd = false
        } else {
            if (NetworkUtils.isNetworkValidated()) {
                val loadAdConfig = AdPrefs.loadAdConfig()
                val isOpen = loadAdConfig.interstitialAd.isOpen
                val isVip = UserSession.isVip()
                if (!isVip && isOpen && !skipAd) {
                    showInterstitialAd("switch_tab")
                }
            }
        }

        val fragmentList = supportFragmentManager.fragments

        when (position) {
            0 -> {
                val defaultTab = defaultHomeTab
                if (homeMainFragment == null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    // A fragment already registered under the same tag, for example one the
                    // FragmentManager restored, is removed in the same transaction so it is not
                    // duplicated.
                    fragmentList.find { it.tag == "HomeMainFragment" }
                        ?.let { transaction.remove(it) }
                    homeMainFragment = HomeMainFragment().apply {
                        // A new HomeMainFragment receives the inner tab as an argument; an
                        // existing one is switched with selectTab instead.
                        if (defaultTab != null && defaultTab != -1) {
                            arguments = Bundle().apply {
                                putInt("default_home_main_tab", defaultTab)
                            }
                        }
                    }
                    transaction.add(homeActivityBinding.waveView.id, homeMainFragment!!, "HomeMainFragment")
                        .commit()

                    currentTab = position
                } else {

                    supportFragmentManager.beginTransaction().apply {
                        show(homeMainFragment!!)
                            .setMaxLifecycle(homeMainFragment!!, Lifecycle.State.RESUMED)
                            .commit()
                    }
                    if (defaultTab != null && defaultTab != -1) {
                        homeMainFragment!!.selectTab(defaultTab)
                        // Cleared after use so later reselections keep the user's inner tab.
                        defaultHomeTab = null
                    }
                }
                currentShowFragment = homeMainFragment

                currentTab = 0
                supportFragmentManager.fragments.forEach {
                    Log.d("HomeActivity", "showFragment: ${it.javaClass}")
                }
            }

            1 -> {
                if (homeCourseFragment == null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    fragmentList.find { it.tag == "HomeCourseFragment" }
                        ?.let { transaction.remove(it) }
                    homeCourseFragment = HomeCourseFragment()

                    transaction.add(homeActivityBinding.waveView.id, homeCourseFragment!!, "HomeCourseFragment")
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction().apply {
                        setMaxLifecycle(homeCourseFragment!!, Lifecycle.State.RESUMED)
                            .show(homeCourseFragment!!)
                            .commit()
                    }
                }
                currentShowFragment = homeCourseFragment

                currentTab = 1
                supportFragmentManager.fragments.forEach {
                    Log.d("HomeActivity", "showFragment: ${it.javaClass}")

                }
            }

            2 -> {
                if (homeMineFragment == null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    fragmentList.find { it.tag == "HomeMineFragment" }
                        ?.let { transaction.remove(it) }

                    homeMineFragment = HomeMineFragment()
                    transaction.add(homeActivityBinding.waveView.id, homeMineFragment!!, "HomeMineFragment")
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction().apply {
                        setMaxLifecycle(homeMineFragment!!, Lifecycle.State.RESUMED)
                            .show(homeMineFragment!!)
                            .commit()
                    }
                }
                currentShowFragment = homeMineFragment

                currentTab = 2
                supportFragmentManager.fragments.forEach {
                    Log.d("HomeActivity", "showFragment: ${it.javaClass}")

                }

            }
        }
    }

    /**
     * Logs the start of the load with its position, then loads a rewarded video. isCompleted is
     * shared with the listener.
     */
    internal fun loadRewardedAd(adPosition: String) {
        val isCompleted = Ref.BooleanRef()
        val event = AnalyticsEvent.REWARDED_AD_START_LOAD
        val params = mapOf("position" to adPosition)
        event.setParams(params)

        CoroutineHelper.logEvent(event)
        val bridge = AdManagerHolder.getAdService()
        val rewardVideo = AdUnit.DOMESTIC_APP_OPEN


        val activityRef = RewardedAdLoadListener(this@HomeActivity, adPosition, isCompleted)
        bridge.loadRewardVideo(this@HomeActivity, activityRef)
    }

    /**
     * Logs the start event even when a later check skips the ad.
     */
    private fun showInterstitialAd(adPosition: String) {
        if (isShowingInterstitial) {
            return
        }
        isShowingInterstitial = true

        val event = AnalyticsEvent.AD_FULLSCREEN_START_LOAD
        val params = mapOf("position" to adPosition)
        event.setParams(params)

        CoroutineHelper.logEvent(event)

        val currentTime = System.currentTimeMillis()
        val loadAdConfig = AdPrefs.loadAdConfig()
        val adInterval = loadAdConfig.interstitialAd.adInterval
        // A configured interval of -1 means the 1-minute default.
        var minute = 1

        if (adInterval != -1) {
            minute = adInterval
        }

        val lastTime = AdPrefs.getPrefs().getLong("interstitial_ad_latest_show_time", 0)
        val number =
            AdPrefs.getPrefs().getInt("interstitial_ad_number", 10)

        // For example, with an interval of 3 the gap must be at least 180000 ms, so a last show
        // 100000 ms ago skips the ad. A stored count below 1 also skips it.
        if (currentTime - lastTime < minute * 60 * 1000 || number < 1) {
            isShowingInterstitial = false
            return
        }

        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val f = DisplayMetrics()
        wm.defaultDisplay.getMetrics(f)

        val bridge = AdManagerHolder.getAdService()
        val unit = AdUnit.DOMESTIC_INTERSTITIAL

        // The requested size is 80% of the screen width and 50% of the height; a 1080x2400 px
        // screen gives 864x1200 px before conversion to dp.
        val w = (f.widthPixels * 0.8).toInt()
        val h = (f.heightPixels * 0.5).toInt()
        val listener = FullscreenAdListener(this@HomeActivity, adPosition)

        if (bridge.isNotInitialized) {
            isShowingInterstitial = false
            return
        }
        val emptyMap = HashMap<String, Any>()
        val mediaId = bridge.getSid(unit)
        val adWidth = DomesticAdService.pxToDp(w, this@HomeActivity)
        val adHeight = DomesticAdService.pxToDp(h, this@HomeActivity)
        val adParam = AdRequest().apply {
            this.mediaId = mediaId
            this.width = adWidth
            this.height = adHeight
            this.muted = false
            this.orientation = 0
            this.extras = emptyMap
        }


        bridge.getAdManager().loadInterstitial(
            this@HomeActivity, adParam, AdLoadCallback(
                listener, unit, 1
            )
        )
    }


    /**
     * The first back press shows a toast and stores its time. A second press within 2000 ms
     * finishes the activity, and a later one shows the toast again. Back presses are always
     * consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, AppContextHolder.getString(R.string.quit_program), Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
