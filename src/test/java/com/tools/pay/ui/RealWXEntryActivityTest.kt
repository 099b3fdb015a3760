/*
 * Feeds RealWXEntryActivity WeChat PayResp callbacks with different error codes, then checks that
 * the activity finishes and publishes a result code on PayCore.payResultChannel. setUp replaces
 * that channel with a flow that replays one value and drops the oldest one. The last published
 * code can therefore be read from replayCache without any collector.
 */
package com.tools.pay.ui

import backend.BackendStandIn
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tools.pay.PayConfig
import com.tools.pay.PayCore
import com.tools.pay.PaySdk
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealWXEntryActivityTest {
    private val backend = BackendStandIn()

    @Before
    fun setUp() {
        backend.start()
        PaySdk.init(RuntimeEnvironment.getApplication(), PayConfig(initAntiFraud = false, deviceToken = "dev-wx"))
        PayCore.payResultChannel = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
    }

    @After
    fun tearDown() = backend.stop()

    private fun deliver(errCode: Int): Int {
        val activity = Robolectric.buildActivity(RealWXEntryActivity::class.java).setup().get()
        activity.onResp(PayResp().apply { this.errCode = errCode })
        assertTrue(activity.isFinishing)
        // replayCache holds at most the one code that onResp emitted. The three tests show that OK
        // maps to 0, user cancel to -2 and a communication error to -1.
        return PayCore.payResultChannel!!.replayCache.last()
    }

    @Test
    fun paidCallbackReportsSuccessAndFinishes() = assertEquals(0, deliver(BaseResp.ErrCode.ERR_OK))

    @Test
    fun cancelledCallbackReportsCancel() = assertEquals(-2, deliver(BaseResp.ErrCode.ERR_USER_CANCEL))

    @Test
    fun failedCallbackReportsFailure() = assertEquals(-1, deliver(BaseResp.ErrCode.ERR_COMM))
}
