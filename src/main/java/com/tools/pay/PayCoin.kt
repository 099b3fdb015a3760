/*
 * Keeps an in-memory coin balance in a state flow and calls a coin HTTP service to add, consume
 * and query coins, list recharge SKUs and run a recharge purchase. Each network method builds an
 * OkHttp request, enqueues it and suspends in suspendCancellableCoroutine until a private callback
 * parses the JSON envelope and resumes with the result or null. Parsed add, consume and query
 * replies write the server's totalCoin into the flow, which getTotalCoin and getTotalCoinFlow
 * read. Recharge creates an order, passes it to PayCore.callPay and maps the returned code to
 * success or failure handling.
 */
package com.tools.pay

import android.app.Activity
import app.config.ApiBaseUrls
import com.google.gson.reflect.TypeToken
import com.tools.pay.ApiHolder.CommonPayCallback
import com.tools.pay.entity.Coin
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.entity.RechargeSku
import com.valrarex.input.R
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object PayCoin {

    /**
     * Host for the coin endpoints, picked once when the object is first initialized from
     * PaySdk.payConfig.environment, so PaySdk must be configured before PayCoin is first used;
     * setHost can replace it later. Recharge and SKU calls use PaySkuApi.baseUrl() instead.
     */
    private var baseUrl = if (PaySdk.payConfig.environment == SandBox) ApiBaseUrls.baseUrl() else ApiBaseUrls.baseUrlOr("https://pay-api.example")

    /**
     * Holds 0 until a parsed server reply or updateTotalCoin sets it.
     */
    private val totalCoinState = MutableStateFlow(0L)
    /**
     * 添加金币
     */
    suspend fun addCoin(coinAmount: Long, extra: String?): Boolean {
        val url = "$baseUrl/api/v1/coin/add"
        // Sent as a form body; extra is nullable and goes out as the "code" field, so how a null
        // value is encoded depends on toFormBody.
        val params = mapOf(
            "amount" to coinAmount,
            "code" to extra,
        )
        val request = Request.Builder()
            .url(url)
            .post(params.toFormBody())
            .build()
        // Suspends until AddCoinCallback resumes; null stands for a network failure, a non-2xx
        // status, an unreadable body and a parse error alike.
        val coin = suspendCancellableCoroutine<Coin?> {
            PaySkuApi.httpClient().newCall(request).enqueue(AddCoinCallback(it))
        }
        // The balance is copied from the server reply, not computed here: a stored 100 plus an
        // amount of 30 becomes whatever totalCoin the server returns.
        coin?.let {
            totalCoinState.value = coin.totalCoin
        }
        // True only means a Coin object was parsed from the result field of the envelope.
        return coin != null
    }

    /**
     * 魔法石消费
     */
    suspend fun consumeCoin(coinAmount: Long, extra: String?): Boolean {
        val url = "$baseUrl/api/v1/coin/sub"
        val params = mapOf(
            "amount" to coinAmount,
            "code" to extra
        )
        val request = Request.Builder()
            .url(url)
            .post(params.toFormBody())
            .build()
        // Handled like addCoin; when ConsumeCoinCallback resumes with null the stored balance
        // stays unchanged and false is returned.
        val coin = suspendCancellableCoroutine<Coin?> {
            PaySkuApi.httpClient().newCall(request).enqueue(ConsumeCoinCallback(it))
        }
        coin?.let {
            totalCoinState.value = coin.totalCoin
        }
        return coin != null
    }

    /**
     * 查询用户魔法石数量
     */
    suspend fun queryUserCoin() {
        val url = "$baseUrl/api/v1/coin/getUserCoin"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        // Unlike add and consume, a failure here returns silently, so the caller cannot tell
        // whether the balance was refreshed.
        val coin = suspendCancellableCoroutine<Coin?> {
            PaySkuApi.httpClient().newCall(request).enqueue(QueryCoinCallback(it))
        }
        coin?.let {
            totalCoinState.value = it.totalCoin
        }
    }

    /**
     * 充值
     */
    fun recharge(
        activity: Activity,
        sku: RechargeSku,
        customData: Map<Any, Any>? = null,
        paySuccess: ((RechargeSku) -> Unit)? = null,
        payFail: ((RechargeSku, Int, String?) -> Unit)? = null,
    ) {
        Logger2.log("recharge $sku")
        // Work runs in the scope PayCore gives for this activity, so its lifetime follows that
        // scope.
        PayCore.getScope(activity).launch {
            PaySdk.showLoading(activity)
            val skuId = sku.id
            val url = PaySkuApi.baseUrl() + "/api/v1/sku/payment/pay"
            // JSON body with skuId and the constant payType 1 and businessCode 1; customData, when
            // given, is serialized to one JSON string field instead of being merged into the body.
            val params = mutableMapOf<String, Any>().apply {
                put("skuId", skuId)
                put("payType", 1)
                put("businessCode", 1)
                customData?.let {
                    put("customData", GSON.toJson(it))
                }
            }
            val request = Request.Builder()
                .url(url)
                .post(params.toJsonBody())
                .build()

            // Creates the order; CommonPayCallback resumes with the order or with null.
            val commonPayReq = suspendCancellableCoroutine<CommonPayReq?> {
                PaySkuApi.httpClient()
                    .newCall(request)
                    .enqueue(CommonPayCallback(it))
            }
            // Without an order no payment is attempted and the failure is reported with code -3.
            if (commonPayReq == null) {
                val msg = activity.getString(R.string.pay_sdk_failed_to_pay_no_order)
                PaySdk.onPayFailed(activity, sku, msg, -3, payFail)
                return@launch
            }
            // The branches below pair -2 with the user-cancel message, -10 with the not-installed
            // message naming the channel app, 0 with success and any other code with the generic
            // failure message.
            val resCode = PayCore.callPay(activity, commonPayReq, sku.payChannel)
            when (resCode) {
                -2 -> {
                    val msg = PaySdk.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel)
                    PaySdk.onPayFailed(activity, sku, msg, resCode, payFail)
                }

                -10 -> {
                    val tips = PaySdk.getPayChannelAppName(sku.payChannel)
                    val pay = PaySdk.context.getString(R.string.pay_sdk_failed_not_install, tips)
                    PaySdk.onPayFailed(activity, sku, pay, resCode, payFail)
                }

                0 -> {
                    PayEvents.track("pay_suc")
                    PayEvents.track("recharge_suc")
                    PaySdk.hideLoading(activity)
                    // Refreshes the balance in a child coroutine so the success handling below is
                    // not held up; paySuccess may therefore still see the old value from
                    // getTotalCoin.
                    launch {
                        queryUserCoin()
                    }
                    // A given paySuccess replaces PaySdk.onPaySuccess; the two are not both
                    // called.
                    if (paySuccess != null) {
                        paySuccess(sku)
                    } else {
                        PaySdk.onPaySuccess()
                    }
                }

                else -> {
                    val msg = PaySdk.context.getString(R.string.pay_sdk_failed_to_pay)
                    PaySdk.onPayFailed(activity, sku, msg, resCode, payFail)
                }
            }
        }
    }

    /**
     * 获取所有充值商品
     */
    suspend fun rechargeSkus(): List<RechargeSku>? {
        val url = PaySkuApi.baseUrl() + "/api/v1/sku/recharge/skuAll"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        // Resumes with null on any failure, so callers must tell null apart from an empty list
        // sent by the server.
        return suspendCancellableCoroutine<List<RechargeSku>?> {
            PaySkuApi.httpClient().newCall(request).enqueue(RechargeSkusCallback(it))
        }
    }

    /**
     * 获取总的魔法石数量
     */
    fun getTotalCoin(): Long {
        return totalCoinState.value
    }

    /**
     * 获取总的魔法石数量Flow
     */
    fun getTotalCoinFlow(): MutableStateFlow<Long> {
        // Returns the mutable flow itself, so collectors see each change and holders can also
        // write to it.
        return totalCoinState
    }

    /**
     * Sets the host used by the coin endpoints.
     */
    fun setHost(host: String) {
        baseUrl = host
    }

    /**
     * 更新总的魔法石数量
     */
    fun updateTotalCoin(totalCoin: Long) {
        totalCoinState.value = totalCoin
    }

    /**
     * Concrete TypeToken subclasses keep the generic envelope type so Gson can deserialize
     * ResultResponse of Coin or of a SKU list despite type erasure.
     */
    private class ConsumeCoinTypeToken : TypeToken<ResultResponse<Coin>>()
    private class QueryCoinTypeToken : TypeToken<ResultResponse<Coin>>()
    private class AddCoinTypeToken : TypeToken<ResultResponse<Coin>>()
    private class RechargeSkusTypeToken : TypeToken<ResultResponse<List<RechargeSku>>>()

    /**
     * Turns the add-coin HTTP result into a Coin or null and resumes the waiting addCoin.
     */
    private class AddCoinCallback(
        private val continuation: CancellableContinuation<Coin?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            // Network failure resumes with null; the isActive check skips resuming once the
            // coroutine has been cancelled.
            if (continuation.isActive) continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            // A non-2xx status and an IOException while reading the body both become an empty
            // string, which then means no result.
            val resp = try {
                if (response.isSuccessful) response.body?.string().orEmpty() else ""
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
            val coin: Coin? = if (resp.isNotEmpty()) {
                try {
                    // Any Gson error or a missing result field gives null rather than an
                    // exception.
                    GSON.fromJson<ResultResponse<Coin>>(resp, AddCoinTypeToken().type)?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
            // Resumes only while the coroutine still waits, so a reply arriving after cancellation
            // is dropped.
            if (continuation.isActive) continuation.resume(coin)
        }
    }

    /**
     * Same parsing path as AddCoinCallback, resuming consumeCoin with the parsed Coin or null.
     */
    private class ConsumeCoinCallback(
        private val continuation: CancellableContinuation<Coin?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            val resp = try {
                if (response.isSuccessful) response.body?.string().orEmpty() else ""
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
            val coin: Coin? = if (resp.isNotEmpty()) {
                try {
                    GSON.fromJson<ResultResponse<Coin>>(resp, ConsumeCoinTypeToken().type)?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
            if (continuation.isActive) continuation.resume(coin)
        }
    }

    /**
     * Same parsing path as AddCoinCallback, resuming queryUserCoin with the parsed Coin or null.
     */
    private class QueryCoinCallback(
        private val continuation: CancellableContinuation<Coin?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            val resp = try {
                if (response.isSuccessful) response.body?.string().orEmpty() else ""
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
            val coin: Coin? = if (resp.isNotEmpty()) {
                try {
                    GSON.fromJson<ResultResponse<Coin>>(resp, QueryCoinTypeToken().type)?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
            if (continuation.isActive) continuation.resume(coin)
        }
    }

    /**
     * Same parsing path as the coin callbacks, but parses a list of RechargeSku for rechargeSkus.
     */
    private class RechargeSkusCallback(
        private val continuation: CancellableContinuation<List<RechargeSku>?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(null)
        }

        override fun onResponse(call: Call, response: Response) {
            val resp = try {
                if (response.isSuccessful) response.body?.string().orEmpty() else ""
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
            // Holds the SKU list despite its name; null on an empty or unparsable reply.
            val coin: List<RechargeSku>? = if (resp.isNotEmpty()) {
                try {
                    GSON.fromJson<ResultResponse<List<RechargeSku>>>(resp, RechargeSkusTypeToken().type)?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
            if (continuation.isActive) continuation.resume(coin)
        }
    }
}
