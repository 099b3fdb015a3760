package com.tools.pay

import android.content.Context

/**
 * Message push set up by PaySdk.init. The push service SDK is not part of this build, so no
 * device registers for pushes; the handler is kept for the messages the app delivers to it.
 */
internal object PayPush {
    var handler: PushMessageHandler? = null
        private set

    fun init(context: Context, appKey: String, messageSecret: String, handler: PushMessageHandler?) {
        this.handler = handler
        Logger2.log("push init appKey=$appKey, push service not available in ${context.packageName}")
    }
}
