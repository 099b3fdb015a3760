package com.base.subscribe.module.login

import android.os.Looper
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.tools.pay.PaySdk
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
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
        backend.stop()
    }

    @Test
    fun alipayLoginFetchesAuthParamsAndACancelledAuthLeavesTheUserLoggedOut() {
        val page = Robolectric.buildActivity(ALiLoginActivity::class.java).setup().get()
        page.viewBinding.cbProtocol.isChecked = true
        page.viewBinding.flAliLogin.performClick()
        for (i in 0 until 150) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)); Thread.sleep(30)
        }
        assertTrue(ShadowToast.showedToast("登录失败"))
        assertTrue(backend.requests().any { it.path == "/api/v1/user/ali/auth/param" })
        assertTrue(backend.requests().none { it.path == "/api/v1/user/login" && it.toString().contains("thirdPlatformCode") })
        assertFalse(PaySdk.isLogin)
    }
}
