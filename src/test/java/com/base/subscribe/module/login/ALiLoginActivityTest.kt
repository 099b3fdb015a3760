package com.base.subscribe.module.login

import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.tools.pay.PaySdk
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import prefs.AppPrefs
import testing.waitFor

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
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.showedToast("登录失败"))
        assertTrue(backend.requests().any { it.path == "/api/v1/user/ali/auth/param" })
        assertTrue(backend.requests().none { it.path == "/api/v1/user/login" && it.toString().contains("thirdPlatformCode") })
        assertFalse(PaySdk.isLogin)
    }
}
