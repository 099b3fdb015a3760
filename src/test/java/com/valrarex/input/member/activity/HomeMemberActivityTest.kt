package com.valrarex.input.member.activity

import app.user.session.UserSession
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.base.subscribe.module.product.MultProductFragment
import com.tools.pay.AlipayLoginHelper
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.AppPrefs
import subscribe.renewal.RenewalFragment
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeMemberActivityTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        // As the privacy agree button does: consent, then the app's first init step (pay SDK).
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        // The device is online: its active network has internet (the app's network monitor reads it at init).
        val connectivity = AppAccessor.getApp().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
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


    private fun open() = Robolectric.buildActivity(HomeMemberActivity::class.java,
        Intent().putExtra("source", "test")).setup().get()

    @Test
    fun nonVipSeesProductsAndMustLogInBeforeAnOrder() {
        val page = open()
        val products = page.supportFragmentManager.fragments.filterIsInstance<MultProductFragment>().single()
        waitFor { (products.productAdapter?.itemCount ?: 0) > 0 }
        products.viewBinding.cbProtocol.isChecked = true
        // Paying needs a logged-in user (isForceLoginPay): the click asks for login, no order is made.
        products.viewBinding.tvBottomBtn.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(backend.requests().none { it.path == "/api/v1/sku/payment/pay" })
        assertFalse(PaySdk.isVip)
        assertTrue(page.supportFragmentManager.fragments.none { it is RenewalFragment })
    }

    @Test
    fun loggedInBuyMakesAnOrderThatStaysUnpaid() {
        // The Alipay app's auth result, as its stand-in would give it on a granted login.
        AlipayLoginHelper.onAlipayAuthResult(null, 9000, "", Bundle().apply { putString("auth_code", "granted") })
        assertTrue(PaySdk.isLogin)
        val page = open()
        val products = page.supportFragmentManager.fragments.filterIsInstance<MultProductFragment>().single()
        waitFor { (products.productAdapter?.itemCount ?: 0) > 0 }
        products.viewBinding.cbProtocol.isChecked = true
        products.viewBinding.tvBottomBtn.performClick()
        waitFor { backend.requests().any { it.path == "/api/v1/sku/payment/pay" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(PaySdk.isVip)
        assertTrue(page.supportFragmentManager.fragments.none { it is RenewalFragment })
    }

    @Test
    fun onlyAPaidUserSeesTheRenewalPage() {
        runBlocking {
            backend.markPaid(PaySdk.createSkuPayOrder("vip_month")!!.payOrderId)
            PaySdk.queryUser()
        }
        val page = open()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.fragments.single() is RenewalFragment)
    }
}
