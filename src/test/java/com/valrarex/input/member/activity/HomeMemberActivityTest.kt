/*
 * Robolectric tests of the member page, HomeMemberActivity, which is reached either from a first
 * HomeActivity launch or built directly with a source extra. setUp starts the test backend and
 * pulls the pay SDK's user state from it. tearDown clears the SDK and the saved user so the next
 * test does not inherit them. Most tests find the single MultProductFragment, wait until its
 * adapter has products, click through the buy flow and then check backend requests, VIP state and
 * which fragment is shown. After a paid order, the page holds only a RenewalFragment.
 */
package com.valrarex.input.member.activity

import app.user.session.UserSession
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import app.subscribe.ui.ProtocolClickSpan
import android.text.style.ClickableSpan
import android.widget.TextView
import java.time.Duration
import app.deviceid.AppAccessor
import backend.BackendStandIn
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import app.databinding.RenewalBinding
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.valrarex.input.home.HomeActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import subscribe.renewal.RenewalFragment
import testing.PHONE
import testing.agreeOnline
import testing.assertShown
import testing.logInWithAlipay
import testing.screenshot
import testing.waitFor
import testing.click

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeMemberActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts and stops its own backend.
     */
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        // Started first so that the user query below has a backend to answer it.
        backend.start()
        agreeOnline()
        // The pay SDK's user state outlives a test; take it from this test's backend.
        runBlocking { PaySdk.queryUser() }
    }

    @After
    fun tearDown() {
        // PaySdk and UserSession keep state beyond this test instance, so both are reset here;
        // otherwise a logged-in or VIP user from one test would shape the page in the next.
        PaySdk.clearAll()
        UserSession.saveUserInfo(null)
        backend.stop()
    }


    /** Home on its first launch opens the member page (for a result) for a user who is not VIP. */
    private fun open(): HomeMemberActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // generateSequence ends when the shadow returns null, so if Home started no member page,
        // first throws NoSuchElementException and the test fails here.
        val started = generateSequence { shadowOf(home).nextStartedActivityForResult }
            .first { it.intent.component?.className == HomeMemberActivity::class.java.name }
        // Robolectric only records started activities, so the captured intent is replayed into a
        // newly built member activity.
        return Robolectric.buildActivity(HomeMemberActivity::class.java, started.intent).setup().get()
    }

    @Test
    fun memberPageFromHomeLaysOutTheProductsWithAPayWayTicked() {
        val page = open()
        // single fails the test if the page holds zero or several product fragments.
        val products = page.supportFragmentManager.fragments.filterIsInstance<MultProductFragment>().single()
        val b = products.viewBinding
        // Products load asynchronously, and the first row can only be measured once the adapter
        // has items and the RecyclerView has laid out children.
        waitFor { (products.productAdapter?.itemCount ?: 0) > 0 && b.recyclerView.childCount > 0 }
        val item = Rect()
        // getGlobalVisibleRect returns false when the row is fully clipped; the next check also
        // requires it to have height and to end above the window's bottom, so it is on screen
        // without scrolling.
        assertTrue(b.recyclerView.getChildAt(0).getGlobalVisibleRect(item))
        assertTrue(item.toString(), item.height() > 0 && item.bottom <= page.window.decorView.height)
        // At least one pay method must be both ticked and visible; a ticked but hidden radio
        // button does not count.
        assertTrue(b.rbAliPay.isChecked && b.rbAliPay.isShown || b.rbWxPay.isChecked && b.rbWxPay.isShown)
        assertTrue(b.tvProtocol.text.isNotEmpty())
        assertTrue(b.tvRenewalHint.text.toString(), b.tvRenewalHint.text.endsWith("月自动续费")) // the monthly default
        assertFalse(b.networkErrorBox.isShown)
        screenshot(b.root, "member_page")
        // Each protocol link opens its own page, shipped with the app.
        linksOpenLocalPages(page, b.tvProtocol, ProtocolClickSpan::class.java)
    }

    /** [text] is shown and its two links of type [kind] each open a page shipped with the app. */
    private fun linksOpenLocalPages(page: HomeMemberActivity, text: TextView, kind: Class<out ClickableSpan>) {
        assertShown(text)
        // getSpans over the whole text returns spans of kind and of its subclasses.
        val links = (text.text as Spanned).getSpans(0, text.text.length, kind)
        assertEquals(2, links.size)
        for (link in links) {
            // Clicking the span starts an activity carrying the page in a url extra;
            // nextStartedActivity consumes that intent, so the next iteration reads the next
            // link's intent.
            link.onClick(text)
            val url = shadowOf(page).nextStartedActivity.getStringExtra("url")!!
            assertTrue(url, url.startsWith("file:///android_asset/"))
            // AssetManager.open throws if the file is not packaged, which fails the test; the
            // stream is closed at once.
            page.assets.open(url.removePrefix("file:///android_asset/")).close()
        }
    }

    @Test
    fun recreatedMemberPageHoldsOneProductPageWithItsPurchaseCallback() {
        // Recreating simulates a configuration change, and single then proves that the restored
        // page did not end up with a second product fragment; a non-null subCallback shows the
        // restored fragment got its callback back.
        val page = Robolectric.buildActivity(HomeMemberActivity::class.java, Intent().putExtra("source", "test"))
            .setup().recreate().get()
        val products = page.supportFragmentManager.fragments.filterIsInstance<MultProductFragment>().single()
        assertNotNull(products.subCallback)
        waitFor { (products.productAdapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun nonVipMustLogInBeforeAnOrder() {
        val page = open()
        val products = page.supportFragmentManager.fragments.filterIsInstance<MultProductFragment>().single()
        waitFor { (products.productAdapter?.itemCount ?: 0) > 0 }
        // Runs posted main-thread work so the button is ready before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        // Unticked, the buy button shows the member notice; its go-on button ticks the box and pays.
        click(products.viewBinding.tvBottomBtn)
        // The cast fails the test if the latest dialog is of another type.
        val notice = ShadowDialog.getLatestDialog() as MemberNoticeDialog
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(notice.viewBinding.btnNext, "member_notice_dialog")
        assertEquals("会员须知", notice.viewBinding.tvTitle.text.toString())
        assertShown(notice.viewBinding.btnNext)
        // Both links of the notice (service, renewal) open their pages too.
        linksOpenLocalPages(page, notice.viewBinding.tvNoticeBottom, ClickableSpan::class.java)
        // Paying needs a logged-in user (isForceLoginPay): the click asks for login, no order is made.
        click(notice.viewBinding.btnNext)
        // The go-on button ticks the protocol box even though no order follows.
        assertTrue(products.viewBinding.cbProtocol.isChecked)
        // Advances a second of main-looper time so that any delayed pay request would already have
        // been sent before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(backend.requests().none { it.path == "/api/v1/sku/payment/pay" })
        assertFalse(PaySdk.isVip)
        assertTrue(page.supportFragmentManager.fragments.none { it is RenewalFragment })
    }

    @Test
    fun loggedInBuyMakesAnOrderThatStaysUnpaid() {
        // Logging in first satisfies the forced-login check, so buying goes on to create an order.
        logInWithAlipay()
        assertTrue(PaySdk.isLogin)
        val page = open()
        val products = page.supportFragmentManager.fragments.filterIsInstance<MultProductFragment>().single()
        waitFor { (products.productAdapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        // Ticking the box first means the buy button goes to the order instead of showing the
        // member notice.
        click(products.viewBinding.cbProtocol)
        click(products.viewBinding.tvBottomBtn)
        waitFor { backend.requests().any { it.path == "/api/v1/sku/payment/pay" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The backend never marks this order paid, so the SDK stays non-VIP and no renewal page
        // replaces the products.
        assertFalse(PaySdk.isVip)
        assertTrue(page.supportFragmentManager.fragments.none { it is RenewalFragment })
    }

    @Test
    fun onlyAPaidUserSeesTheRenewalPage() {
        runBlocking {
            // An order is created and marked paid on the backend, then the user is queried again,
            // so the SDK sees the paid state before the page is built.
            backend.markPaid(PaySdk.createSkuPayOrder("vip_month")!!.payOrderId)
            PaySdk.queryUser()
        }
        val page = Robolectric.buildActivity(HomeMemberActivity::class.java, Intent().putExtra("source", "test")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless the renewal fragment is the page's only fragment, so a paid user
        // sees no product fragment.
        val renewal = page.supportFragmentManager.fragments.single() as RenewalFragment
        // 续费管理 opens the renewal manager, which the manifest must declare.
        shadowOf(AppAccessor.getApp()).checkActivities(true)
        click(RenewalBinding.bind(renewal.requireView()).renewalManagerEntry)
        assertEquals(RenewalManagerActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }
}
