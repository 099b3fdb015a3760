package app.config2

import android.os.Build
import android.text.TextUtils
import app.deviceid.LanguageTable
import app.deviceid.ResourceStrings

/**
 * 手机号登录工具类
 */
object PhoneLoginUtils {
    /**
     * Each value is computed by its provider on first access and cached after that.
     */
    val clientId: String by lazy(DownloadListener.instance)

    val clientSecret: String by lazy(ScreenWidthProvider.instance)

    val model: String by lazy(DeviceModelGetter)

    val manufacturer: String by lazy(DeviceBrandProvider)

    val osVersion: String by lazy(OsVersionGetter)

    val certifyCode: String by lazy(AliPayTask.instance)

    val appId: String by lazy(LoginParamsFieldAGetter)

    val packageName: String by lazy(ParamsFieldBProvider)

    val appHash: String by lazy(ParamsFieldCProvider)

    /**
     * Build.VERSION.SDK_INT的字符串表示
     */
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()

    /**
     * 平台标识
     */
    val platform: String = "android"

    val channel: String by lazy(LoginParamsFieldDGetter)

    val scriptKey: String by lazy(ParamsFieldEProvider)

    /**
     * 地区标识
     */
    val region: String = "cn"

    val operator: String by lazy(SimOperatorGetter)

    val qestionInputNewline: String by lazy(DividerParams)

    val uaaString: String by lazy(ConfigLookupLambda)


    /**
     * 获取当前应用语言
     * @return 语言标签
     */
    fun currentLanguage(): String {
        // Returned when no table row matches.
        var lang = "English"  // 默认值

        val currentLanguage: String = ResourceStrings.getString(com.callaren.phonelogin.R.string.jy_pl_current_language)
        val languages = LanguageTable.languages

        // 遍历语言数据
        for (i in 0 until 29) {
            val row = languages[i]
            // Columns 1 and 2 are joined with no separator for matching. The result uses "-" or
            // column 1 alone, e.g. "zh","CN" gives key "zhCN" and result "zh-CN".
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
}
