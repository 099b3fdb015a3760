/*
 * Opens MemberNoticeActivity by itself. It checks that the title view shows the member-notice
 * string and the text below it the auto-renewal message, both visible. It then saves a screenshot,
 * taps back and expects the activity to be finishing.
 */
package com.base.subscribe.module.notice

import android.os.Looper
import android.widget.TextView
import com.base.subscribe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.PHONE
import testing.assertShown
import testing.screenshot
import testing.click

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemberNoticeActivityTest {
    @Test
    fun showsTheNoticeAndBackCloses() {
        val activity = Robolectric.buildActivity(MemberNoticeActivity::class.java).setup().get()
        // Idling runs posted work, so the views hold their final text.
        shadowOf(Looper.getMainLooper()).idle()
        val notice = activity.findViewById<TextView>(R.id.activity_member_notice_c1)
        assertEquals(activity.getString(R.string.str_member_notice), notice.text.toString())
        assertShown(notice)
        // Below its title, the notice itself.
        val text = activity.findViewById<TextView>(R.id.activity_member_notice_c2)
        assertEquals(activity.getString(R.string.string_auto_renewal_notice_msg), text.text.toString())
        assertShown(text)
        screenshot(notice, "member_notice")
        click(activity.viewBinding.back)
        // isFinishing turns true once finish() is called, before the activity is destroyed.
        assertTrue(activity.isFinishing)
    }
}
