/*
 * Holds process-wide state for keyboard and speech input: the current keyboard handle, the input
 * connections, one shared TextCommitter and a table of ImeListener matchers keyed by flag value.
 * Key input enters through handleInput, which picks a matcher from the current match mode. If that
 * matcher does not handle the key, handleInput launches follow-up work on a single-thread
 * dispatcher. initSpeech does one-time speech setup and migrates the stored voice role.
 * serviceScope must be assigned before handleInput or notifyMatch launches anything.
 */
package app.speech3

import android.content.Context
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Looper
import android.view.inputmethod.InputConnection
import app.handler.LooperHandler
import app.input.CommitSink
import app.keyboard.ui.KeyboardViewFactory
import app.settings.AppSettings
import app.skin.SkinManager
import app.speech.SpeechManager
import app.speech.SpeechTextSink
import app.theme.SkinChangeListener
import app.util.AppUtils
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.util.ResourceUtil
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

object VoiceInputController {

    /**
     * Current keyboard handle, cast to KeyboardViewFactory wherever it is read. A non-null value
     * of another type makes getMatchMode, resetState, clearMatch and notifyMatch throw
     * ClassCastException.
     */
    @JvmStatic
    var matchResult: KeyboardProviderBase? = null

    @JvmStatic
    lateinit var serviceScope: CoroutineScope

    /**
     * Backed by one thread, so coroutines launched on it never run in parallel with each other.
     */
    val ioDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    @JvmStatic
    var inputConnection: InputConnection? = null

    @JvmStatic
    var activeInputConnection: InputConnection? = null

    @JvmStatic
    var inputService: InputMethodService? = null

    /**
     * registerMatcher fills this with the flag keys 1, 2, 4, 8, 16 and 32.
     */
    @JvmStatic
    val matchers = hashMapOf<Int, ImeListener>()

    /**
     * Fallback for modes with no registered matcher and for every non-click input.
     */
    @JvmStatic
    private val defaultMatcher = NoopInputListener()

    @JvmStatic
    val inputState = TextCommitter()

    @JvmField
    var speechReady = false

    @JvmField
    var pendingTtsText = ""

    val mainHandler = LooperHandler(Looper.getMainLooper(), 6)

    @JvmStatic
    var speechState: SpeechTextSink? = null

    init {
        // 设置 inputState 的文本提交接收器
        inputState.commitSink = CommitSink()

        // 注册皮肤变化监听器
        val skinManager = SkinManager.getInstance()
        skinManager.listeners.add(SkinChangeListener())
    }

    fun currentInputConnection(): InputConnection? {
        // Prefers the connection set by updateActiveInputConnection and falls back to
        // inputConnection when that is null.
        return activeInputConnection ?: inputConnection
    }

    @JvmStatic
    suspend fun handleInput(keyCode: KeyCode, source: InputSource) {

        // Only CLICK input uses the mode's matcher; all other sources go straight to
        // defaultMatcher.
        val matcher = if (source == InputSource.CLICK) {
            getMatcher(getMatchMode())
        } else {
            defaultMatcher
        }

        val handled = matcher.commitVoiceResult(getMatchMode(), inputState, keyCode)

        if (!handled) {
            // Reached when the matcher returns false. Launching needs serviceScope to be
            // initialized, otherwise UninitializedPropertyAccessException is thrown.
            serviceScope.launch(ioDispatcher) { SendActionLambda(keyCode) }
        }
    }

    @JvmStatic
    fun sendText(text: String) {
        inputState.commitText(text)
    }

    @JvmStatic
    fun getMatchMode(): Int {
        // A null matchResult gives mode 1; otherwise the keyboard's keyboardType is the mode.
        return (matchResult as KeyboardViewFactory?)?.let {
            it.keyboardType
        } ?: 1
    }

    fun getMatcher(mode: Int): ImeListener {
        // For example, mode 4 with nothing registered under 4 returns defaultMatcher.
        return matchers[mode] ?: defaultMatcher
    }

