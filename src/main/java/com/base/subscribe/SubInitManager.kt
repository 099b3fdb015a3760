/*
 * Initializes the subscription module and runs a one-time scan of device traits whose results go
 * to analytics. init stores the Application and SubConfig, registers the default network callback,
 * and then calls initFunReport before initPaySdk. initFunReport checks the token, sets up
 * EventTracker, and tracks events for debug flags, USB charging, root, Xposed, emulator traits,
 * accessibility services, VPN and developer options, then flushes them. The InitListener is kept
 * in shared state, so the report callback can ask it for anti-fraud setup later. The lateinit
 * fields must be set by init before getAppContext, isForceLoginPay or either private initializer
 * runs.
 */
package com.base.subscribe

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Debug
import android.provider.Settings
import android.text.TextUtils

import androidx.annotation.Keep
import androidx.constraintlayout.core.state.MultiRoleCallback

import app.subscribe.ui.AppLogger
import app.subscribe.ui.NetworkMonitor
import app.deviceid.DeviceInfo
import app.deviceid.ReportDispatcher
import app.login.ConfigListener
import app.login.EventTracker
import app.login.SdkConfig
import app.core2.AppContextHolder

import com.`fun`.openid.sdk.FunOpenIDSdk
import com.google.android.gms.internal.mlkit_vision_digital_ink.ya
import com.tools.pay.Env
import com.tools.pay.PayConfig
import com.tools.pay.PaySdk
import com.tools.pay.Production
import com.tools.pay.SandBox

import org.json.JSONObject

import java.util.Locale

@Keep
object SubInitManager {
    private val TAG = "SubInitManager"

    //保存上下文
    internal lateinit var application: Application

    /** The application context, as the module's views read it. */
    internal val appContext: Application get() = application

    //付费模块的配置项（是否是debug，token地址等）
    internal lateinit var subConfig: SubConfig

    //是否是debug模式
    private var isDeBug = false

    //初始化监听(OAID，反欺诈)
    private var initListener: InitListener? = null
    /**
     * Returns the listener from init or setInitListener, or null if neither has been called or
     * null was set.
     */
    fun getInitListener(): InitListener? {
        return initListener
    }

    //1,初始化一些配置，保存context
    fun init(app: Application, config: SubConfig, initListener: InitListener) {
        // These must be assigned first, because initFunReport and initPaySdk below read the
        // lateinit application and subConfig and would throw if they were unset.
        application = app
        subConfig = config
        // Copies the page switches from the config into PaySdkManager's shared fields before any
        // SDK setup runs.
        PaySdkManager.PAGE_MULTIPLE = config.pageParam.multiPage
        PaySdkManager.PAGE_EXIT_DIALOG = config.pageParam.exitDialog
        PaySdkManager.PAGE_DISCOUNT = config.pageParam.disCount

        isDeBug = config.isDebug
        if (config.isDebug) AppLogger.log(TAG, "配置项参数 config->$config")
        AppContextHolder.appContext = app
        this.initListener = initListener
        // 注册默认网络回调
        val networkMonitor = NetworkMonitor.instance
        val networkCallback = networkMonitor.networkCallback
        // registerDefaultNetworkCallback exists only from API 24, so older devices skip
        // registration, and so does a monitor with no callback.
        if (networkCallback != null && Build.VERSION.SDK_INT >= 24) {
            networkMonitor.connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }
        // Reporting is set up before the pay SDK. This call throws when baseTk is empty, so
        // PaySdk.init and the listener calls below never run in that case.
        initFunReport(subConfig.isDebug, subConfig.versionCode)
        initPaySdk(subConfig.isDebug)
        // initAntiFraud is called here unconditionally and may be called again from
        // onPaidUserIdentified in the report listener.
        initListener.initOaId()
        initListener.initAntiFraud()
    }

    //获取上下文
    internal fun getAppContext(): Context {
        return application.applicationContext
    }

    /**
     * Starts as config.isDebug from init, but setDeBug can change it later without touching
     * subConfig.
     */
    fun isDeBug(): Boolean {
        return isDeBug
    }

    fun setDeBug(deBug: Boolean) {
        isDeBug = deBug
    }

