package testing

import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import com.valrarex.input.guide.GuideInputSettingActivity
import java.time.Duration
import org.robolectric.Robolectric
import android.net.NetworkCapabilities
import app.deviceid.AppAccessor
import app.user.session.UserSession
import backend.BackendStandIn
import com.base.subscribe.module.login.ALiLoginActivity
import com.tools.pay.PaySdk
import com.valrarex.input.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.AppPrefs

/** Makes the device's active network a validated internet one (Robolectric's default has no capabilities). */
fun goOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
}

/** The app online, as the splash's agree button leaves it (consent, then its first init step). */
fun agreeOnline() {
    goOnline()
    AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()
    AppAccessor.getApp().initAppStep1()
}

/**
 * Makes the device's user a member: the app's pay SDK orders a month, the backend stand-in marks
 * that order paid (only a test does), and the app learns it through its own user-info refresh.
 */
fun becomeMember(backend: BackendStandIn) {
    runBlocking { backend.markPaid(PaySdk.createSkuPayOrder("vip_month")!!.payOrderId) }
    UserSession.refreshUserInfo()
    waitFor { UserSession.isVip() }
}

/** Forgets the device's user after a test: the pay SDK keeps its user in memory, and the next test's app would load it. */
fun forgetUser() {
    PaySdk.clearAll()
    PaySdk.userFlow.value = null
    UserSession.saveUserInfo(null)
}

/** The setup guide finished by choosing this keyboard as the default: the guide readies speech and leads Home. */
fun finishSetup() {
    val guide = Robolectric.buildActivity(GuideInputSettingActivity::class.java).setup().get()
    Settings.Secure.putString(guide.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
        "com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService")
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
}

/** Home, past the member page that its first launch starts over it. */
fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { home ->
    while (shadowOf(home).nextStartedActivity != null) { }
}

/**
 * Logs in through the Alipay login page, as a user does: protocol ticked, the Alipay button (the
 * auth stand-in grants); then the user info is refreshed, as Home does on the page's result.
 */
fun logInWithAlipay() {
    val page = Robolectric.buildActivity(ALiLoginActivity::class.java).setup().get()
    page.viewBinding.cbProtocol.performClick()
    page.viewBinding.flAliLogin.performClick()
    waitFor { page.isFinishing }
    UserSession.refreshUserInfo()
    waitFor { UserSession.hasThirdPartyPayment() }
}
