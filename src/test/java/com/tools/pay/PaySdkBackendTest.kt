/*
 * Drives PaySdk's product, order, membership, subscription and refund calls against a
 * BackendStandIn that is started before each test and stopped after it. The tests check both the
 * SDK's answers and the order state the backend records. Each test re-initialises PaySdk with
 * anti-fraud off and a fixed device token, and runs its suspend calls inside runBlocking. The last
 * test instead points the SDK's base URL at a raw socket that cuts its reply short, and expects a
 * null status rather than a hang or an exception.
 */
package com.tools.pay

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.config.ApiBaseUrls
import backend.BackendStandIn
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaySdkBackendTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        PaySdk.init(RuntimeEnvironment.getApplication(), PayConfig(initAntiFraud = false, deviceToken = "dev-test"))
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun productsLoadAndANewOrderStaysUnpaid() = runBlocking {
        // The page1 SKUs must come back in exactly this order. A new order then stays UNPAID on
        // the backend, and none of the order status, the user's VIP flag or the subscription
        // records count it as bought.
        assertEquals(listOf("vip_month", "vip_month_ali", "vip_year", "vip_life"), PaySdk.querySkus("page1").map { it.id })
        val order = PaySdk.createSkuPayOrder("vip_year")!!
        assertEquals(BackendStandIn.UNPAID, backend.orderStatus(order.payOrderId))
        assertFalse(PaySdk.queryPayOrderStatus(order.payOrderId)!!.isPaySuccess())
        assertFalse(PaySdk.queryUser()!!.isVip())
        assertTrue(PaySdk.querySubscribeRecord()!!.isEmpty())
    }

    @Test
    fun onlyAPaidSubscriptionMakesVipAndCanBeCancelled() = runBlocking {
        val order = PaySdk.createSkuPayOrder("vip_month")!!
        // markPaid changes the order only on the backend side, so the queries that follow show
        // that the SDK reads the paid state back from the backend.
        assertTrue(backend.markPaid(order.payOrderId))
        assertTrue(PaySdk.queryUser()!!.isVip())
        assertEquals(order.payOrderId, PaySdk.querySubscribeRecord()!!.single()!!.payOrderId)
        assertTrue(PaySdk.isOnSubscribe())
        assertTrue(PaySdk.cancelSubscribe()!!.message!!.isSuccess)
        assertFalse(PaySdk.isOnSubscribe())
    }

    @Test
    fun unknownSkuAndRefundOfUnpaidOrderAreRefused() = runBlocking {
        // An unknown SKU yields null. Refunding an unpaid order and cancelling with no paid
        // subscription both return a message that is not a success.
        assertEquals(null, PaySdk.createSkuPayOrder("no_such_sku"))
        val order = PaySdk.createSkuPayOrder("vip_life")!!
        assertFalse(PaySdk.refund(order.payOrderId, PaySdk.PAY_CHANNEL_ALI)!!.message!!.isSuccess)
        assertFalse(PaySdk.cancelSubscribe()!!.message!!.isSuccess)
    }

    @Test
    fun anOrderStatusWhoseBodyIsCutShortGivesNoStatus() = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { server ->
        // A server that promises 100 bytes of body, sends 9 and hangs up.
        thread(isDaemon = true) {
            runCatching { while (true) server.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                // Reads the request headers up to the blank line, so the reply is written only
                // after a whole request has arrived.
                while (!request.readLine().isNullOrEmpty()) { }
                // The body is 9 bytes long, so 91 of the promised 100 bytes never come before the
                // socket closes.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"code\":0".toByteArray())
            } }
        }
        ApiBaseUrls.baseUrlOverride = "http://127.0.0.1:${server.localPort}"
        // withTimeout(5000) turns a wait for the missing bytes into a test failure instead of a
        // test that never ends.
        assertNull(runBlocking { withTimeout(5000) { PaySdk.queryPayOrderStatus("o1") } })
    }
}
