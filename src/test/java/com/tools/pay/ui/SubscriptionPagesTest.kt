/*
 * Opens SubRecordActivity against a BackendStandIn and checks its list of subscription records.
 * With one paid and one unpaid order, only the paid one is listed. Its refund button, once
 * confirmed in a dialog, sends a refund request that names that order. A new user sees the empty
 * view instead. waitFor polls until the list's adapter and rows appear.
 */
package com.tools.pay.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.tools.pay.PayConfig
import com.tools.pay.PayResources
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
    fun recordsPageListsOnlyPaidOrdersAndRefundsOne() {
        // The vip_year order is created and left unpaid; only vip_month's id is kept and marked
        // paid, so a single listed row shows that unpaid orders are left out.
        val paid = runBlocking {
            PaySdk.createSkuPayOrder("vip_year")
            PaySdk.createSkuPayOrder("vip_month")!!.payOrderId
        }
        backend.markPaid(paid)
        val page = Robolectric.buildActivity(SubRecordActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(PayResources.id.recycler_view)
        waitFor(100) { list.adapter != null && list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(PayResources.id.empty).visibility)
        val refund = list.getChildAt(0).findViewById<TextView>(PayResources.id.refund)
        assertEquals("申请退款", refund.text.toString())
        assertTrue(refund.isEnabled)
        refund.performClick()
        // The confirmation's OK button is found by its text in the latest dialog's view tree.
        ShadowDialog.getLatestDialog().window!!.decorView.withText(page.getString(PayResources.string.ok))!!.performClick()
        // The refund is checked only on the backend's request log: there must be a call to the
        // refund path whose body holds the paid order id.
        waitFor { backend.requests().any { it.path == "/api/v1/refund/refundAndFeedback" && it.body.contains(paid) } }
    }

    /**
     * Depth-first search: returns this view if it is a TextView with exactly that text; otherwise
     * it returns the first match among a ViewGroup's children, or null for any other leaf.
     */
    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    @Test
    fun recordsPageOfANewUserIsEmpty() {
        val page = Robolectric.buildActivity(SubRecordActivity::class.java).setup().get()
        waitFor(100) { page.findViewById<RecyclerView>(PayResources.id.recycler_view).adapter != null }
        assertEquals(View.VISIBLE, page.findViewById<View>(PayResources.id.empty).visibility)
    }
}
