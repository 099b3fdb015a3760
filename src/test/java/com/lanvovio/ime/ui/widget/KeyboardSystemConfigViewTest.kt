/*
 * Robolectric tests open the keyboard's menu panel, a KeyboardSystemConfigView, through the
 * settings icon of a testing Keyboard, then check the account line and the shortcuts. Each test
 * starts the BackendStandIn and calls agreeOnline. The saved user is cleared both before and after
 * each test, so the panel starts logged out unless a test calls logInWithAlipay before openMenu.
 * Shortcut taps are checked through the next intent the application recorded.
 */
package com.lanvovio.ime.ui.widget

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.user.session.UserSession
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Keyboard
import testing.PHONE
import testing.agreeOnline
import testing.assertShown
import testing.logInWithAlipay
import testing.screenshot

/** B9: the keyboard's menu panel shows the account and opens the app's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardSystemConfigViewTest {
    private lateinit var kb: Keyboard
    private val backend = BackendStandIn()
    /**
     * Activities the panel starts are recorded on the application, so shadowOf(app) is where the
     * tests read them.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend.start()
        agreeOnline()
        UserSession.saveUserInfo(null)
    }

    @After
    fun tearDown() {
        UserSession.saveUserInfo(null)
        backend.stop()
    }

    /** The menu panel as the keyboard's settings icon opens it. */
    private fun openMenu(): KeyboardSystemConfigView {
        kb = Keyboard()
        kb.tap(kb.view.binding.tool2Settings)
        // layOut after the tap gives the panel its size, so assertShown can check the user info
        // line.
        kb.layOut()
        return kb.view.binding.keyboardSettings.also { assertShown(it.binding.userInfo) }
    }

    @Test
    fun loggedInAlipayUserShowsTheAccountAndTheCloseBarClosesIt() {
        logInWithAlipay()
        val panel = openMenu()
        // With an Alipay login the line reads 匿名账号; with no saved user it reads 未登录, as the next
        // test shows.
        assertEquals("匿名账号", panel.binding.userInfo.text.toString())
        kb.tap(panel.binding.keyboardCloseView)
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun panelShowsNotLoggedInAndThemeShortcutOpensHome() {
        val panel = openMenu()
        assertEquals("未登录", panel.binding.userInfo.text.toString())
        screenshot(panel, "menu")
        kb.tap(panel.binding.myFavoritesLayout)
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.valrarex.input.home.HomeActivity", next.component?.className)
        assertEquals("keyboard", next.getStringExtra("theme_source"))
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun keyboardSettingsShortcutOpensSettingPage() {
        val panel = openMenu()
        kb.tap(panel.binding.myComposeLayout)
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.valrarex.input.setting.SettingActivity", next.component?.className)
        assertEquals("keyboard", next.getStringExtra("setting_page_name"))
    }
}
