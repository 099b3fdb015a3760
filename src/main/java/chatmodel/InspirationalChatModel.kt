/*
 * Keeps the chat panel's data and load states and runs its network requests, with each blocking
 * call moved to Dispatchers.IO. loadBests is a suspend function that the caller runs, while
 * refreshQuota and send launch their own jobs on scope. send clears the replies, marks loading and
 * notifies; when its result arrives it fills the replies and, on success, starts a quota refresh.
 * Completed loads end with AppEnv.notifyObservers so observers can read the updated fields; reset
 * returns lists and states to their start and drops the job references.
 */
package chatmodel

import app.config.ApiBaseUrls
import app.download.SessionError
import app.download.SuccessResult
import com.lanvovio.chat.inspirational.model.CharacterStyle
import com.lanvovio.chat.inspirational.model.Quote
import com.lanvovio.chat.inspirational.model.Reply
import com.lanvovio.chat.inspirational.model.RequestReplyParam
import com.lanvovio.input.infra.network.ApiRequests
import common.AppEnv
import common.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scope.ScopeContextFactory

/**
 * State of the keyboard's inspirational chat: the character styles (bests), the replies of the
 * last request and the user's reply quota. Every change is told to [AppEnv.observers].
 */
class InspirationalChatModel {
    /**
     * A var, so it can be replaced; jobs already launched stay in the scope they were started in.
     */
    var scope: CoroutineScope = CoroutineScope(ScopeContextFactory.create())

    val bests = mutableListOf<CharacterStyle>()
    var bestsState = LoadState.IDLE
        /**
         * Writable only inside this class; updateBestsState pairs each write with a notification.
         */
        private set
    var bestsJob: Job? = null

    var quota: Quote? = null
    var quotaState = LoadState.IDLE
    var quotaJob: Job? = null

    val replies = mutableListOf<Reply>()
    var sendState = LoadState.IDLE
    var sendJob: Job? = null

    var onExpressSelect: (() -> Any?)? = null
    var onUserLoginOrSwitch: (() -> Any?)? = null
    var onShowUpdateVersionDialog: (() -> Any?)? = null

    private val api by lazy { ApiRequests() }

    fun updateBestsState(state: LoadState) {
        bestsState = state
        AppEnv.notifyObservers()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadBests() {
        val result = withContext(Dispatchers.IO) {
            api.fetchList(CharacterStyle::class.java, ApiBaseUrls.baseUrl(), "/api/handwriting/chat/characters/style")
        }
        // A non-success result and null data both give ERROR, while an empty list gives EMPTY; the
        // as? cast yields null for any result that is not SuccessResult.
        val list = (result as? SuccessResult)?.data as List<CharacterStyle>?
        if (list == null) {
            updateBestsState(LoadState.ERROR)
        } else {
            // Appends rather than replaces, so calling loadBests again without reset adds the same
            // styles a second time.
            bests.addAll(list)
            updateBestsState(if (list.isEmpty()) LoadState.EMPTY else LoadState.SUCCESS)
        }
    }

    /** Fetches the remaining quota unless a fetch is already running. */
    fun refreshQuota() {
        // A second call while a fetch runs returns at once; entering LOADING sends no
        // notification, only completion does.
        if (quotaState == LoadState.LOADING) return
        quotaState = LoadState.LOADING
        quotaJob = scope.launch {
            val result = withContext(Dispatchers.IO) {
                api.fetchEntity(Quote::class.java, ApiBaseUrls.baseUrl(), "/api/handwriting/user/characters/quota")
            }
            // On failure quota keeps its previous value and only quotaState changes to ERROR.
            if (result is SuccessResult) {
                quota = result.data as Quote?
                quotaState = LoadState.SUCCESS
            } else {
                quotaState = LoadState.ERROR
            }
            AppEnv.notifyObservers()
        }
    }

    /** Asks replies in one character style; a request still running is dropped. */
    @Suppress("UNCHECKED_CAST")
    fun send(param: RequestReplyParam) {
        // The previous job is cancelled before replies are cleared, so the new request takes its
        // place.
        sendJob?.cancel()
        replies.clear()
        sendState = LoadState.LOADING
        AppEnv.notifyObservers()
        sendJob = scope.launch {
            val result = withContext(Dispatchers.IO) {
                api.fetchList(
                    Reply::class.java, ApiBaseUrls.baseUrl(), "/api/handwriting/chat/characters/reply",
                    mapOf("id" to param.id.toString(), "keyword" to param.keyword, "type" to param.type.toString())
                )
            }
            // A result that is neither SuccessResult nor SessionError leaves sendState at LOADING,
            // though observers are still notified below.
            when (result) {
                is SuccessResult -> {
                    // Null data is treated as an empty list, giving EMPTY.
                    val list = result.data as List<Reply>? ?: emptyList()
                    replies.addAll(list)
                    sendState = if (list.isEmpty()) LoadState.EMPTY else LoadState.SUCCESS
                    // Started after each successful request, so the quota is fetched again once
                    // replies have been used.
                    refreshQuota()
                }
                is SessionError -> {
                    // 9702: the quota is used up; the shown quota is brought up to date.
                    if (result.code == 9702) refreshQuota()
                    sendState = LoadState.ERROR
                }
            }
            AppEnv.notifyObservers()
        }
    }

    /**
     * Jobs are not cancelled here, quota keeps its value, and observers are not notified.
     */
    fun reset() {
        bests.clear()
        replies.clear()
        bestsState = LoadState.IDLE
        quotaState = LoadState.IDLE
        sendState = LoadState.IDLE
        bestsJob = null
        quotaJob = null
        sendJob = null
    }
}
