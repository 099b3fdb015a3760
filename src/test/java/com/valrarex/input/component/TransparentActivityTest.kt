package com.valrarex.input.component

import android.os.Looper
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.base.subscribe.module.product.dialog.VipExpireDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class TransparentActivityTest {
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
    fun showsTheExpiryDialogWithTheExitProduct() {
        val host = Robolectric.buildActivity(TransparentActivity::class.java).setup().get()
        repeat(150) {
            if (host.supportFragmentManager.fragments.any { it is VipExpireDialog }) return
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30)
        }
        assertTrue(host.supportFragmentManager.fragments.any { it is VipExpireDialog })
    }
}
