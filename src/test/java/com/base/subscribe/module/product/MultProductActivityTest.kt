package com.base.subscribe.module.product

import app.user.session.UserSession
import android.view.View
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.AppPrefs
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MultProductActivityTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        // As the privacy agree button does: consent, then the app's first init step (pay SDK).
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
        // The pay SDK's user state outlives a test; take it from this test's backend.
        runBlocking { PaySdk.queryUser() }
    }

    @After
    fun tearDown() {
        PaySdk.clearAll()
        UserSession.saveUserInfo(null)
        backend.stop()
    }


    private fun open() = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()

    @Test
    fun unpaidUserGetsTheProductPage() {
        val page = open()
        val fragments = page.supportFragmentManager.fragments
        assertTrue(fragments.toString(), fragments.single() is MultProductFragment)
    }

    @Test
    fun paidUserSeesOwnBenefitsWithTheVipBadge() {
        runBlocking {
            backend.markPaid(PaySdk.createSkuPayOrder("vip_month")!!.payOrderId)
            PaySdk.queryUser()
        }
        val feature = open().supportFragmentManager.fragments.single() as SubFeatureFragment
        waitFor { feature.viewBinding.vipIcon.visibility == View.VISIBLE }
    }
}
