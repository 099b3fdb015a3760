package app.util2

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.api.ApiResponse
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import app.config.AppUtil
import app.continuation.ContextContinuation
import app.tasks.DispatchRunnable
import app.element.Element
import app.element.ElementTypeException
import app.server.AServerProvider
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions
import app.store.ValueStore
import app.threadcontext.ThreadContexts
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object SystemUtils {
    @JvmField
    var cachedMethod: Method? = null


    /**
     * 发送统计信息（带签名）
     * @param context 应用上下文
     * @param apiResponse 用于对统计内容签名
     * @param statsInfo 统计内容
     * @param appId 随统计记录一起保存
     */
    @Synchronized
    fun sendWithProvider(context: Context?, apiResponse: ApiResponse?, statsInfo: String?, appId: String?) {
        // Returns silently when the context, response or content is null; a null appId is passed
        // through.
        if (context == null || apiResponse == null || statsInfo == null) {
            return
        }

        // 对统计信息签名
        val signature = apiResponse.generateSignature(statsInfo)

        // 调用统一的保存与分发逻辑
        saveAndRun(context, signature, appId)
    }

    /**
     * 保存统计记录并启动分发线程。
     */
    @Synchronized
    fun saveAndRun(context: Context?, signature: String?, appId: String?) {
        // The dispatch thread starts even when the signature is empty; only the save is skipped.
        if (context == null) {
            return
        }
        // 如果 signature 不为空，才保存统计记录
        if (!TextUtils.isEmpty(signature)) {
            CommonUtils2.saveStatistic(context, signature, appId)
        }

        // 无论是否有新签名，都启动分发线程
        val thread = Thread(DispatchRunnable(signature, context, 1))
        thread.start()
    }

    fun showSystemBars(window: Window) {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        //symbols
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())

        // `isLight`为true，表示状态栏反色，可见的是黑色符号
        // 为false，表示不反色，可见的是白色符号
        windowInsetsController.isAppearanceLightStatusBars = true
        // Lets content lay out under the status bar, which is then shown through the transparent
        // colour.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        //color
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.BLACK
    }

    /**
     * Shares the SystemUtils lock with sendWithProvider and saveAndRun.
     */
    @Synchronized
    fun tryPush(mainContext: Context, statisticsInfo: String): Boolean {
        val aServerProvider = if (AppUtil.getAppConfig().isOverseas) {
            AServerProvider(2)
        } else {
            AServerProvider(3)
        }
        try {
            val responseObject = aServerProvider.sendStatistics(null, mainContext, statisticsInfo)
            //validate
            if (responseObject != null) {
                // The stored record is removed only after a non-null response. A null response or
                // any throwable returns false and keeps it for a later try.
                CommonUtils2.removeStatisticsByValue(mainContext, statisticsInfo)
                return true
            }
        } catch (e: Throwable) {
            // 捕获所有异常
            ContinuationHolder.logError(e)
        }
        return false
    }

    fun countActive(selection: ExoTrackSelection): FallbackOptions {

        // The time is read once so every entry is judged against the same instant.
        val now = SystemClock.elapsedRealtime()
        val total = selection.length()
        var active = 0

        for (i in 0 until total) {
            if (selection.isTrackExcluded(i, now)) {
                active++
            }
        }

        return FallbackOptions(1, 0, total, active)
    }

    fun mapEquals(selfMap: Map<*, *>, other: Any?) = when {
        selfMap === other -> true
        // Compares entry sets, so maps of different implementations with equal entries are equal.
        other is Map<*, *> -> selfMap.entries == other.entries
        else -> false
    }

    /**
     * Returns Nothing, so callers can use it where a value is expected.
     */
    fun throwUnexpectedElement(element: Element, expected: String): Nothing {
        throw ElementTypeException(
            "Expected element to be $expected but is ${element::class.simpleName}",
            element.content()
        )
    }


    /**
     * 读取保存的值
     * @param context 上下文
     */
    fun loadSavedValue(context: Context): String? {
        // Reads under the ValueStore class lock.
        synchronized(ValueStore::class.java) {
            return ValueStore.read(context, false)
        }
    }

    // 在给定的上下文中直接（不经调度）执行 block
    suspend fun <T, V> withContextAndInvoke(
        context: CoroutineContext,
        value: V,
        contextState: Any?,
        block: suspend (V) -> T
    ): T = suspendCoroutineUninterceptedOrReturn { continuation ->
        val prev = ThreadContexts.update(context, contextState)
        // The previous thread context is restored in finally, even when block suspends or throws.
        // If block suspends, the suspension marker is returned and the caller suspends.
        try {
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
        } finally {
            ThreadContexts.restore(context, prev)
        }
    }
}
