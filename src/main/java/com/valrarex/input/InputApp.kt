/*
 * Sets up process-wide state for a keyboard app when Android creates the process. It builds a
 * KeyboardViewFactory, hooks up its listeners and voice matchers, and then, in the main process
 * only, registers lifecycle and network observers, skin appliers, crash reporting and analytics.
 * Subscription, phone login, config sync, speech and ad startup run only while
 * ApiResponse.isEnabled() is true; onCreate, initAppStep1 and initServices each check it. initAds
 * configures the ad SDK core once and then calls initServices, which launches an ad config sync.
 * The companion holds the instance, set first in onCreate, and a MainScope used for coroutines.
 */
package com.valrarex.input

import app.ad.prefs.AdPrefs
import app.ad.serial.AdSlotRegistry
import app.ad.sync.AdConfigSyncCoroutine
import app.ad.sync.AdManagerHolder
import adkit.ModuleOptions
import app.ad.serial.AdLogger
import admodule.CsjModule
import admodule.CsjModuleConfig
import admodule.GdtModule
import admodule.KsModule
import admodule.KsModuleConfig
import adreport.ReportCenter
import ads.AdInitResultCallback
import ads.AdSdkListener
import ads.CsjCustomController
import ads.KsCustomController
import adsdk.AdSdkConfig
import adsdk.AdSdkConfigBuilder
import adsdk.AdSdkCore
import adsdk.AdSdkListenerWrapper
import analytics.AnalyticsUtil
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiResponse
import app.deviceid.AppAccessor
import app.bootstrap.ActivityTracker
import app.bootstrap.AdInitCallback
import app.bootstrap.AppLifecycleObserver
import app.bootstrap.runDeferredInit
import app.bootstrap.PushNotificationHandler
import com.base.subscribe.SubConfig
import com.base.subscribe.SubInitManager
import com.base.subscribe.SubPush
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductPageParam
import com.callaren.phonelogin.PhoneLoginHelper
import com.qq.e.comm.managers.setting.GlobalSetting
import com.tools.pay.PushConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.core2.AppContextHolder
import app.input.InputManager
import app.keyboard.ui.InputCallback
import app.keyboard.ui.KeyboardViewFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.subscribe.ui.NetworkStateCallback
import loginparams.HelperParams
import loginparams.KeyParams
import loginparams.ProtocolParams
import app.download.NetworkUtils
import app.keyboard.skin.CandidatesBoolSkinApplier
import app.keyboard.skin.CandidatesRadiusSkinApplier
import app.keyboard.skin.KeyIconDrawableSkinApplier
import app.keyboard.skin.KeyIconHeightSkinApplier
import app.keyboard.skin.KeyIconWidthSkinApplier
import app.keyboard.skin.KeyLabelColorSkinApplier
import app.keyboard.skin.KeyLabelTextSizeSkinApplier
import app.keyboard.skin.KeyLabelTextSkinApplier
import app.keyboard.skin.KeySecondaryLabelColorSkinApplier
import app.keyboard.skin.KeySecondaryLabelTextSizeSkinApplier
import app.keyboard.skin.KeySecondaryLabelTextSkinApplier
import app.keyboard.skin.KeyViewStyleParser
import app.keyboard.skin.WaveLineColorSkinApplier
import skinkit.StyleParserRegistry
import skinkit.ViewBuildPass
import app.speech.SpeechManager2
import app.speech.SpeechTextSink
import stats.UmengInitializer
import subscription.LoginCallback
import theme.installer.ThemeManager
import app.util2.SystemUtils
import app.user.session.UserSession
import app.util.AppUtils
import app.speech3.ResultDispatcher
import app.speech3.KeyEventHandler
import app.speech3.VoiceInputController

class InputApp : Application() {
    @JvmField
    var startedCount = 0

    @JvmField
    var showSplashOnResume = false

    @JvmField
    val activityStack = ArrayList<android.app.Activity>()

