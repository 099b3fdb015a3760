package app.token

import com.blankj.utilcode.util.MessengerUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * The messenger subscribers by key: a message sent to the server with its key in the bundle
 * ("MESSENGER_UTILS") is handed to the callback registered here under that key.
 */
object TokenRegistry {
    @JvmField
    val byToken = ConcurrentHashMap<String, MessengerUtils.MessageCallback>()
}
