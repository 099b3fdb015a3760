package app.deviceid

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.login.EventTracker
import org.json.JSONObject
import java.io.File
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Device, process and environment facts for the report SDK (EventTracker), and its preferences. */
object DeviceInfo {
    /** While set, only the report SDK's own status screen may open. */
    @JvmField
    var sdkFlag: Boolean = false

    @JvmStatic
    fun getPrefs(): SharedPreferences =
        EventTracker.appContext.getSharedPreferences("fun_report_sdk", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInitConfig(): JSONObject? = readJson("key_init_config")

    @JvmStatic
    fun getIbuConfig(): JSONObject? = readJson("key_ibu_config")

    private fun readJson(key: String): JSONObject? =
        getPrefs().getString(key, null)?.let { runCatching { JSONObject(it) }.getOrNull() }

    /** Reports the daily heartbeat, once a day. */
    @JvmStatic
    fun checkHeartbeat() {
        val today = SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date())
        val prefs = getPrefs()
        if (prefs.getString("key_heartbeat_day", null) == today) return
        prefs.edit().putString("key_heartbeat_day", today).apply()
        EventTracker.track("xh_heartbeat", null)
    }

    /** [url] with the app and device query parameters the report server reads. */
    @JvmStatic
    fun buildReportUrl(context: Context, url: String): String {
        val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("appId", EventTracker.config?.appId ?: "")
            .appendQueryParameter("pkg", context.packageName)
            .appendQueryParameter("ver", version ?: "")
            .appendQueryParameter("model", Build.MODEL)
            .appendQueryParameter("os", Build.VERSION.RELEASE ?: "")
            .build().toString()
    }

    /** True when this is the process named [processName] (the app's main process when null). */
    @JvmStatic
    fun isCurrentProcess(context: Context?, processName: String?): Boolean {
        context ?: return false
        val current = app.core2.AppContextHolder.getProcessName(context) ?: return true
        return current == (processName ?: context.packageName)
    }

    @JvmStatic
    fun isCurrentProcess(expected: String?, current: String?): Boolean = expected == current

    @JvmStatic
    fun isSame(expected: Any?, current: Any?): Boolean = expected == current

    @JvmStatic
    fun matches(expected: Any?, current: Any?): Boolean = expected == current

    @JvmStatic
    fun getBuildInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL};Build/${Build.ID}"

    /** The network the device is on and its screen size, for request headers. */
    @JvmStatic
    fun getEnvironmentInfo(context: Context): String {
        val metrics = context.resources.displayMetrics
        val network = if (app.download.NetworkUtils.isNetworkValidated()) "online" else "offline"
        return "$network;${metrics.widthPixels}*${metrics.heightPixels}"
    }

    /** A system property, or null when it is unset or cannot be read. */
    @JvmStatic
    fun getSystemProperty(name: String): String? = runCatching {
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java).invoke(null, name) as String?
    }.getOrNull()?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun getBuildProperty(name: String): String? = getSystemProperty(name)

    /** The output of a shell command, or null when it fails. */
    @JvmStatic
    fun execCommand(command: String): String? = runCatching {
        val process = Runtime.getRuntime().exec(command)
        val output = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor()
        output
    }.getOrNull()

    @JvmStatic
    fun isRooted(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk")
        .any { File(it).exists() }

    @JvmStatic
    fun hasVpnInterface(): Boolean = runCatching {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .any { it.isUp && (it.name.startsWith("tun") || it.name.startsWith("ppp") || it.name.startsWith("pptp")) }
    }.getOrDefault(false)

    /** The enabled accessibility services, as component names. */
    @JvmStatic
    fun getAccessibilityServices(context: Context): List<String> {
        val value = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        return value?.split(':')?.filter { it.isNotBlank() } ?: emptyList()
    }
}
