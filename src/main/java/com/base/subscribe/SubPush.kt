package com.base.subscribe

import com.tools.pay.PaySkuApi
import com.tools.pay.doPost
import com.tools.pay.entity.PushMessage
import com.tools.pay.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The subscription SDK's push-message side: the switch for notifications and the user's messages on
 * the server (list by page, one by id, mark read, unread count). Failures give empty results.
 */
object SubPush {
    private var switchOn = false

    /** Whether the user wants push notifications (About's switch); kept for this process. */
    @JvmStatic
    val notificationSwitch: Boolean get() = switchOn

    @JvmStatic
    fun setNotificationSwitch(on: Boolean) {
        switchOn = on
    }

    /** Page [page] (from 1) of the user's messages, newest first. */
    suspend fun getMessageList(page: Int, pageSize: Int): List<PushMessage> = withContext(Dispatchers.IO) {
        PaySkuApi.httpClient().execute<List<PushMessage>>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/push/message/list?page=$page&pageSize=$pageSize").get().build(),
        ) ?: emptyList()
    }

    suspend fun getMessageById(id: String): PushMessage? = withContext(Dispatchers.IO) {
        PaySkuApi.httpClient().execute<PushMessage>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/push/message/detail?id=$id").get().build(),
        )
    }

    suspend fun markRead(id: String) {
        withContext(Dispatchers.IO) {
            PaySkuApi.doPost<Any>(PaySkuApi.baseUrl() + "/api/v1/push/message/read", mapOf("id" to id))
        }
    }

    suspend fun getUnReadCount(): Int = withContext(Dispatchers.IO) {
        PaySkuApi.httpClient().execute<Int>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/push/message/unread").get().build(),
        ) ?: 0
    }
}
