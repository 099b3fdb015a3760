/*
 * Handles push messages. New messages are ignored, and tapping a notification opens
 * MessageActivity on the message detail page for that message's id.
 */
package app.bootstrap

import android.content.Context
import android.content.Intent
import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage
import com.valrarex.input.InputApp
import com.valrarex.input.message.MessageActivity

class PushNotificationHandler(
    private val app: InputApp,
) : PushMessageHandler {
    override fun onNewMessage(pushMessage: PushMessage) {}

    override fun onNotificationClick(pushMessage: PushMessage) {
        val context: Context = app
        context.startActivity(
            Intent(context, MessageActivity::class.java).apply {
                putExtra("setting_page_name", "message_detail")
                putExtra("message_id", pushMessage.id)
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
        )
    }
}