    /**
     * Scans the running processes for the entry whose pid matches this one and returns its name.
     * It returns "" when nothing matches, and the last match when several do. onCreate calls it
     * only below API 28 and treats any exception it throws as "not the main process".
     */
    fun getCurrentProcessName(): String {
        val myPid = android.os.Process.myPid()
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName = ""
        for (info in activityManager.runningAppProcesses) {
            if (info.pid == myPid) {
                processName = info.processName
            }
        }
        return processName
    }

    /**
     * The callback is wrapped once in AdInitResultCallback, and that single wrapper goes to both
     * the core's callback holder and AdSlotRegistry. The first run must be on the main thread with
     * a non-null saved user id, or it throws.
     */
    fun initAds(callback: (Boolean) -> Unit) {
        val manager = AdManagerHolder.getInstance()
        val appName = getString(R.string.app_display_name)
        val userId = SystemUtils.loadSavedValue(this)
        // initStarted makes the SDK setup run once per process; on later calls the passed callback
        // is ignored, but initServices below still runs every time.
        if (!manager.initStarted) {
            manager.initStarted = true
            manager.initSucceeded = false
            val builder = AdSdkConfigBuilder(this)
            builder.appName = appName
            builder.appId = "YOUR_FUNAD_APP_ID"
            builder.userId = userId
            builder.logEnabled = false
            val csjConfig = CsjModuleConfig()
            csjConfig.customController = CsjCustomController()
            // Each ad network module is registered in the builder under its own string key.
            builder.modules.put("csj", CsjModule(csjConfig))
            builder.modules.put("gdt", GdtModule(ModuleOptions()))
            val ksConfig = KsModuleConfig()
            ksConfig.customController = KsCustomController()
            builder.modules.put("ks", KsModule(ksConfig))
            // Turns off the ad network's collection of installed-app status before the config
            // object is built from the builder.
            GlobalSetting.setEnableCollectAppInstallStatus(false)
            val config = AdSdkConfig(builder)
            val sdkListener = AdSdkListener(manager)
            val initCallback = AdInitResultCallback(callback)
            if (config.userId == null) {
                throw IllegalArgumentException("FunAdConfig.userId must not be null!")
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalStateException("This method could only be called on main thread.")
            }
            // A second, separate guard: if the core is already initialized, the stored config is
            // kept and only a log line is written, and only when logging is on.
            if (AdSdkCore.initialized) {
                if (AdSdkCore.config.logEnabled) {
                    AdLogger.d("Please don't init FunAdSdk duplicated.")
                }
            } else {
                AdSdkCore.config = config
                val privacySettings = config.privacySettings
                val prefs = AdPrefs.prefs
                // Personal recommendation defaults to true when the preference has never been
                // written.
                privacySettings.personalRecommend = prefs.getBoolean("key_psn_rec_s", true)
                AdSdkCore.config.callbackHolder.initCallback = initCallback
                ReportCenter.reporter.start()
                // 首次启动时间只记录一次
                if (prefs.getLong("key_flt", 0L) <= 0L) {
                    prefs.edit().putLong("key_flt", System.currentTimeMillis()).apply()
                }
                val listener: Any = sdkListener
                // Wraps the listener only if it isn't already an AdSdkListenerWrapper, so it is
                // never wrapped twice.
                AdSdkCore.listener = if (listener is AdSdkListenerWrapper) listener else AdSdkListenerWrapper(sdkListener)
                // 计时埋点，返回值未使用
                System.currentTimeMillis()
                SystemClock.currentThreadTimeMillis()
                // Marked initialized before the slot registry gets the callback and is updated, so
                // any init attempt reached from that update takes the duplicate branch.
                AdSdkCore.initialized = true
                AdSlotRegistry.callback = initCallback
                AdSlotRegistry.update(true)
                System.currentTimeMillis()
                SystemClock.currentThreadTimeMillis()
            }
        }
        // Runs on every call, including repeated ones, so each call can start another config sync.
        initServices()
    }

