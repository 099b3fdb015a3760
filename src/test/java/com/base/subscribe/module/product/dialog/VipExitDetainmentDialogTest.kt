/*
 * Robolectric checks that the VIP exit detainment dialog loads its exit product, shows the
 * agreement line, and sends no pay request when its main button is tapped without agreeing. Each
 * test starts the BackendStandIn and initialises PaySdk before any dialog is built. shown() hosts
 * the dialog in a FragmentActivity and shows it only from the callback of its exit-product fetch.
 * The assertions read the dialog's exitProduct and view binding, and the requests the backend
 * recorded.
 */
package com.base.subscribe.module.product.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.tools.pay.PayConfig
import com.tools.pay.PaySdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.PHONE
import testing.screenshot
import testing.waitFor
import testing.click

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipExitDetainmentDialogTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        // PaySdk.init runs once per test, after the backend starts and before shown() builds the
        // dialog.
        PaySdk.init(RuntimeEnvironment.getApplication(), PayConfig(initAntiFraud = false, deviceToken = "dev-exit"))
    }

    @After
    fun tearDown() = backend.stop()


    private fun shown(): VipExitDetainmentDialog {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = VipExitDetainmentDialog.newInstance("test")
        dialog.setSubCallback(object : BaseSubDialog.SubDialogCallback {
            // paySuccess is ignored; the test judges payment by the recorded requests, not by this
            // callback.
            override fun paySuccess(productEntity: ProductEntity?) = Unit
        })
        // showDialog is passed to fetchExitProduct as its callback, so the dialog appears only
        // after that fetch. This is why exitProduct can be read with !! afterwards.
        dialog.fetchExitProduct({ dialog.showDialog(host.supportFragmentManager) })
        // waitFor polls until isShowing turns true, so shown() never hands back a dialog that is
        // not yet on screen.
        waitFor { dialog.isShowing }
        return dialog
    }

    @Test
    fun showsTheExitProductAndAsksForTheAgreementFirst() {
        val dialog = shown()
        assertEquals("vip_month_exit", dialog.exitProduct!!.sku.id)
        assertEquals("开通即同意会员服务协议自动续费协议", dialog.viewBinding.tvProtocol.text.toString())
        // Idling the main looper runs pending posted work and layout, so the screenshot and the
        // button text reflect the drawn state.
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(dialog.viewBinding.mainButton, "vip_exit_dialog")
        assertTrue(dialog.viewBinding.mainButton.text.isNotBlank())
        click(dialog.viewBinding.mainButton)
        shadowOf(Looper.getMainLooper()).idle()
        // The agreement is never accepted in this test, so after the click and another idle no
        // request to the pay path may have been recorded.
        assertTrue(backend.requests().none { it.path == "/api/v1/sku/payment/pay" })
    }
}
