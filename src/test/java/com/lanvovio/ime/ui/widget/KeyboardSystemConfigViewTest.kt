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
import testing.Keyboard
import testing.agreeOnline
import testing.logInWithAlipay

/** B9: the keyboard's menu panel shows the account and opens the app's pages. */
@RunWith(RobolectricTestRunner::class)
class KeyboardSystemConfigViewTest {
    private val backend = BackendStandIn()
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
        val kb = Keyboard()
        kb.view.binding.tool2Settings.performClick()
        return kb.view.binding.keyboardSettings.also { assertEquals(View.VISIBLE, it.visibility) }
    }

    @Test
    fun loggedInAlipayUserShowsTheAccount() {
        logInWithAlipay()
        assertEquals("匿名账号", openMenu().binding.userInfo.text.toString())
    }

    @Test
    fun panelShowsNotLoggedInAndThemeShortcutOpensHome() {
        val panel = openMenu()
        assertEquals("未登录", panel.binding.userInfo.text.toString())
        panel.binding.myFavoritesLayout.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.valrarex.input.home.HomeActivity", next.component?.className)
        assertEquals("keyboard", next.getStringExtra("theme_source"))
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun keyboardSettingsShortcutOpensSettingPage() {
        val panel = openMenu()
        panel.binding.myComposeLayout.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.valrarex.input.setting.SettingActivity", next.component?.className)
        assertEquals("keyboard", next.getStringExtra("setting_page_name"))
    }
}
