/*
 * Runs the app end to end against BackendStandIn. setUp starts the backend, wipes the app prefs,
 * goes online and accepts the privacy dialog, so each test starts as a freshly agreed user. The
 * first test takes a user from Home through the member page, Alipay login and an unpaid order to
 * membership. It then applies a theme and checks the stored file, the request path, the skin
 * values and the loader rows. The second feeds ThemeManager a listed theme whose check code is
 * replaced and checks that nothing is stored or applied. tearDown clears the pay SDK's user and
 * stops the backend, so the next test starts without one.
 */
package theme.installer

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.materials.collectMaterials
import app.skin.SkinManager
import app.theme.ThemePaths
import app.user.session.UserSession
import backend.BackendStandIn
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.MultProductFragment
import com.lanvovio.ime.ui.theme.model.HomeTheme
import com.tools.pay.PaySdk
import com.valrarex.input.R
import com.valrarex.input.home.HomeActivity
import com.valrarex.input.member.activity.HomeMemberActivity
import com.valrarex.input.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs
import privacy.PrivacyDialog
import testing.goOnline
import testing.waitFor
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeDownloadTest {
    private val backend = BackendStandIn()
    /**
     * Coroutines here run on the main looper, so the waitFor and idle calls are what drive them.
     */
    private val main = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        backend.start()
        // commit() rather than apply(), so the wipe is written before the splash reads the prefs.
        AppPrefs.getPrefs().edit().clear().commit()
        // The device is online (the app's network monitor reads it at init; the pay button checks it).
        goOnline()
        // The app (InputApp, from the manifest) starts on the splash; the user agrees to the privacy terms.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (splash.supportFragmentManager.findFragmentByTag("UserComplianceDialog") as PrivacyDialog)
            .requireView().findViewById<TextView>(R.id.msg).performClick()
    }

    @After
    fun tearDown() {
        PaySdk.clearAll()
        backend.stop()
    }

    /**
     * Searches only the rows the RecyclerView has currently laid out, and returns null if the name
     * is not among them.
     */
    private fun RecyclerView.row(name: String): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.theme_name)?.text == name }

    @Test
    fun aMemberDownloadsAndAppliesAThemeFromTheThemePage() {
        // Home's first start opens the member page over it.
        val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeController.get()
        // Drains the activities Home started, in order, up to the member page. If Home started
        // none, the sequence ends on null and first() throws.
        val memberIntent = generateSequence { shadowOf(home).nextStartedActivityForResult }
            .first { it.intent.component?.className == HomeMemberActivity::class.java.name }.intent
        // Home goes to the background under the member page; restart().resume() below brings it
        // back, which is when the user info is refreshed.
        homeController.pause().stop()
        val member = Robolectric.buildActivity(HomeMemberActivity::class.java, memberIntent).setup().get()
        val products = member.supportFragmentManager.fragments.filterIsInstance<MultProductFragment>().single()
        // Waits for the product list to load from the backend. A missing adapter counts as 0
        // items.
        waitFor { (products.productAdapter?.itemCount ?: 0) > 0 }
        products.viewBinding.cbProtocol.performClick()
        products.viewBinding.tvBottomBtn.performClick()
        // Buying needs a login: the login page, as the login sheet's Alipay button starts it over
        // the member page (request code 0); the Alipay auth stand-in grants.
        ALiLoginActivity.launchForResult(member, 0)
        val loginIntent = generateSequence { shadowOf(member).nextStartedActivityForResult }
            .first { it.intent.component?.className == ALiLoginActivity::class.java.name }.intent
        val login = Robolectric.buildActivity(ALiLoginActivity::class.java, loginIntent).setup().get()
        login.viewBinding.cbProtocol.performClick()
        login.viewBinding.flAliLogin.performClick()
        waitFor { login.isFinishing }
        // The member page then refreshes the user and goes on with the purchase: an unpaid order.
        shadowOf(member).receiveResult(loginIntent, shadowOf(login).resultCode, null)
        // Both conditions are needed: the order exists only after the login's user refresh, which
        // also records the third-party payment.
        waitFor { backend.orderIds().isNotEmpty() && UserSession.hasThirdPartyPayment() }
        // single() also asserts that exactly one order was created.
        val order = backend.orderIds().single()
        // Advances the clock by a second, so any delayed work has run before the order is checked
        // as still unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BackendStandIn.UNPAID, backend.orderStatus(order))
        assertFalse(UserSession.isVip())

        // The order is paid elsewhere; back on Home, the app's own user-info refresh learns it.
        backend.markPaid(order)
        member.finish()
        homeController.restart().resume()
        waitFor { UserSession.isVip() }

        // Home's theme page: tap 星空.
        home.findViewById<View>(R.id.home_main_first_tab).performClick()
        // The view is looked up again on every call because rows can be rebound. It stays null
        // until the theme page and the row exist.
        fun starry() = home.findViewById<RecyclerView?>(R.id.theme_list)?.row("星空")?.findViewById<TextView>(R.id.theme_use)
        waitFor { starry() != null }
        starry()!!.performClick()
        waitFor { starry()?.text == "使用中" }

        assertEquals("星空", ThemeManager.getCurrentThemeName())
        assertTrue(File(ThemePaths.getThemeFilePath("星空")).exists())
        assertTrue(backend.requests().any { it.path == "/theme/file/starry" })
        // The keyboard reads its skin values through SkinManager: the package's 4dp key padding
        // replaces the app's 8dp.
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        // The expected value is 4dp in pixels: at density 3 that is 12 px, within 0.01.
        assertEquals(4 * density, SkinManager.getInstance().getDimension(R.dimen.champion_key_padding_start), 0.01f)
        // The loader is run on the IO dispatcher, off the main thread.
        val rows = runBlocking(Dispatchers.IO) { ThemeResourceLoader.load() }
        // Exactly one row, so applying the theme did not add a duplicate entry.
        assertEquals(1, rows.count { it.themeName == "星空" })
    }

    private fun listedTheme(name: String): HomeTheme {
        var theme: HomeTheme? = null
        // The callback's first() throws if the name is not listed. theme is set on the main
        // looper, which waitFor drives.
        collectMaterials(main) { materials -> theme = materials?.skinList?.first { it.name == name } }
        waitFor { theme != null }
        return theme!!
    }

    @Test
    fun aPackageFailingItsMd5CheckIsNeitherStoredNorApplied() {
        val ocean = listedTheme("海洋")
        // Keeps the theme's id, name and attachment but replaces its code, so the downloaded
        // package cannot match it.
        val tampered = HomeTheme(id = ocean.id, name = ocean.name, attachment = ocean.attachment, code = "0".repeat(32))
        val before = ThemeManager.getCurrentThemeName()
        // The progress callback is ignored; only the side effects are checked.
        main.launch { ThemeManager.downloadTheme(tampered, mutableListOf(tampered)) { _, _ -> } }
        waitFor { backend.requests().any { it.path == "/theme/file/ocean" } }
        // There is no success signal to wait for, so the looper and the download are given a fixed
        // time to finish.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

        assertFalse(File(ThemePaths.getThemeFilePath("海洋")).exists())
        assertEquals(before, ThemeManager.getCurrentThemeName())
        assertTrue(runBlocking(Dispatchers.IO) { ThemeResourceLoader.load() }.none { it.themeName == "海洋" })
    }
}
