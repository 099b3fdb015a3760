package com.callaren.phonelogin

import android.app.Activity
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login2.LoginHolder
import backend.BackendStandIn
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.deviceid.AppAccessor
import org.robolectric.Robolectric
import prefs.AppPrefs
import org.robolectric.Shadows.shadowOf

// The SMS request round trip is not tested here: the code's hidden (emptied) header names make
// app.config2.HeaderInterceptor's requests fail with "name is empty".
@RunWith(AndroidJUnit4::class)
class PhoneLoginTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun failedOneKeyLoginOpensSmsLogin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = PhoneNumberAuthHelper.getInstance(activity, LoginHolder(activity))
        helper.getLoginToken(activity, 5000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlNoteLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
