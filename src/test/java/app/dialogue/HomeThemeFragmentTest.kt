package app.dialogue

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.valrarex.input.R
import com.valrarex.input.member.activity.HomeMemberActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.AppPrefs
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeThemeFragmentTest {

    @Test
    fun listsTheServersThemesAndSendsANonVipUserToTheMemberPage() {
        BackendStandIn().start()
        // As the privacy dialog's agree button does.
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeThemeFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.theme_list)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.theme_name)?.text?.toString() }
        val end = System.currentTimeMillis() + 10_000
        while (names().size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            Thread.sleep(20)
        }
        assertEquals(listOf("经典", "星空", "海洋"), names())

        // "星空" is for members only: the click opens the member page instead of downloading.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.theme_name)?.text == "星空" }
        row.findViewById<TextView>(R.id.theme_use).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeMemberActivity::class.java.name, started.component?.className)
        assertEquals("skin", started.getStringExtra("source"))
    }
}
