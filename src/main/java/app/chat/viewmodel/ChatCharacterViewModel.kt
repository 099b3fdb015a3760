/*
 * Tracks two load states, the character styles, the replies and the reply quota, and tells the UI
 * about each change by posting a callback on the main dispatcher. The status setters post their
 * callback only when the value really changes. The package's fetch and reply functions fill the
 * lists and then report their result through these setters. refreshQuota runs on the IO
 * dispatcher: it suspends until a network is active, fetches the quota, and posts onCleared only
 * when the result differs from the held value.
 */
package app.chat.viewmodel

import android.net.Network
import app.core2.SearchState
import app.coroutine.CoroutineHelper
import app.coroutine.DispatcherHolder
import app.coroutine.PayConfig2
import app.download.NetworkAvailableCallback
import app.download.NetworkUtils
import app.download.SuccessResult
import com.lanvovio.chat.inspirational.model.CharacterStyle
import com.lanvovio.chat.inspirational.model.Quote
import com.lanvovio.chat.inspirational.model.Reply
import app.config.ApiBaseUrls
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import app.coroutine.CoroutineScopeHolder
import app.coroutine.MainDispatcher

/**
 * Holds the chat character styles, the character replies, their load states and the
 * user's reply quota.
 */
class ChatCharacterViewModel {

    /**
     * Last quota that refreshQuota fetched; it becomes null when that request does not return a
     * SuccessResult.
     */
    var quote: Quote? = null
    lateinit var scope: CoroutineScopeHolder
    var status: SearchState = SearchState.INITIAL
    var characterStatus: SearchState = SearchState.INITIAL
    var loadJob: PayConfig2? = null
    var replyJob: PayConfig2? = null
    var quotaJob: PayConfig2? = null
    val characters = mutableListOf<CharacterStyle>()
    val replies = mutableListOf<Reply>()
    var onSuccess: (() -> Unit)? = null
    var onCleared: (() -> Unit)? = null
    var onError: (() -> Unit)? = null

    fun refreshQuota() {
        val current = this.quotaJob
        // Skips the call while an earlier refresh is still active, so repeated calls collapse into
        // one request.
        if (current != null && current.isActive()) return
        this.quotaJob = CoroutineHelper.launch(scope, DispatcherHolder.io) {
            // waits until a network is available
            suspendCancellableCoroutine<Network> { cont ->
                val availableNetwork = NetworkUtils.connectivityManager.activeNetwork
                // Resumes at once when a network is already active; otherwise the registered
                // callback gets the continuation and resumes it later.
                if (availableNetwork != null) { cont.resume(availableNetwork) }
                else {
                    val awaitingNetwork = Ref.BooleanRef()
                    val networkCallback = NetworkAvailableCallback(awaitingNetwork, cont)
                    NetworkUtils.registerCallback(networkCallback)
                }
            }
            val response = LoaderGroup.apiRequests.value.fetchEntity(
                Quote::class.java,
                ApiBaseUrls.baseUrl(),
                "/api/handwriting/user/characters/quota",
            )
            val data = if (response is SuccessResult) response.data else null
            // Notifies only on a change, so a failed fetch after a successful one clears quote to
            // null and fires onCleared.
            if (quote != data) {
                quote = data
                CoroutineHelper.launch(scope, MainDispatcher.dispatcher) { onCleared?.invoke() }
            }
        }
    }

    /**
     * Goes back to INITIAL through the setters, so onSuccess and onError fire only for a status
     * that was not INITIAL already.
     */
    fun reset() {
        setStatus(SearchState.INITIAL)
        setCharacterStatus(SearchState.INITIAL)
        characters.clear()
        replies.clear()
        loadJob = null
        replyJob = null
        quotaJob = null
    }

    /**
     * Example: INITIAL to ERROR posts onSuccess once; setting ERROR a second time posts nothing.
     */
    fun setStatus(s: SearchState) {
        val old = status
        if (old != s) {
            status = s
            CoroutineHelper.launch(scope, MainDispatcher.dispatcher) { onSuccess?.invoke() }
        }
    }

    /**
     * Works like setStatus but for characterStatus, and posts onError instead of onSuccess.
     */
    fun setCharacterStatus(s: SearchState) {
        val old = characterStatus
        if (old != s) {
            characterStatus = s
            CoroutineHelper.launch(scope, MainDispatcher.dispatcher) { onError?.invoke() }
        }
    }
}
