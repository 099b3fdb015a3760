/*
 * Drives the Alipay login page against the backend. The first test opens Home, sees Mine logged
 * out and starts ALiLoginActivity for a result. It ticks the protocol box and taps the Alipay
 * button, then hands the page's result back to Home and waits for Mine to show the account. The
 * second test makes authorization cancel. It checks that the auth parameters were still fetched,
 * that no third-party login was sent, and that the pay SDK stays logged out.
 */
package com.base.subscribe.module.login

import android.os.Looper
import app.deviceid.AppAccessor
import app.home.HomeMineFragment
import app.user.session.UserSession
import backend.BackendStandIn
import com.alipay.sdk.app.AuthTask
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tools.pay.PaySdk
import com.valrarex.input.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import prefs.AppPrefs
import testing.PHONE
import testing.screenshot
import testing.waitFor
import testing.click
import testing.openHome

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ALiLoginActivityTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
    }

    @After
    fun tearDown() {
        // The cancel answer, pay SDK state and saved user all outlive a test, so each is reset
        // here.
        AuthTask.answerCancelled(false)
        PaySdk.clearAll()
        UserSession.saveUserInfo(null)
        backend.stop()
    }

    @Test
    fun alipayLoginFromTheLoginPageShowsTheAccountOnMine() {
        val home = openHome()
        // This nav item brings up the Mine fragment; idling lets that transaction finish before
        // the fragment is found by tag.
        home.findViewById<BottomNavigationView>(R.id.home_bottom_nav).selectedItemId = R.id.navActivityHome
        shadowOf(Looper.getMainLooper()).idle()
        val mine = home.supportFragmentManager.findFragmentByTag("HomeMineFragment") as HomeMineFragment
        assertEquals("未登录", mine.requireBinding().nickName.text.toString())
        // The login page, as the login sheets start it over Home (request code 0).
        ALiLoginActivity.launchForResult(home, 0)
        // The start is only recorded by the shadow, so the page is built by hand from the captured
        // intent.
        val started = shadowOf(home).nextStartedActivityForResult
        val page = Robolectric.buildActivity(ALiLoginActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(page.viewBinding.root, "ali_login")
        assertEquals("我已阅读并同意《隐私政策》和《用户协议》", page.viewBinding.tvLoginBottomInfo.text.toString())
        // The protocol box is ticked before the login button is tapped, as the second test also
        // does.
        click(page.viewBinding.cbProtocol)
        click(page.viewBinding.flAliLogin)
        waitFor { page.isFinishing }
        assertTrue(ShadowToast.showedToast("登录成功"))
        // The login request must carry thirdPlatformCode=ac.
        assertTrue(backend.requests().any { it.path == "/api/v1/user/login" && it.toString().contains("thirdPlatformCode=ac") })
        // The result is not delivered to Home automatically, so it is passed in here before Mine
        // is checked.
        shadowOf(home).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        waitFor { mine.requireBinding().nickName.text.toString() == "匿名账号" }
        assertEquals("退出登录", mine.requireBinding().logout.text.toString())
    }

    @Test
    fun alipayLoginFetchesAuthParamsAndACancelledAuthLeavesTheUserLoggedOut() {
        // Set before the page is built, so the auth step reports a cancel.
        AuthTask.answerCancelled(true)
        val page = Robolectric.buildActivity(ALiLoginActivity::class.java).setup().get()
        page.viewBinding.cbProtocol.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        click(page.viewBinding.flAliLogin)
        // Waits for any toast, then requires that 登录失败 was among those shown.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.showedToast("登录失败"))
        assertTrue(backend.requests().any { it.path == "/api/v1/user/ali/auth/param" })
        // No login request may carry thirdPlatformCode, so the cancelled auth never reached the
        // login call.
        assertTrue(backend.requests().none { it.path == "/api/v1/user/login" && it.toString().contains("thirdPlatformCode") })
        assertFalse(PaySdk.isLogin)
    }
}
