/*
 * Tests the subscription pages against the backend. An unpaid user gets MultProductFragment with
 * price cards, while a paid user gets SubFeatureFragment. Each recreated page keeps exactly one
 * product fragment. SingleProductActivity shows its product with or without extras, and offers a
 * retry dialog when the server cannot be reached. Which fragment MultProductActivity shows follows
 * the pay SDK user queried before it opens. Teardown clears that user and the saved session.
 */
package com.base.subscribe.module.product

import app.user.session.UserSession
import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.core.view.children
import app.subscribe.ui.ProductItemViewBinding
import app.config.ApiBaseUrls
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.base.subscribe.R
import com.base.subscribe.dialog.SubNetErrorDialog
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import prefs.AppPrefs
import testing.PHONE
import testing.assertShown
import testing.click
import testing.screenshot
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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


    /**
     * Builds MultProductActivity through its full create, start and resume setup.
     */
    private fun open() = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()

    @Test
    fun unpaidUserGetsTheProductPage() {
        val page = open()
        val fragments = page.supportFragmentManager.fragments
        // The fragment list is the failure message, so a failure shows what was added instead.
        assertTrue(fragments.toString(), fragments.single() is MultProductFragment)
        val list = (fragments.single() as MultProductFragment).viewBinding.recyclerView
        // Cards appear after the products load, so the test waits until one is laid out.
        waitFor { list.childCount > 0 }
        // One divider, so one 6dp gap after each card.
        assertEquals(1, list.itemDecorationCount)
        screenshot(list, "mult_product")
        // Each card strikes through the original price, above the price it shows.
        for (card in list.children.map { ProductItemViewBinding.bind(it) }) {
            assertShown(card.tvPrice)
            assertShown(card.tvOriginalPrice)
            assertTrue(card.tvOriginalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            // Strips the ¥ prefix to compare numbers. For example, ¥30 struck above 15 passes.
            val struck = card.tvOriginalPrice.text.removePrefix("¥").toString().toDouble()
            assertTrue("${card.tvOriginalPrice.text} / ${card.tvPrice.text}", struck > card.tvPrice.text.toString().toDouble())
        }
    }

    @Test
    fun recreatedProductPagesHoldOneProductPageEach() {
        // recreate() destroys and rebuilds the activity. The rebuilt one must hold exactly one
        // MultProductFragment, with its subCallback set again.
        val mult = Robolectric.buildActivity(MultProductActivity::class.java).setup().recreate().get()
        assertNotNull(mult.supportFragmentManager.fragments.filterIsInstance<MultProductFragment>().single().subCallback)
        val single = Robolectric.buildActivity(SingleProductActivity::class.java, Intent().putExtra("source", "test"))
            .setup().recreate().get()
        // After recreation there must be one SingleProductFragment, not two.
        assertEquals(1, single.supportFragmentManager.fragments.filterIsInstance<SingleProductFragment>().size)
    }

    @Test
    fun paidUserSeesOwnBenefitsWithTheVipBadge() {
        runBlocking {
            // Creates a vip_month order, marks it paid and queries the user again, so the page
            // opens for a paid user.
            backend.markPaid(PaySdk.createSkuPayOrder("vip_month")!!.payOrderId)
            PaySdk.queryUser()
        }
        // single() also proves no product fragment sits beside the benefits.
        val feature = open().supportFragmentManager.fragments.single() as SubFeatureFragment
        waitFor { feature.viewBinding.vipIcon.visibility == View.VISIBLE }
    }

    private fun openSingle() = Robolectric.buildActivity(SingleProductActivity::class.java,
        Intent().putExtra("source", "test")).setup().get()

    @Test
    fun singleProductPageShowsItsProductWithBothProtocolLinks() {
        // mBinding must already be non-null right after setup, while the product text arrives
        // later.
        val binding = openSingle().mFragment.mBinding!!
        waitFor { binding.tvContent.text.toString() == "12个月会员" }
        assertTrue(binding.tvArticle.text.contains("《会员服务协议》和《自动续费协议》"))
        screenshot(binding.root, "single_product")
        assertShown(binding.tvArticle)
        assertShown(binding.vipBtSubscribe)
    }

    @Test
    fun singleProductPageStartedWithoutExtrasShowsItsProduct() {
        // Without the source extra, the page still loads the same product.
        val binding = Robolectric.buildActivity(SingleProductActivity::class.java).setup().get().mFragment.mBinding!!
        waitFor { binding.tvContent.text.toString() == "12个月会员" }
    }

    @Test
    fun singleProductPageOffersARetryWhenTheServerIsUnreachable() {
        // Requests to port 1 on loopback are expected to fail, so the page shows
        // SubNetErrorDialog.
        ApiBaseUrls.baseUrlOverride = "http://127.0.0.1:1"
        openSingle()
        waitFor { ShadowDialog.getLatestDialog() is SubNetErrorDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // Tapping cancel closes the dialog.
        click(dialog.findViewById(R.id.net_error_tv_cancel))
        assertFalse(dialog.isShowing)
    }
}