    /**
     * Replaces or clears the listener that onPaidUserIdentified reads, so this affects callbacks
     * that arrive after the call.
     */
    fun setInitListener(initListener: InitListener?) {
        SubInitManager.initListener = initListener
    }

    //2,初始化
    private fun initFunReport(debug: Boolean, versionCode: Int) {
        // The token is logged before the emptiness check, so an empty value is still written to
        // the log before the exception.
        val appId = subConfig.baseTk
        AppLogger.log(TAG, "token = {$appId}")
        // The listener declines app-status handling by returning false and ignores extra config;
        // it only forwards paid-user detection to the current InitListener.
        val reportConfig: ConfigListener = object : ConfigListener {
            override fun handleAppStatus(config: JSONObject): Boolean {
                return false
            }

            override fun onExtraConfigLoad(jsonConfig: String?) {}
            // Reads the mutable initListener field when the callback fires, not when it was
            // created, so a later setInitListener(null) stops the forwarding.
            override fun onPaidUserIdentified() {
                if (initListener != null) {
                    initListener!!.initAntiFraud()
                }
            }
        }
        // A missing or empty token aborts init with a RuntimeException.
        if (TextUtils.isEmpty(appId)) {
            throw RuntimeException("token 不能为空")
        }
        val config = SdkConfig()
        config.appId = appId
        config.appKey = null
        config.listener = reportConfig
        config.allowedActivities = ArrayList<Any?>()
        config.debugMode = debug //设置debug模式
        config.ibuEnabled = true
        config.initEnabled = false
        config.reportHost = null
        config.baseUrl = null //设置自定义域名
        // All tracking below runs only when DeviceInfo.isCurrentProcess accepts this application
        // and appKey; otherwise the method returns after building the config.
        if (DeviceInfo.isCurrentProcess(application, config.appKey)) {
            // 进行全局初始化
            EventTracker.appContext = application
            EventTracker.config = config
            if (config.initEnabled) {
                // 清除所有缓存
                DeviceInfo.getPrefs().edit().clear().apply()
            }
            // 获取OAID
            FunOpenIDSdk.getOaid(application, MultiRoleCallback(13))

            // 上报活跃事件
            EventTracker.track("xh_alive", null)

            // 处理设备信息
            val params: MutableMap<String, String?> = HashMap()
            // The device event carries only the Build model and manufacturer strings.
            params["model"] = Build.MODEL
            params["manu"] = Build.MANUFACTURER
            EventTracker.track("xh_device", params)

            // ----- 信息收集

            // 处理调试模式
            if ((EventTracker.appContext.applicationInfo.flags and
                ApplicationInfo.FLAG_DEBUGGABLE) != 0
            ) {
                // 检测是否是调试配置打包
                EventTracker.track("xh_is_db_mode", null)
            }

            // 检测调试器是否连接
            if (Debug.isDebuggerConnected()) {
                EventTracker.track("xh_is_debugger_cond", null)
            }

            // 检测是否有 USB 连接充电
            val batteryStatus = EventTracker.appContext
                .registerReceiver(
                    null,
                    IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED
                    )
                )
            // registerReceiver with a null receiver only returns the sticky battery intent, so
            // nothing stays registered; a null result skips the USB check.
            if (batteryStatus != null) {
                val usbCharge =
                    batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ==
                            BatteryManager.BATTERY_PLUGGED_USB
                if (usbCharge) {
                    EventTracker.track("xh_is_plugged_usb", null)
                }
            }

            // 检测是否获取了 ROOT 权限
            val secure = DeviceInfo.getSystemProperty("ro.secure")
            // This parses as (secure is non-null and "0") or isRooted(), so either condition alone
            // records the root event.
            if (secure != null && "0" == secure || DeviceInfo.isRooted()) {
                EventTracker.track("xh_is_root", null)
            }

            // 检测 Xposed 环境
            try {
                // The exception is thrown only to capture the current call stack, so that frames
                // of the named Xposed class can be found; the message is not used.
                throw Exception("gg")
            } catch (e: Exception) {
                for (stackTraceElement in e.stackTrace) {
                    if (stackTraceElement.className.contains("de.robv.android.xposed.XposedBridge")) {
                        EventTracker.track("xh_is_xposed_ext", null)
                        break
                    }
                }
            }

            // 综合判断模拟器：任一特征命中即为模拟器（返回 null），否则累计嫌疑项数量
            val context = requireNotNull(EventTracker.appContext) { "context must not be null" }
            // The labeled run returns null as soon as one build property matches a known emulator
            // value; otherwise it returns a count of weak signs. In each property block a missing
            // property builds ya(0), a match ya(1) and anything else ya(2), and the branch on a_4
            // treats 0 as one more count and 1 as a hit.
            val suspectCount: Int? = run detect@{
                var count: Int
                val hardware = DeviceInfo.getBuildProperty("ro.hardware")
                val hardwareState = if (hardware == null) {
                    ya(0)
                } else {
                    when (hardware.lowercase(Locale.getDefault())) {
                        "cancro", "vbox86", "nox", "ttvm", "vbox", "intel", "android_x86" -> ya(1)
                        else -> ya(2)
                    }
                }
                // Unlike the later blocks, this one assigns count rather than incrementing it, so
                // it sets the starting value.
                when (hardwareState.a_4) {
                    0 -> count = 1
                    1 -> return@detect null
                    else -> count = 0
                }

                val flavor = DeviceInfo.getBuildProperty("ro.build.flavor")
                val flavorState = if (flavor == null) {
                    ya(0)
                } else {
                    val value = flavor.lowercase(Locale.getDefault())
                    ya(if (value.contains("vbox") || value.contains("sdk_gphone")) 1 else 2)
                }
                when (flavorState.a_4) {
                    0 -> count++
                    1 -> return@detect null
                }

                val model = DeviceInfo.getBuildProperty("ro.product.model")
                val modelState = if (model == null) {
                    ya(0)
                } else {
                    val value = model.lowercase(Locale.getDefault())
                    ya(
                        if (value.contains("google_sdk") || value.contains("emulator")
                            || value.contains("android sdk built for x86")
                        ) 1 else 2
                    )
                }
                when (modelState.a_4) {
                    0 -> count++
                    1 -> return@detect null
                }

                val manufacturer = DeviceInfo.getBuildProperty("ro.product.manufacturer")
                val manufacturerState = if (manufacturer == null) {
                    ya(0)
                } else {
                    val value = manufacturer.lowercase(Locale.getDefault())
                    ya(if (value.contains("genymotion") || value.contains("netease")) 1 else 2)
                }
                when (manufacturerState.a_4) {
                    0 -> count++
                    1 -> return@detect null
                }

                val board = DeviceInfo.getBuildProperty("ro.product.board")
                val boardState = if (board == null) {
                    ya(0)
                } else {
                    val value = board.lowercase(Locale.getDefault())
                    ya(if (value.contains("android") || value.contains("goldfish")) 1 else 2)
                }
                when (boardState.a_4) {
                    0 -> count++
                    1 -> return@detect null
                }

                val platform = DeviceInfo.getBuildProperty("ro.board.platform")
                val platformState = if (platform == null) {
                    ya(0)
                } else {
                    ya(if (platform.lowercase(Locale.getDefault()).contains("android")) 1 else 2)
                }
                when (platformState.a_4) {
                    0 -> count++
                    1 -> return@detect null
                }

                val baseband = DeviceInfo.getBuildProperty("gsm.version.baseband")
                val basebandState = if (baseband == null) {
                    ya(0)
                } else {
                    // The baseband value is checked case-sensitively and not lowercased, unlike
                    // the other properties.
                    ya(if (baseband.contains("1.0.0.0")) 1 else 2)
                }
                when (basebandState.a_4) {
                    0 -> count++
                    1 -> return@detect null
                }

                // Devices that report seven or fewer sensors of any type add one to the count.
                if ((context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
                        .getSensorList(Sensor.TYPE_ALL).size <= 7
                ) {
                    count++
                }
                val packages = DeviceInfo.execCommand("pm list package -3")
                // Splitting on "package:" leaves an empty first element, so three packages give
                // four parts; four or fewer packages, or no output at all, add one to the count.
                if (packages.isNullOrEmpty() ||
                    packages.split("package:").dropLastWhile { it.isEmpty() }.size <= 5
                ) {
                    count++
                }
                if (!context.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                    count++
                }
                if (!context.packageManager.hasSystemFeature("android.hardware.camera")) {
                    count++
                }
                if (!context.packageManager.hasSystemFeature("android.hardware.bluetooth")) {
                    count++
                }
                if ((context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
                        .getDefaultSensor(Sensor.TYPE_LIGHT) == null
                ) {
                    count++
                }
                // A null result from reading the cgroup file builds ya(0), and only the 0 state
                // adds to the count.
                val cgroupState =
                    if (DeviceInfo.execCommand("cat /proc/self/cgroup") == null) ya(0) else ya(2)
                if (cgroupState.a_4 == 0) {
                    count++
                }
                // Example: no hits, a missing ro.hardware (count 1), six sensors (2) and no camera
                // flash (3) give 3.
                count
            }
            // A count of 3 or less is reported as a possible emulator with the count attached. A
            // null result from a hit, or a count of 4 or more, is reported as an emulator.
            if (suspectCount != null && suspectCount <= 3) {
                val suspicionParams: MutableMap<String, Any?> = HashMap()
                suspicionParams["suspectCount"] = suspectCount // 上报嫌疑计数
                EventTracker.track("xh_maybe_emulator", suspicionParams)
            } else {
                EventTracker.track("xh_is_emulator", null)
            }

            // 检测已开启的无障碍服务
            val acs: List<String> = DeviceInfo.getAccessibilityServices(EventTracker.appContext)
            // An empty service list sends no event. Otherwise the names are joined, each followed
            // by a comma, so ["a","b"] becomes "a,b,".
            if (!acs.isEmpty()) {
                val acbParams: MutableMap<String, Any?> = HashMap()
                val sb = StringBuilder()
                for (acsName in acs) {
                    sb.append(acsName).append(",")
                }
                acbParams["acb_ss"] = sb
                EventTracker.track("xh_is_acb_enabled", acbParams)
            }

            // 检测是否存在 VPN 网络
            if (DeviceInfo.hasVpnInterface()) {
                // 检测虚拟网网卡
                EventTracker.track("xh_is_vpn2", null)
            }

            // 检测是否处于 VPN 网络
            val connMgr = EventTracker.appContext.getSystemService(
                ConnectivityManager::class.java
            )
            // Each step may be missing, such as when there is no active network, and any missing
            // step skips the VPN-transport event without an error.
            if (connMgr != null) {
                val activeNetwork = connMgr.activeNetwork
                if (activeNetwork != null) {
                    val nc = connMgr.getNetworkCapabilities(activeNetwork)
                    if (nc != null && nc.hasTransport(
                            NetworkCapabilities.TRANSPORT_VPN
                        )
                    ) {
                        EventTracker.track("xh_is_vpn", null)
                    }
                }
            }

            // 检测是否开启了开发者选项
            if (Settings.Secure.getInt(
                    EventTracker.appContext.contentResolver,
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
                ) != 0
            ) {
                EventTracker.track("xh_is_development_enabled", null)
            }

            // 检测是否开启了 ADB 调试（这里读取的是开发者选项开关）
            if (Settings.Secure.getInt(
                    EventTracker.appContext.contentResolver,
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
                ) != 0
            ) {
                EventTracker.track("xh_is_adb_enabled", null)
            }

            DeviceInfo.checkHeartbeat()

            // Flushes the queued events after the heartbeat check, so everything tracked during
            // this scan is dispatched together.
            ReportDispatcher.flush()
        }
    }

    //3，初始化付费模块的支付sdk
    private fun initPaySdk(debug: Boolean) {
        // The debug flag picks the sandbox environment for the pay SDK and production otherwise,
        // and is also passed into PayConfig itself.
        val mode: Env = if (debug) SandBox else Production
        val application = application
        PaySdk.init(
            application,
            PayConfig(
                debug,
                mode,
                false,
                pushConfig = subConfig.pushConfig
            )
        )
    }

    /**
     * Reads subConfig on each access, so using it before init throws because the lateinit property
     * is unset.
     */
    val isForceLoginPay: Boolean
        get() = subConfig.isForceLoginPay
}
