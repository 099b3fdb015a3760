package theme.installer

import android.app.Application
import android.os.Looper
import app.core2.AppContextHolder
import app.materials.collectMaterials
import app.skin.SkinManager
import app.theme.ThemePaths
import backend.BackendStandIn
import com.callaren.phonelogin.PhoneLoginHelper
import com.lanvovio.ime.ui.theme.model.HomeTheme
import com.valrarex.input.R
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeDownloadTest {
    private val backend = BackendStandIn()
    private val main = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        backend.start()
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        // The app's HTTP client headers read the application PhoneLoginHelper.init (InputApp) sets.
        PhoneLoginHelper::class.java.getDeclaredField("application").apply { isAccessible = true }
            .set(null, RuntimeEnvironment.getApplication())
        ThemeManager.refreshTheme()
    }

    @After
    fun tearDown() = backend.stop()

    /** Idles the main looper until done() holds (the app's IO work runs meanwhile). */
    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun listedTheme(name: String): HomeTheme {
        var theme: HomeTheme? = null
        collectMaterials(main) { materials -> theme = materials?.skinList?.first { it.name == name } }
        waitFor { theme != null }
        return theme!!
    }

    @Test
    fun downloadsChecksStoresAndAppliesAListedTheme() {
        val starry = listedTheme("星空")
        assertTrue(runBlocking(Dispatchers.IO) { ThemeManager.needDownload(starry) })
        var positions: Pair<Int?, Int?>? = null
        main.launch { ThemeManager.downloadTheme(starry, mutableListOf(HomeTheme(name = "经典"), starry)) { a, b -> positions = a to b } }
        waitFor { positions != null }

        assertEquals(0 to 1, positions)
        assertEquals("星空", ThemeManager.getCurrentThemeName())
        assertTrue(File(ThemePaths.getThemeFilePath("星空")).exists())
        // The keyboard reads its skin values through SkinManager: the package's 4dp key padding
        // replaces the app's 8dp.
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        assertEquals(4 * density, SkinManager.getInstance().getDimension(R.dimen.champion_key_padding_start), 0.01f)
        val rows = runBlocking(Dispatchers.IO) { ThemeResourceLoader.load() }
        assertEquals(listOf(starry.attachment), rows.filter { it.themeName == "星空" }.map { it.downloadUrl })
        assertFalse(runBlocking(Dispatchers.IO) { ThemeManager.needDownload(starry) })
    }

    @Test
    fun aPackageFailingItsMd5CheckIsNeitherStoredNorApplied() {
        val ocean = listedTheme("海洋")
        val tampered = HomeTheme(id = ocean.id, name = ocean.name, attachment = ocean.attachment, code = "0".repeat(32))
        val before = ThemeManager.getCurrentThemeName()
        main.launch { ThemeManager.downloadTheme(tampered, mutableListOf(tampered)) { _, _ -> } }
        waitFor { backend.requests().any { it.path == "/theme/file/ocean" } }
        waitFor(500) { false }

        assertFalse(File(ThemePaths.getThemeFilePath("海洋")).exists())
        assertEquals(before, ThemeManager.getCurrentThemeName())
        assertTrue(runBlocking(Dispatchers.IO) { ThemeResourceLoader.load() }.none { it.themeName == "海洋" })
    }
}
