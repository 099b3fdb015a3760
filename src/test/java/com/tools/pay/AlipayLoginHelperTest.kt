/*
 * Robolectric tests call AlipayLoginHelper.onAlipayAuthResult directly with a result code, a
 * message and a bundle, and record what reaches a LoginListener. setUp starts the BackendStandIn,
 * stores user_agree as true in AppPrefs and only then runs initAppStep1. The tests check that a
 * failed result reports through onError, leaves no user in the listener, and sends no login
 * request. The cancel case also checks that PayCore.userState stays empty.
 */
package com.tools.pay

import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.tools.pay.entity.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class AlipayLoginHelperTest {
    private val backend = BackendStandIn()
    /**
     * onError records its code with the message argument, not messageInfo, so the assertions
     * compare against the message the helper reports.
     */
    private val errors = mutableListOf<Pair<Int, String>>()
    private var user: User? = null
    private val listener = object : LoginListener {
        override fun onStart() {}
        override fun onSuccess(user: User?) { this@AlipayLoginHelperTest.user = user }
        override fun onError(code: Int, messageInfo: String, message: String) { errors += code to message }
    }

    @Before
    fun setUp() {
        backend.start()
        // apply() updates the in-memory prefs at once, so initAppStep1 on the next line already
        // sees the agreement.
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
        AppAccessor.getApp().initAppStep1()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun cancelledAlipayAuthFailsAndStoresNoUser() {
        // 6001 is what the Alipay stand-in answers: the user cancelled.
        AlipayLoginHelper.onAlipayAuthResult(listener, 6001, "用户中途取消", null)
        assertEquals(listOf(6001 to "支付宝授权失败"), errors)
        assertNull(user)
        assertNull(PayCore.userState.value)
        assertTrue(backend.requests().none { it.toString().contains("/api/v1/user/login") })
    }

    @Test
    fun successCodeWithoutBundleStillFails() {
        // A 9000 code with a null bundle still ends in onError with that code and leaves user
        // null.
        AlipayLoginHelper.onAlipayAuthResult(listener, 9000, "", null)
        assertEquals(listOf(9000), errors.map { it.first })
        assertNull(user)
    }
}
