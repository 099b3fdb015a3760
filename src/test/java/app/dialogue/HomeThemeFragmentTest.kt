package app.dialogue

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.valrarex.input.R
import com.valrarex.input.member.activity.HomeMemberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.AppPrefs
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeThemeFragmentTest {
    private val backend = BackendStandIn()
    private lateinit var activity: FragmentActivity
    private lateinit var list: RecyclerView

    /**
     * Only rows that are laid out are children, and a child without a theme_name view is skipped
     * by mapNotNull.
     */
    private fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.theme_name)?.text?.toString() }

    /**
     * Throws NoSuchElementException when no attached row shows that name, which fails the test at
     * once.
     */
    private fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.theme_name)?.text == name }

    @Before
    fun showTheServersThemes() {
        backend.start()
        // As the privacy dialog's agree button does.
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        // The consent flag is written first so that the init step runs as it does after the
        // privacy dialog is agreed to.
        AppAccessor.getApp().initAppStep1()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeThemeFragment()).commitNow()
        list = activity.findViewById(R.id.theme_list)
        // The wait is bounded at 10 s; if fewer than three names appear, the first test then fails
        // on the name list.
        val end = System.currentTimeMillis() + 10_000
        while (names().size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // measure(0, 0) passes UNSPECIFIED specs, and the explicit 1080 x 4000 layout gives
            // the list room to attach all three rows.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            Thread.sleep(20)
        }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun listsTheServersThemesAndSendsANonVipUserToTheMemberPage() {
        // The order must match the server's list exactly, not just contain the three names.
        assertEquals(listOf("经典", "星空", "海洋"), names())

        // "星空" is for members only: the click opens the member page instead of downloading.
        row("星空").findViewById<TextView>(R.id.theme_use).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeMemberActivity::class.java.name, started.component?.className)
        // The extra "source" = "skin" tells the member page where the user came from.
        assertEquals("skin", started.getStringExtra("source"))
    }

    @Test
    fun aTapBetweenAListRefreshAndItsNextLayoutIsIgnored() {
        // As the fragment does when the server's list arrives or a theme is applied; the rows lay out again later.
        list.adapter!!.notifyDataSetChanged()
        row("星空").findViewById<TextView>(R.id.theme_use).performClick()
        // A null next activity means the tap was dropped rather than sent to the member page.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
