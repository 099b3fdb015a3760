package com.tools.pay

import com.tools.pay.entity.PushMessage

/**
 * Receives push messages: a new one arriving, and a click on its notification.
 */
interface PushMessageHandler {
    fun onNewMessage(pushMessage: PushMessage)

    fun onNotificationClick(pushMessage: PushMessage)
}
