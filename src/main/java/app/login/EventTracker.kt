package app.login

import android.app.Application
import android.content.Context
import app.config.ApiBaseUrls
import app.core2.AppContextHolder
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The report SDK's entry: events are stored by EventWriteTask on [executor] and uploaded later
 * by ReportTask. Set up by SubInitManager (appContext, then config).
 */
object EventTracker {
    @JvmField
    var application: Application? = null

    @JvmField
    var context: Context? = null

    /** True once the SDK has its context; events tracked before are dropped. */
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var config: SdkConfig? = null

    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    @JvmField
    val activityTracker: ActivityTracker = ActivityTracker()

    var appContext: Context
        get() = context ?: throw IllegalStateException("EventTracker is not initialized")
        set(value) {
            val app = value.applicationContext as Application
            if (application !== app) app.registerActivityLifecycleCallbacks(activityTracker)
            application = app
            context = value
            enabled = true
        }

    /** The app's main process: reports of purchases count only there. */
    val expected: String? get() = context?.packageName
    val expectedProcess: String? get() = expected
    val activeChannel: String? get() = expected
    val perProcess: String? get() = expected

    @JvmStatic
    fun current(): String? = context?.let { AppContextHolder.getProcessName(it) } ?: expected

    @JvmStatic
    fun currentProcess(): String? = current()

    @JvmStatic
    fun currentChannel(): String? = current()

    @JvmStatic
    fun isDebug(): Boolean = config?.debugMode == true

    @JvmStatic
    fun getBaseUrl(): String = config?.baseUrl?.takeIf { it.isNotEmpty() } ?: ApiBaseUrls.baseUrlOr("https://events.example")

    /** Stores the event [name] with [params] for the next upload. */
    @JvmStatic
    @JvmOverloads
    fun track(name: String, params: Map<String, *>? = null) {
        if (!enabled) return
        executor.execute(EventWriteTask(name, System.currentTimeMillis(), params))
    }

    @JvmStatic
    fun trackEvent(name: String) = track(name, null)

    @JvmStatic
    fun onEvent(name: String, params: Map<String, *>?) = track(name, params)

    @JvmStatic
    fun report(name: String, params: Map<String, *>?) = track(name, params)

    @JvmStatic
    fun reportEvent(name: String, params: Map<String, *>?) = track(name, params)
}
