/*
 * Exercises HomeActivity's bottom navigation and its pages on a phone configuration with native
 * graphics. It covers the input tab's four labels and its pager, an interstitial still loading,
 * the course list and its player, the mine page's counter and links, and the chat search. Before
 * each test a BackendStandIn is started, consent is stored and initAppStep1 runs, and then home is
 * opened. Content is polled with waitFor, and idleMainLooper runs queued main-thread work before
 * views are measured or screenshotted.
 */
package com.valrarex.input.home

import android.content.ClipboardManager
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import app.ad.sync.AdUnit
import app.deviceid.AppAccessor
import app.speech.SpeechManager
import app.home.HomeMineFragment
import app.homecourse.HomeCourseFragment
import app.homecourse.adapter.HomeCourseAdapter
import backend.BackendStandIn
import com.lanvovio.chat.quaronix.ui.ChatSearchView
import com.lanvovio.chat.quaronix.ui.DialogueView
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valrarex.input.R
import com.valrarex.input.about.AboutActivity
import com.valrarex.input.course.HomeCoursePlayActivity
import com.valrarex.input.member.activity.HomeMemberActivity
import com.valrarex.input.message.MessageActivity
import home.ads.FullscreenAdListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import prefs.AppPrefs
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testing.PHONE
import testing.assertShown
import testing.assertTopToBottom
import testing.finishSetup
import testing.goOnline
import testing.screenshot
import testing.waitFor
import testing.tap
import testing.touch
import testing.openHome

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTabsTest {
    private val backend = BackendStandIn()
    private lateinit var activity: HomeActivity

    @Before
    fun start() {
        backend.start()
        // As the privacy dialog's agree button does.
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
        activity = openHome()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Looks the item up inside the bottom navigation view, so a view elsewhere with the same id is
     * never tapped.
     */
    private fun tab(id: Int) = tap(activity.findViewById<BottomNavigationView>(R.id.home_bottom_nav).findViewById(id))

    @Test
    fun switchingTabsKeepsTheOtherLabelsReadableAndEveryLabelAboveThePages() {
        tab(R.id.navActivityInput)
        val labels = listOf(R.id.home_main_first_tab, R.id.home_main_second_tab, R.id.home_main_third_tab, R.id.home_main_fourth_tab)
            .map { activity.findViewById<TextView>(it) }
        // The third label ends up selected, so the loop below exempts only that label from the
        // minimum text size, while every label must still sit above the pager.
        tap(labels[0])
        tap(labels[2])
        val pager = activity.findViewById<View>(R.id.home_main_pager)
        // 12sp converted to pixels for this screen; for example, at a scaled density of 2 this is
        // 24px.
        val readable = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, activity.resources.displayMetrics)
        for (label in labels) {
            assertShown(label)
            assertTrue("${label.text} overlaps the pages", label.bottom <= pager.top)
            if (label != labels[2]) assertTrue("${label.text} is ${label.textSize}px", label.textSize >= readable)
        }
        screenshot(pager, "home_tabs")
    }

    @Test
    fun swipingToAnotherPageLeavesOnlyItsLabelSelected() {
        tab(R.id.navActivityInput)
        val labels = listOf(R.id.home_main_first_tab, R.id.home_main_second_tab, R.id.home_main_third_tab, R.id.home_main_fourth_tab)
            .map { activity.findViewById<TextView>(it) }
        // As a swipe does: the pager moves, no label is tapped.
        activity.findViewById<ViewPager2>(R.id.home_main_pager).setCurrentItem(2, false)
        // Idling delivers the pager's page change, and the label selection must follow it with no
        // tap.
        ShadowLooper.idleMainLooper()
        // Only the third label is drawn fake-bold, and the unselected first and second labels keep
        // one size.
        assertEquals(listOf(false, false, true, false), labels.map { it.paint.isFakeBoldText })
        assertEquals(labels[0].textSize, labels[1].textSize)
    }

    @Test
    fun anInterstitialLoadedWhileHomeIsInTheBackgroundLeavesNoneInFlight() {
        // A tab switch's interstitial load is in flight when the user leaves Home; then the SDK reports it loaded.
        activity.isShowingInterstitial = true
        // callActivityOnPause runs the activity's real onPause, so home is in the background when
        // the load callback arrives; the callback must still clear isShowingInterstitial.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        FullscreenAdListener(activity, "switch_tab").onAdLoadSuccess(AdUnit.DOMESTIC_INTERSTITIAL)
        assertFalse(activity.isShowingInterstitial)
    }

    @Test
    fun coursesTabListsTheTutorialsAndACardPlaysItsVideo() {
        tab(R.id.navActivityClass)
        // The fragment is found by its tag, so the tab switch must add it under exactly this tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag("HomeCourseFragment") as HomeCourseFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.container)
        // The first course's name shows that the list has loaded; the list must then hold exactly
        // four courses, each on screen after layout.
        waitFor { (list.adapter as HomeCourseAdapter).items.firstOrNull()?.name == "全键盘拼音输入" }
        assertEquals(4, list.adapter!!.itemCount)
        ShadowLooper.idleMainLooper()
        for (i in 0 until 4) assertShown(list.findViewHolderForAdapterPosition(i)!!.itemView)
        val cover = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.home_course_cover)
        // The cover's drawable may arrive after the row, so the screenshot waits for it.
        waitFor { cover.drawable != null }
        screenshot(list, "home_courses")
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(HomeCoursePlayActivity::class.java.name, play.component?.className)
        // Only the end of the URL is compared, which leaves the host free.
        assertTrue(play.getStringExtra("VIDEO_URL")!!.endsWith("/course/video/pinyin_26.mp4"))
        val page = Robolectric.buildActivity(HomeCoursePlayActivity::class.java, play).setup().get()
        val close = page.findViewById<ImageView>(R.id.category_icon)
        val title = page.findViewById<TextView>(R.id.category_title)
        assertEquals("全键盘拼音输入", title.text.toString())
        assertTopToBottom(close, title, page.findViewById(R.id.content_holder))
        assertNotNull(close.drawable)
        screenshot(close, "course_play")
        tap(close)
        assertTrue(page.isFinishing)
    }

    @Test
    fun mineTabShowsUnreadMessagesAndOpensAboutAndMessages() {
        tab(R.id.navActivityHome)
        val mine = activity.supportFragmentManager.findFragmentByTag("HomeMineFragment") as HomeMineFragment
        val b = mine.requireBinding()
        // The count fills in after the page opens; it must then read 5, and the nickname must show
        // the logged-out text.
        waitFor { b.notificationCount.text.isNotEmpty() }
        assertEquals(View.VISIBLE, b.notificationCount.visibility)
        assertEquals("5", b.notificationCount.text.toString())
        assertEquals("未登录", b.nickName.text.toString())
        screenshot(b.about, "home_mine")
        tap(b.about)
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tap(b.message)
        assertEquals(MessageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun renewalManagementNeedsAMembership() {
        tab(R.id.navActivityHome)
        val mine = activity.supportFragmentManager.findFragmentByTag("HomeMineFragment") as HomeMineFragment
        // Without a membership, tapping renewal only shows a toast.
        tap(mine.requireBinding().renewal)
        assertEquals("您暂未开通续订项目", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chatPageSearchShowsTheResultsInPlaceOfTheBubbleAndAFreeSentenceIsCopiedAndSpoken() {
        goOnline()
        finishSetup()
        tab(R.id.navActivityInput)
        tap(activity.findViewById(R.id.home_main_third_tab))
        val bar = activity.findViewById<ChatSearchView>(R.id.quaronix_search_input).binding
        val list = activity.findViewById<DialogueSearchListView>(R.id.quaronix_dialogue_list)
        // The second search replaces the first one's results, so the count must drop from 2 to 1
        // instead of adding up to 3.
        for ((word, found) in listOf("电影" to 2, "晚安" to 1)) {
            bar.edtSearch.setText(word)
            tap(bar.btnSearch)
            waitFor { list.pagingAdapter.itemCount == found }
            ShadowLooper.idleMainLooper()
            assertShown(list)
            assertFalse(activity.findViewById<View>(R.id.quaronix_bubble).isShown)
        }
        screenshot(list, "home_chat_search")
        // 晚安's one result is free: a finger on its first sentence copies it, one on its speak icon speaks it.
        val sentence = list.binding.dialogueDetailList.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<DialogueView>(R.id.dialogue_result_dialogue).getChildAt(0)
        val words = sentence.findViewById<TextView>(R.id.tv_content).text.toString()
        // Reads the first item of the current clip on each call, so later checks see later copies.
        val clipped = { activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text }
        touch(sentence.findViewById(R.id.tv_content))
        assertEquals(words, clipped())
        assertEquals("文本已复制到剪贴板", ShadowToast.getTextOfLatestToast())
        touch(sentence.findViewById(R.id.iv_speak))
        assertEquals(words, shadowOf(SpeechManager.systemSpeechLazy.value.tts).lastSpokenText)
        // 。 has locked results past the first two: the cover takes a finger on a sentence, 开通会员 opens the member page.
        bar.edtSearch.setText("。")
        tap(bar.btnSearch)
        waitFor { list.pagingAdapter.itemCount > 2 }
        // Scrolling and then idling lays out row 2, the first locked one, so its view holder
        // exists.
        list.binding.dialogueDetailList.scrollToPosition(2)
        ShadowLooper.idleMainLooper()
        val locked = list.binding.dialogueDetailList.findViewHolderForAdapterPosition(2)!!.itemView
        touch(locked.findViewById<DialogueView>(R.id.dialogue_result_dialogue).getChildAt(0).findViewById(R.id.tv_content))
        // The clip still holds the free sentence, which shows that the touch on a locked sentence
        // copied nothing.
        assertEquals(words, clipped())
        touch(locked.findViewById(R.id.dialogue_result_subscribe))
        assertEquals(HomeMemberActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
