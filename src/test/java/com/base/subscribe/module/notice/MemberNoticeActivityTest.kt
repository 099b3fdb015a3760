package com.base.subscribe.module.notice

import android.widget.TextView
import com.base.subscribe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MemberNoticeActivityTest {
    @Test
    fun showsTheNoticeAndBackCloses() {
        val activity = Robolectric.buildActivity(MemberNoticeActivity::class.java).setup().get()
        val notice = activity.findViewById<TextView>(R.id.activity_member_notice_c1)
        assertEquals(activity.getString(R.string.str_member_notice), notice.text.toString())
        activity.viewBinding.back.performClick()
        assertTrue(activity.isFinishing)
    }
}
