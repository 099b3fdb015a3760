/*
 * Keeps the application context in a process-wide lateinit field and wraps common lookups on it:
 * strings, formatted strings, drawables, colours and process names. Each helper that reads
 * appContext throws UninitializedPropertyAccessException until the field is assigned, so it must
 * be set before any of them runs. It also offers a notification prompt. showNotificationTip runs
 * the close callback at once when notifications are already on or the fragment manager has saved
 * its state. Otherwise it records the prompt in preferences and shows NotificationTipDialog.
 */
package app.core2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import prefs.AppPrefs

/** The application context, set by InputApp.onCreate, with resource and process helpers. */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    /**
     * The getter gets a different JVM name so it does not clash with the explicit getAppContext
     * function below.
     */
    @get:JvmName("appContextRef")
    @JvmStatic
    lateinit var appContext: Context

    /** Default "isOpen" switch of the ad configs. */
    @JvmField
    var enabled: Boolean = true

    /** Handlers run with the new orientation when the configuration changes. */
    @JvmField
    val pendingQueue: MutableList<(Int) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

    val context: Context get() = appContext
    /**
     * Throws ClassCastException if the stored context's applicationContext is not an Application.
     */
    val application: Application get() = appContext.applicationContext as Application

    @JvmStatic
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun getString(@StringRes id: Int): String = appContext.getString(id)

    /**
     * Another name for getString, with identical behaviour.
     */
    @JvmStatic
    fun getString2(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = appContext.getString(id, *args)

    /**
     * Another name for getFormattedString. The arguments are spread through unchanged.
     */
    @JvmStatic
    fun getFormatString(@StringRes id: Int, vararg args: Any?): String = getFormattedString(id, *args)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)

    @JvmStatic
    fun logError(error: Throwable?) {
        Log.e("AppContextHolder", error?.message ?: "error", error)
    }

    /** The name of this process, or null when it cannot be found. */
    @JvmStatic
    fun getProcessName(context: Context): String? {
        // From API 28 the platform reports the process name directly. Older versions search the
        // running processes for this pid, which gives null when the list is null or lacks it.
        if (Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
        val pid = android.os.Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    /** The process of the foreground app as far as this app can see it (its own when it is in front). */
    @JvmStatic
    fun getForegroundProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        // The first process with foreground importance is taken. The result is null when the list
        // is null or no process is in the foreground.
        return am.runningAppProcesses
            ?.firstOrNull { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
            ?.processName
    }

    /** Asks once to turn notifications on, when they are off; [onClose] runs when the tip closes. */
    @JvmStatic
    fun showNotificationTip(context: Context, fragmentManager: FragmentManager, onClose: (() -> Unit)?) {
        val prefs = AppPrefs.getPreferences()
        // Showing a DialogFragment after state is saved throws IllegalStateException, so the tip
        // is skipped in that case. onClose still runs then, just as when notifications are already
        // on.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled() || fragmentManager.isStateSaved) {
            onClose?.invoke()
            return
        }
        prefs.edit().putBoolean("has_notification_tip_dialog_shown", true).apply()
        // onClose is handed to the dialog, which runs it from onDestroy, so it fires however the
        // dialog goes away.
        NotificationTipDialog().also { it.onClose = onClose }.show(fragmentManager, "notification_tip")
    }

    @JvmStatic
    fun showNotificationTipDialog(context: Context, fragmentManager: FragmentManager, onClose: (() -> Unit)?) =
        showNotificationTip(context, fragmentManager, onClose)

    /**
     * An AlertDialog with a dismiss button and a button that opens this app's notification
     * settings.
     */
    class NotificationTipDialog : DialogFragment() {
        var onClose: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle("开启通知")
                .setMessage("开启通知，及时收到消息提醒")
                .setNegativeButton("暂不开启", null)
                .setPositiveButton("去开启") { _, _ ->
                    val ctx = requireContext()
                    // The package extra points the settings screen at this app.
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // A device without that settings screen throws ActivityNotFoundException, and
                    // runCatching drops it, so the button then does nothing.
                    runCatching { ctx.startActivity(intent) }
                }
                .create()

        override fun onDestroy() {
            super.onDestroy()
            // Running onClose here, and not in a button handler, covers both buttons as well as
            // back-press or outside-tap dismissal.
            onClose?.invoke()
        }
    }
}
