package com.valrarex.input.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deviceid.AppAccessor
import app.home.HomeMineFragment
import app.homecourse.HomeCourseFragment
import app.homecourse.adapter.HomeCourseAdapter
import backend.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valrarex.input.R
import com.valrarex.input.about.AboutActivity
import com.valrarex.input.course.HomeCoursePlayActivity
import com.valrarex.input.message.MessageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.AppPrefs
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val backend = BackendStandIn()
    private lateinit var activity: HomeActivity

    @Before
    fun start() {
        backend.start()
        // As the privacy dialog's agree button does.
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        while (shadowOf(activity).nextStartedActivity != null) { } // the member page of a first launch
    }

    @After
    fun stop() = backend.stop()

    private fun until(ok: () -> Boolean) {
        repeat(100) { ShadowLooper.idleMainLooper(); if (ok()) return; Thread.sleep(50) }
    }

    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.home_bottom_nav).selectedItemId = id
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun coursesTabListsTheTutorialsAndACardPlaysItsVideo() {
        tab(R.id.navActivityClass)
        val fragment = activity.supportFragmentManager.findFragmentByTag("HomeCourseFragment") as HomeCourseFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.container)
        until { (list.adapter as HomeCourseAdapter).items.firstOrNull()?.name == "全键盘拼音输入" }
        assertEquals(4, list.adapter!!.itemCount)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(HomeCoursePlayActivity::class.java.name, play.component?.className)
        assertTrue(play.getStringExtra("VIDEO_URL")!!.endsWith("/course/video/pinyin_26.mp4"))
    }

    @Test
    fun mineTabShowsUnreadMessagesAndOpensAboutAndMessages() {
        tab(R.id.navActivityHome)
        val mine = activity.supportFragmentManager.findFragmentByTag("HomeMineFragment") as HomeMineFragment
        val b = mine.requireBinding()
        until { b.notificationCount.visibility == View.VISIBLE }
        assertEquals("5", b.notificationCount.text.toString())
        assertEquals("未登录", b.nickName.text.toString())
        b.about.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        b.message.performClick()
        assertEquals(MessageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun renewalManagementNeedsAMembership() {
        tab(R.id.navActivityHome)
        val mine = activity.supportFragmentManager.findFragmentByTag("HomeMineFragment") as HomeMineFragment
        mine.requireBinding().renewal.performClick()
        assertEquals("您暂未开通续订项目", ShadowToast.getTextOfLatestToast())
    }
}
