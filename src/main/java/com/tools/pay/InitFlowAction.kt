/*
 * Initializes the user. On first open it logs out on the IO dispatcher, then fetches the user and
 * reports on the main thread whether one was found.
 */
package com.tools.pay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitFlowAction(private val listener: InitListener?) {
    
    suspend fun execute() {
        if (PrefsStore.isFirstOpen) {
            // 首次安装应用程序时建议执行注销操作.
            "is first open, ensure logout".log()
            withContext(Dispatchers.IO) {
                PaySkuApi.logout()
            }
            // Set only after logout returns, so an exception thrown by logout leaves the flag set.
            PrefsStore.isFirstOpen = false
        }
        "init user".log()
        val user = PayCore.fetchUser()
        withContext(Dispatchers.Main) {
            listener?.onInitComplete(user != null, user)
        }
    }
}
