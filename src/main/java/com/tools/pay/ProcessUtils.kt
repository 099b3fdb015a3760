/*
 * Tells whether the current process is the app's main one by comparing its name with the package
 * name.
 */
package com.tools.pay

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

internal object ProcessUtils {
    /** True in the process named after the package (the app's main process). */
    fun isMainProcess(context: Context): Boolean = processName(context) == context.packageName

    private fun processName(context: Context): String? {
        // From API 28 Application gives the name; earlier it is found by matching this pid among
        // running processes, and a miss gives null, so isMainProcess returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
