package com.tools.pay.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.tools.pay.PayConfig
import com.tools.pay.PayResources
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionPagesTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        PaySdk.init(RuntimeEnvironment.getApplication(), PayConfig(initAntiFraud = false, deviceToken = "dev-pages"))
    }

    @After
    fun tearDown() = backend.stop()


    @Test
    fun recordsPageListsOnlyPaidOrders() {
        runBlocking {
            PaySdk.createSkuPayOrder("vip_year")
            backend.markPaid(PaySdk.createSkuPayOrder("vip_month")!!.payOrderId)
        }
        val page = Robolectric.buildActivity(SubRecordActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(PayResources.id.recycler_view)
        waitFor(100) { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(PayResources.id.empty).visibility)
    }

    @Test
    fun recordsPageOfANewUserIsEmpty() {
        val page = Robolectric.buildActivity(SubRecordActivity::class.java).setup().get()
        waitFor(100) { page.findViewById<RecyclerView>(PayResources.id.recycler_view).adapter != null }
        assertEquals(View.VISIBLE, page.findViewById<View>(PayResources.id.empty).visibility)
    }
}
