/*
 * Holds two no-argument callbacks picked by a private kind, reachable only as the two companion
 * instances: kind 0 posts ReportTask(7) to the main thread and returns Unit, and kind 1 returns
 * the private account_config SharedPreferences.
 */
package app.user.session

import android.content.Context
import app.core2.AppContextHolder
import app.login.ReportTask
import threading.MainThread

internal class AccountPrefsCallback private constructor(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                MainThread.post(ReportTask(7));
                Unit
            }
            else -> {
                AppContextHolder.getAppContext()
                    .getSharedPreferences("account_config", Context.MODE_PRIVATE);
            }
        }
    }

    companion object {
        @JvmField val logoutInstance = AccountPrefsCallback(0);
        val prefsInstance = AccountPrefsCallback(1);
    }
}
