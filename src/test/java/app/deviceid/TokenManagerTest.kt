package app.deviceid

import android.app.Application
import app.core2.AppContextHolder
import app.settings.AppSettings
import backend.BackendStandIn
import com.callaren.phonelogin.PhoneLoginHelper
import kotlinx.coroutines.runBlocking
import loginparams.HelperParams
import loginparams.KeyParams
import loginparams.ProtocolParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The speech token: fetched from the backend once, kept while valid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenManagerTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        PhoneLoginHelper.init(RuntimeEnvironment.getApplication(), KeyParams("u1"), false,
            HelperParams(), ProtocolParams("https://u.example/", "https://p.example/"))
        // The backend starts last, after the context and login helper exist, so its request log
        // holds only the requests made by the test.
        backend.start()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun refreshStoresTheServersTokenOnce() = runBlocking {
        TokenManager.refreshAccessToken()
        val token = AppSettings.getNuiAccessToken()
        // An empty string means no token was stored, so a non-empty value shows the first refresh
        // saved the server's reply.
        assertTrue(token.isNotEmpty())
        TokenManager.refreshAccessToken()
        // The second refresh must leave the same token in place rather than replace it.
        assertEquals(token, AppSettings.getNuiAccessToken())
        // Exactly one request to the token path proves the second refresh was answered from the
        // stored token and did not reach the server.
        assertEquals(1, backend.requests().count { it.path == "/api/v1/nui/token" })
    }
}
