/*
 * Gathers login, app and device parameters in one object, most of them computed lazily on first
 * read and then cached. Values come from PhoneLoginHelper's params and application, Build,
 * Settings.Secure, the package manager, the default display's real metrics, and several provider
 * objects whose results are used as they come. Some properties only forward another one, such as
 * sdk to osVersion or device_id to deviceId. currentLanguage turns the current-language string
 * resource into a language tag by looking it up in LanguageTable.
 */
package app.config2

import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import com.callaren.phonelogin.PhoneLoginHelper
import android.text.TextUtils
import app.deviceid.LanguageTable
import app.deviceid.ResourceStrings

/**
 * 手机号登录工具类
 */
object PhoneLoginUtils {
    val clientId: String by lazy { PhoneLoginHelper.params.clientId.orEmpty() }

    val clientSecret: String by lazy { PhoneLoginHelper.params.clientSecret.orEmpty() }

    val model: String by lazy(DeviceModelGetter())

    val manufacturer: Any? by lazy(DeviceBrandProvider)

    val osVersion: String by lazy(OsVersionGetter())

    val certifyCode: Any? by lazy(ParamsAppKeyProvider)

    val appId: String? by lazy(LoginAppIdGetter())

    val packageName: String by lazy { PhoneLoginHelper.application.packageName }

    val appHash: Any? by lazy(ParamsAppVersionProvider)

    /**
     * Build.VERSION.SDK_INT的字符串表示
     */
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()

    /**
     * 平台标识
     */
    val platform: String = "android"

    val channel: String? by lazy(LoginChannelGetter())

    val scriptKey: Any? by lazy(ParamsChannelProvider)

    /**
     * 地区标识
     */
    val region: String = "cn"

    val operator: String by lazy(SimOperatorGetter())

    val qestionInputNewline: String by lazy { System.getProperty("line.separator") ?: "\n" }

    val uaaString: String by lazy(ConfigLookupLambda)


    /**
     * 获取当前应用语言
     * @return 语言标签
     */
    fun currentLanguage(): String {
        // Returned unchanged when no table row matches the resource string.
        var lang = "English"  // 默认值

        val currentLanguage: String = ResourceStrings.getString(com.callaren.phonelogin.R.string.jy_pl_current_language)
        val languages = LanguageTable.languages

        // 遍历语言数据
        for (i in 0 until 29) {
            val row = languages[i]
            // Rows are matched on columns 1 and 2 joined without a separator. For example, row[1]
            // "zh" and row[2] "CN" match the resource value "zhCN" and yield "zh-CN", while an
            // empty row[2] yields row[1] alone.
            val key = row[1] + row[2]

            if (TextUtils.equals(key, currentLanguage)) {
                lang = if (TextUtils.isEmpty(row[2])) {
                    row[1]
                } else {
                    row[1] + "-" + row[2]
                }
                break
            }
        }

        return lang
    }

    // Device facts sent as request headers by HeaderInterceptor.
    private val realMetrics: DisplayMetrics by lazy {
        // Measured once, on first access, at the display's full real size; later reads of dpi,
        // screeninch and screalHeight reuse these numbers.
        DisplayMetrics().also { PhoneLoginHelper.application.getSystemService(android.view.WindowManager::class.java).defaultDisplay.getRealMetrics(it) }
    }

    val dpi: Int get() = realMetrics.densityDpi

    /** Screen diagonal in inches. */
    val screeninch: Double get() = Math.sqrt(Math.pow(realMetrics.widthPixels / realMetrics.xdpi.toDouble(), 2.0) +
            Math.pow(realMetrics.heightPixels / realMetrics.ydpi.toDouble(), 2.0))

    val vendor: String = Build.MANUFACTURER

    val sdk: String get() = osVersion

    /** The density bucket name, e.g. "xxhdpi". */
    val dpiString: String get() = when {
        // The first bound that dpi does not exceed wins: 420 dpi is above DENSITY_XHIGH (320) and
        // not above DENSITY_XXHIGH (480), so it maps to "xxhdpi", and anything above 480 becomes
        // "xxxhdpi".
        dpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
        dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
        dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
        dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
        dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
        else -> "xxxhdpi"
    }

    val currentPkgName: String get() = packageName

    val screalWidth: Int by lazy(ScreenWidthProvider)

    val screalHeight: String get() = realMetrics.heightPixels.toString()

    val appVersionName: String by lazy {
        // Falls back to "" when the package lookup throws or the package has no versionName.
        runCatching { PhoneLoginHelper.application.packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull().orEmpty()
    }

    /** The android id, or "" when the system gives none. */
    val deviceId: String by lazy {
        Settings.Secure.getString(PhoneLoginHelper.application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    val device_id: String get() = deviceId

    val telecomOperator: String get() = operator

    /** Apps cannot read the IMEI (Android 10+): always "". */
    val imei: String = ""

    /**
     * imei is fixed to "", so this always yields "" without calling Md5Util.
     */
    val imeiMD5: String get() = if (imei.isEmpty()) "" else app.deviceid.Md5Util.md5(imei)

}
