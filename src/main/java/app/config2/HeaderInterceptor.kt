/*
 * Adds a set of device, app, locale, network and identity headers to each outgoing OkHttp request,
 * then passes the rebuilt request down the chain. Every call recomputes the country code, network
 * type, timestamp and MD5 signature. The adid value comes from a udid cached in CommonUtils2,
 * which is shared state guarded by a lock on that class. Most other values are read straight from
 * PhoneLoginUtils.
 */
package app.config2

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.callaren.phonelogin.PhoneLoginHelper
import com.valrarex.input.R
import okhttp3.Interceptor
import okhttp3.Response
import app.deviceid.LanguageTable
import app.deviceid.ResourceStrings
import app.deviceid.Md5Util
import java.util.Locale

class HeaderInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val builder = request.newBuilder()
        val timestamp = System.currentTimeMillis().toString()

        // On API 24 and later the country comes from the first entry of the configuration's locale
        // list, and older versions read the single locale field. Only the newer branch falls back
        // on an exception.
        val countryCode = if (Build.VERSION.SDK_INT >= 24) {
            try {
                PhoneLoginHelper.application.resources.configuration.locales[0].country
            } catch (e: Exception) {
                // fall back to the language configured in the app's resources
                val languageCode = ResourceStrings.getString(R.string.language_code)
                // Scans the first 29 rows of LanguageTable for one whose second and third columns,
                // joined, equal the language code resource. The first match supplies the language
                // name from its first column, and "English" is used when no row matches.
                val languageIndex = (0 until 29).firstOrNull { index ->
                    val row = LanguageTable.languages[index]
                    TextUtils.equals(row[1] + row[2], languageCode)
                }
                val languageName = if (languageIndex != null) LanguageTable.languages[languageIndex][0] else "English"
                (if (TextUtils.equals(languageName, "")) Locale.CHINA else Locale.ENGLISH).country
            }
        } else {
            PhoneLoginHelper.application.resources.configuration.locale.country
        }

        PhoneLoginUtils
        val connectivityManager = PhoneLoginHelper.application.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Gives "no_net" when there is no active network or it is unavailable. Gives "wifi" when
        // the network from getNetworkInfo(1) is connected or connecting. Otherwise the telephony
        // branch decides.
        val networkType = if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            val state = connectivityManager.getNetworkInfo(1)?.state
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                "wifi"
            } else {
                val telephonyManager = PhoneLoginHelper.application.getSystemService("phone") as TelephonyManager
                // The telephony network type is read only when the phone-state permission check
                // returns 0. Without that permission, and for any type not listed, the result is
                // "unknow".
                if (ContextCompat.checkSelfPermission(PhoneLoginHelper.application,
                        "android.permission.READ_PHONE_STATE") == 0) {
                    when (telephonyManager.networkType) {
                        20 -> ""
                        1, 2, 4, 7, 11 -> ""
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> ""
                        13 -> ""
                        else -> "unknow"
                    }
                } else {
                    "unknow"
                }
            }
        } else {
            "no_net"
        }

        // The same timestamp string goes into both this signature and the header map, so each
        // request's sign matches the timestamp it carries.
        val sign = Md5Util.md5(PhoneLoginUtils.device_id + PhoneLoginUtils.currentPkgName +
                PhoneLoginUtils.currentLanguage() + timestamp)

        // cached udid, else the stored one, else a new one derived from the android id
        val adid = run {
            if (CommonUtils2.udid.isBlank()) {
                // The blank check is repeated inside the lock, so a thread that waited on it skips
                // the lookup if CommonUtils2.udid was filled in meanwhile.
                synchronized(CommonUtils2::class.java) {
                    if (CommonUtils2.udid.isBlank()) {
                        val saved = LoginPrefs.instance.value.prefs.getString("key_udid", "") ?: ""
                        if (saved.isNotBlank()) {
                            CommonUtils2.udid = saved
                            return@run saved
                        }
                        return@run try {
                            val androidId = Settings.Secure.getString(
                                PhoneLoginHelper.application.contentResolver, "android_id")
                            // A null or empty android_id is passed on as "", and an exception
                            // while reading it also ends in generateUdid("", "").
                            CommonUtils2.generateUdid("", if ("" == androidId || androidId == null) "" else androidId)
                        } catch (e: Exception) {
                            CommonUtils2.generateUdid("", "")
                        }
                    }
                }
            }
            CommonUtils2.udid
        }

        val immutableMap = mapOf("" to PhoneLoginUtils.dpi.toString(),
            "" to PhoneLoginUtils.screeninch.toString(),
            "model" to PhoneLoginUtils.model,
            "vendor" to PhoneLoginUtils.vendor,
            "sdk" to PhoneLoginUtils.sdk,
            "dpi" to PhoneLoginUtils.dpiString,
            "pkg" to PhoneLoginUtils.currentPkgName,
            "" to PhoneLoginUtils.screalWidth.toString(),
            "" to PhoneLoginUtils.screalHeight,
            "" to PhoneLoginUtils.sdkVersion,
            "" to PhoneLoginUtils.appVersionName,
            "" to PhoneLoginUtils.device_id,
            "lang" to PhoneLoginUtils.currentLanguage(),
            "" to PhoneLoginUtils.platform,
            "" to PhoneLoginUtils.telecomOperator,
            "locale" to countryCode,
            "" to networkType,
            "" to timestamp,
            "" to sign,
            "telecom" to PhoneLoginUtils.telecomOperator,
            "adid" to adid,
            "brand" to Build.BRAND,
            "imei" to PhoneLoginUtils.imei,
            "imeimd5" to PhoneLoginUtils.imeiMD5,
            "" to PhoneLoginUtils.region
        )
        immutableMap.forEach {
            // Null values are sent as empty strings, so every key left in the map is added as a
            // header.
            it.value?.let { value -> builder.addHeader(it.key, value) } ?: builder.addHeader(it.key, "")
        }
        // newBuilder keeps the request's existing headers, and addHeader appends rather than
        // replaces. A header already present under the same name therefore stays alongside the new
        // one.
        return chain.proceed(builder.build())
    }
}