    @JvmStatic
    fun initSpeech(context: Context) {
        // Without a speech sink nothing is set up, not even SpeechManager.
        if (speechState == null) {
            return
        }

        // enabled is set to true at the end, so later calls for the same sink skip all of this.
        if ((speechState?.enabled) != true) {
            val applicationContext = context.applicationContext
            SpeechManager.init(applicationContext)

            val appContext = context.applicationContext

            val synthesizer = SpeechSynthesizer.createSynthesizer(
                appContext, InitListener { }
            )
            SpeechManager.synthesizer = synthesizer

            // The !! throws NullPointerException if the platform returns no external cache or
            // files directory.
            SpeechManager.outputDir = appContext.externalCacheDir!!.absolutePath
            SpeechManager.audioDir =
                appContext.getExternalFilesDir("msc")!!.absolutePath

            // 拼接 TTS 资源路径，结果未被使用
            StringBuffer()
                .append(
                    ResourceUtil.generateResourcePath(
                        appContext,
                        ResourceUtil.RESOURCE_TYPE.assets,
                        "tts/common.jet"
                    )
                )
                .append(";")
                .append(
                    ResourceUtil.generateResourcePath(
                        appContext,
                        ResourceUtil.RESOURCE_TYPE.assets,
                        "tts/xiaoyan.jet"
                    )
                )
                .toString()

            // One-time migration: the key defaults to true, so the first run checks the role and
            // then stores false so that later runs skip it.
            val flag = AppSettings.getPrefs().getBoolean("check_and_upgrade_voice_role", true)
            if (flag) {
                // 将旧的 xiaoyan 角色迁移为 default
                if (SpeechManager.voiceRole == "xiaoyan") {
                    val edit = AppSettings.getPrefs().edit()
                    edit.putString("voiceRole", "default").apply()
                    edit.apply()
                    SpeechManager.voiceRole = "default"
                }

                AppSettings.getPrefs().edit()
                    .putBoolean("check_and_upgrade_voice_role", false).apply()
            }

            speechState?.enabled = true
        }
    }

    @JvmStatic
    fun resetState() {
        // Resets the current matcher's extension, if it has one, then shows a newly built
        // MatchResult2 on the keyboard view. clearMatch performs the same steps.
        getMatcher(getMatchMode()).getExtension()?.reset()

        (matchResult as KeyboardViewFactory?)?.let { handle ->
            val matchResult = MatchResult2()
            handle.keyboardView?.showMatchResult(matchResult)
        }
    }

    @JvmStatic
    fun hideKeyboard() {
        inputService?.requestHideSelf(2)
    }

    fun registerMatcher(flags: Int, matcher: ImeListener) {
        // Checks six flag values separately and stores the same matcher under each one that
        // AppUtils.hasFlag reports, replacing any earlier matcher under that key.
        if (AppUtils.hasFlag(flags, 1)) {
            matchers[1] = matcher
        }
        if (AppUtils.hasFlag(flags, 2)) {
            matchers[2] = matcher
        }
        if (AppUtils.hasFlag(flags, 4)) {
            matchers[4] = matcher
        }
        if (AppUtils.hasFlag(flags, 8)) {
            matchers[8] = matcher
        }
        if (AppUtils.hasFlag(flags, 16)) {
            matchers[16] = matcher
        }
        if (AppUtils.hasFlag(flags, 32)) {
            matchers[32] = matcher
        }
    }

    fun clearMatch() {
        getMatcher(getMatchMode()).getExtension()?.reset()

        (matchResult as KeyboardViewFactory?)?.let { handle ->
            val matchResult = MatchResult2()
            handle.keyboardView?.showMatchResult(matchResult)
        }
    }

    fun notifyMatch() {
        (matchResult as KeyboardViewFactory?)?.let { handle ->
            if (handle.keyboardView != null) {
                // Runs only when the handle has a keyboard view; the work goes through
                // serviceScope on the main dispatcher.
                serviceScope.launch(Dispatchers.Main) { SetInputViewLambda(handle) }
            }
        }
    }

    @JvmStatic
    fun updateActiveInputConnection(connection: InputConnection?) {
        // Passing the same connection again does nothing, so nothing is closed.
        if (activeInputConnection == connection) {
            return
        }
        activeInputConnection = connection
        // closeConnection is only available from API 24. It is called on inputConnection, not on
        // the connection just replaced.
        if (Build.VERSION.SDK_INT >= 24) {
            inputConnection?.closeConnection()
        }
    }
}