    /**
     * Refreshes the theme, then calls every function in AppContextHolder.pendingQueue with the new
     * orientation. Nothing here removes entries, so they run again on each change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ThemeManager.refreshTheme()
        for (fn in AppContextHolder.pendingQueue) {
            fn(newConfig.orientation)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so code reached from the later steps can use InputApp.instance.
        instance = this
        AppContextHolder.appContext = applicationContext

        // The factory, listener and voice-matcher wiring below runs in every process, before the
        // main-process check.
        val factory = KeyboardViewFactory()
        factory.keyboardType = 16
        UserSession.addListener(InputCallback.userInfoCallback)
        factory.keyCodeListener = KeyEventHandler
        // The same ResultDispatcher class serves three listeners; the second argument tells it
        // which role it plays.
        factory.handwritingListener = ResultDispatcher(factory, 0)
        factory.candidateClickListener = ResultDispatcher(factory, 1)
        factory.syllableClickListener = ResultDispatcher(factory, 2)

        // The factory receives match results, and the two matchers are registered under separate
        // integer keys.
        VoiceInputController.matchResult = factory
        VoiceInputController.registerMatcher(30, InputManager)
        VoiceInputController.registerMatcher(32, SpeechManager2())
        VoiceInputController.speechState = SpeechTextSink()

        // 只在主进程进行完整初始化
        val isMainProcess = try {
            // The main process name equals the package name. For example, a process named
            // "<package>:push" fails the comparison and takes the early return below.
            if (Build.VERSION.SDK_INT >= 28) {
                packageName == Application.getProcessName()
            } else {
                packageName == getCurrentProcessName()
            }
        } catch (e: Exception) {
            false
        }

        // Secondary processes only attach analytics, without the ApiResponse check, and skip
        // everything else.
        if (!isMainProcess) {
            AnalyticsUtil.instance.attachContext(this)
            return
        }

        NetworkUtils.registerCallback(NetworkStateCallback(this, 3))
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        // Called before the gate below, but it runs the same ApiResponse check internally.
        initAppStep1()
        // Config sync, voice input, startup tasks and ads only start once ApiResponse.isEnabled()
        // is true; initAppStep1 and analytics use the same gate.
        if (ApiResponse.isEnabled()) {
            // Launched on the MainScope. initAds below calls initServices, which launches the same
            // sync again on GlobalScope.
            scope.launch(block = AdConfigSyncCoroutine(null))
            VoiceInputController.initSpeech(this)
            // Deferred startup work runs on the IO dispatcher, so it stays off the main thread.
            GlobalScope.launch(Dispatchers.IO) { runDeferredInit() }
            initAds(AdInitCallback.instance)
        }
        // Each skin attribute name is mapped to the applier that sets that property on a key or
        // candidate view.
        ViewBuildPass.register("label", KeyLabelTextSkinApplier())
        ViewBuildPass.register("labelTextSize", KeyLabelTextSizeSkinApplier())
        ViewBuildPass.register("labelTextColor", KeyLabelColorSkinApplier())
        ViewBuildPass.register("secondaryLabel", KeySecondaryLabelTextSkinApplier())
        ViewBuildPass.register("secondaryLabelTextSize", KeySecondaryLabelTextSizeSkinApplier())
        ViewBuildPass.register("secondaryLabelTextColor", KeySecondaryLabelColorSkinApplier())
        ViewBuildPass.register("icon", KeyIconDrawableSkinApplier())
        ViewBuildPass.register("iconWidth", KeyIconWidthSkinApplier())
        ViewBuildPass.register("iconHeight", KeyIconHeightSkinApplier())
        ViewBuildPass.register("wlvLineColor", WaveLineColorSkinApplier())
        ViewBuildPass.register("clipRadius", CandidatesRadiusSkinApplier())
        ViewBuildPass.register("clipToRound", CandidatesBoolSkinApplier())
        val styleParser = KeyViewStyleParser()
        val parsers = StyleParserRegistry.parsers
        // Adds the parser only if the list doesn't already contain an equal one, so an equal
        // parser is never registered twice.
        if (!parsers.contains(styleParser)) {
            parsers.add(styleParser)
        }
        // Runs after all appliers and the style parser are registered.
        ThemeManager.refreshTheme()
        AppUtils.initCrashReport(this)
        val analytics = AnalyticsUtil.instance
        val privacyAgreed = ApiResponse.isEnabled()
        // 友盟预初始化只执行一次
        synchronized(UmengInitializer.lock) {
            // The flag is read and set while holding UmengInitializer.lock, so two threads cannot
            // both pass the check.
            if (!UmengInitializer.preInitialized) {
                UMConfigure.setLogEnabled(false)
                UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "")
                UmengInitializer.preInitialized = true
            }
        }
        if (privacyAgreed) {
            analytics.attachContext(this)
        }
        // With MANUAL mode, the Umeng SDK does not record Activity pages automatically; pages must
        // be reported explicitly.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
    }

    /**
     * Every resource lookup forces fontScale back to 1 and pushes it into the shared Resources.
     * For example, a system font scale of 1.3 becomes 1, so the UI ignores the system font size.
     * Once the scale is 1, later calls only do the comparison.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res?.configuration
        if (config != null && config.fontScale != 1f) {
            config.fontScale = 1f
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res!!
    }

    /**
     * The whole body runs only when ApiResponse.isEnabled() is true; otherwise subscription and
     * login are never set up.
     */
    fun initAppStep1() {
        // 初始化订阅
        if (ApiResponse.isEnabled()) {
            val app = AppAccessor.getApp()
            val callback = PushNotificationHandler(this)
            val userId = SystemUtils.loadSavedValue(app) ?: ""
            val productPageParam = ProductPageParam("page1", "page2")
            // A missing saved user id becomes "" for the subscription config, while the login
            // setup below gets the raw value from loadSavedValue.
            val config = SubConfig(
                userId,
                212,
                false,
                productPageParam,
                R.style.FullScreenDialog,
                "common",
                true, PushConfig(
                "YOUR_UMENG_APP_KEY",
                "YOUR_UMENG_MESSAGE_SECRET", callback)
            )
            SubInitManager.init(
                app, config, LoginCallback(
                    app
                )
            )
            // Push notifications are switched on as soon as subscription init returns.
            SubPush.setNotificationSwitch(true)
            // 初始化手机号登录
            val loginApp = AppAccessor.getApp()
            val phoneLoginHelper = PhoneLoginHelper

            val loginUserId = SystemUtils.loadSavedValue(loginApp)
            val keyParams = KeyParams(loginUserId)

            // The protocol strings are read through AppContextHolder, whose appContext was set at
            // the start of onCreate, before this method runs.
            phoneLoginHelper.init(
                loginApp,
                keyParams,
                false,
                HelperParams(),
                ProtocolParams(
                    AppContextHolder.getString(R.string.user_protocol),
                    AppContextHolder.getString(R.string.privacy_protocol),
                )
            )
            phoneLoginHelper.setOneKeyUiLayout(
                R.style.AppOneKeyLoginStyle,
                R.layout.pl_app_one_key_login,
                -1
            )
            phoneLoginHelper.setSmsUiStyle(
                R.style.AppPlPhoneStyle,
                R.style.AppPlConfirmDialogStyle,
                R.style.AppPlVerifyStyle
            )
            // If a user is stored locally, that copy seeds the session; otherwise the session
            // refreshes the user info itself.
            val userInfo = UserManager.getLocalUserInfo()
            if (userInfo == null) {
                UserSession.refreshUserInfo()
            } else {
                UserSession.saveUserInfo(userInfo)
            }
        }
    }

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: InputApp

        @JvmField
        var initialized = false

        /**
         * MainScope uses the main dispatcher with a SupervisorJob, so one failing child coroutine
         * does not cancel the others.
         */
        @JvmField
        val scope: CoroutineScope = MainScope()

        /**
         * Starts a new ad config sync on GlobalScope with its default dispatcher whenever
         * ApiResponse.isEnabled() is true. It keeps no record of earlier launches, so every call
         * starts a fresh one.
         */
        @JvmStatic
        fun initServices() {
            if (ApiResponse.isEnabled()) {
                GlobalScope.launch(block = AdConfigSyncCoroutine(null))
            }
        }

        /** A network came back (NetworkStateCallback kind 3): the ad config sync is retried. */
        @JvmStatic
        fun onNetworkAvailable() = initServices()
    }

}
