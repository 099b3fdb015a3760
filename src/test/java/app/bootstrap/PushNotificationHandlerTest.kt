/*
 * Robolectric test that tapping a push notification starts MessageActivity for that message. The
 * started intent must carry the message id and name the message_detail page. It must also include
 * FLAG_ACTIVITY_NEW_TASK, because the handler is built on the application rather than on an
 * activity.
 */
package app.bootstrap

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.tools.pay.entity.PushMessage
import com.valrarex.input.InputApp
import com.valrarex.input.message.MessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest {
    @Test
    fun tappingANotificationOpensItsMessage() {
        val app = ApplicationProvider.getApplicationContext<InputApp>()
        PushNotificationHandler(app).onNotificationClick(PushMessage().apply { id = "m3" })
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, next.component?.className)
        assertEquals("m3", next.getStringExtra("message_id"))
        assertEquals("message_detail", next.getStringExtra("setting_page_name"))
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
