/*
 * Provides one Handler class whose message handling is switched by a fixed mode. In each mode,
 * target is cast to the object it serves: a messenger service, a report counter, ad load handlers,
 * a codec wrapper, a keyboard key, input setup guide screens, a reading guide fragment or the
 * splash screen. mode is a val set only by the constructors, so one instance keeps one behaviour
 * for its whole life. Mode 0 overrides dispatchMessage and never reaches handleMessage, while mode
 * 3 delegates to handleLoadMessage. Several modes poll by re-posting delayed messages until a
 * condition holds.
 */
package app.handler

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import app.ad.serial.AdPrefs
import app.ad.serial.LoadContext
import app.ad.serial.ReportCounter
import app.ad.serial.SerialLoadHandler
import app.ad.serial.TimeoutLoadHandler
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import app.codec.BufferInfo
import app.codec.CodecWrapper
import app.core2.AppContextHolder
import app.coroutine.CoroutineHelper
import app.deviceid.AccessibilityFlags
import app.dialogue.ReadFragment
import app.analytics.AnalyticsEvent
import app.keyboard.AdLog
import app.keyboard.ui2.CandidatesPopupWindow
import app.speech3.InputSource
import app.speech3.VoiceInputController
import app.token.TokenRegistry
import com.blankj.utilcode.util.MessengerUtils.ServerService
import com.lanvovio.ime.ui.widget.keyboard.KeyView
import com.valrarex.input.guide.GuideInputSettingActivity
import com.valrarex.input.guide.GuideOpenInputKeyboardActivity
import com.valrarex.input.home.HomeActivity
import com.valrarex.input.splash.SplashActivity
import java.lang.ref.WeakReference

/**
 * Handler whose behaviour is selected by [mode]; [target] is the object the selected mode works on.
 */
class MultiModeHandler : Handler {

    /**
     * Both are fixed at construction. target's type must match what the mode casts it to, or
     * handling throws ClassCastException; in mode 9 it is a WeakReference, not the activity.
     */
    val mode: Int; val target: Any

    /**
     * Messenger-server form: mode 1, bound to the calling thread's looper by the no-argument
     * Handler constructor, so that thread must already have a Looper.
     */
    constructor(target: ServerService) : super() {
        this.mode = 1
        this.target = target
    }

    constructor(target: Any, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    /**
     * Splash form: mode 9 on the main looper. The activity is held weakly so a pending message
     * does not keep it alive, and navigation is skipped once the activity has been collected.
     */
    constructor(target: WeakReference<SplashActivity>) : super(Looper.getMainLooper()) {
        this.mode = 9
        this.target = target
    }

    /**
     * Used by mode 3. Messages 100 and 101 carry a SerialLoadHandler in obj, and 102 carries a
     * TimeoutLoadHandler. A null obj is logged and dropped, and any other what is ignored.
     */
    private fun handleLoadMessage(msg: Message) {
        when (msg.what) {
            100 -> {
                val h = msg.obj as SerialLoadHandler? ?: run {
                    AdLog.debug("MSG_CONTINUE_LOAD: give up load without LoadHandler")
                    return
                }
                h.loadNext()
            }
            101 -> {
                val h = msg.obj as SerialLoadHandler? ?: run {
                    AdLog.debug("MSG_BIDDING_LOAD_TIMEOUT: give up load without LoadHandler")
                    return
                }
                h.retry()
            }
            102 -> {
                val h = msg.obj as TimeoutLoadHandler? ?: run {
                    AdLog.debug("MSG_TMOUT_CONTINUE_LOAD: give up load without LoadHandler(%s)", (target as LoadContext).config.tag)
                    return
                }
                AdLog.debug("MSG_TMOUT_CONTINUE_LOAD tmout ld(%s)", (target as LoadContext).config.tag)
                // All checks and updates for the timeout run under the load context's lock, so
                // they do not interleave with other code synchronized on it. The early return
                // releases the lock too.
                synchronized(h.loadContext) {
                    if (!h.isLoading()) return
                    // Example with three loaders: at index 2 the timeout ends the whole load with
                    // resultCode -1. At index 0 or 1, state 1 delivers the result; otherwise state
                    // moves from 0 to -1 and the loader at index+1 starts.
                    if (h.index == h.loadContext.config.loaders.size -1) {
                        //handle last fail
                        h.resultCode = -1
                        h.finishLoad()
                    } else if (h.state.get() == 1) {
                        h.deliverResult()
                    } else {
                        // compareAndSet changes state only if it is still 0, so a value set
                        // concurrently by another thread is kept.
                        h.state.compareAndSet(0, -1)
                        h.index++
                        h.loadNext()
                    }
                }
            }
        }
    }

    /**
     * In mode 0 every message, whatever its what, becomes a MultiModeRunnable posted to the
     * tracked activity's UI thread. handleMessage and message callbacks never run, and the message
     * is dropped if the activity is null. Other modes dispatch normally.
     */
    override fun dispatchMessage(msg: Message) {
        when (mode) {
            0 -> {
                val w = target as ActivityTracker
                w.activity?.runOnUiThread(MultiModeRunnable(w, 1))
            }
            else -> super.dispatchMessage(msg)
        }
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            // messenger server
            1 -> { when(msg.what) {
                // what 0 registers and what 1 unregisters msg.replyTo, keyed by the id in arg1.
                // Registering an id that is already present replaces its earlier messenger.
                0 -> (target as ServerService).a_4[msg.arg1] = msg.replyTo
                1 -> (target as ServerService).a_4.remove(msg.arg1)
                2 -> {
                    val service = target as ServerService
                    // After service.a runs, a bundle carrying a string under MESSENGER_UTILS is
                    // also handed to the registry entry for that token. Missing data, a missing
                    // token or an unknown token skip this step.
                    service.a(msg)
                    val data = msg.data
                    if (data != null) {
                        val token = data.getString("MESSENGER_UTILS")
                        if (token != null) {
                            // hand over the entry registered under the bundled key
                            TokenRegistry.byToken[token]?.messageCall(data)
                        }
                    }
                }
                else -> super.handleMessage(msg)
            }}
            // report counting
            2 -> { when(msg.what) {
                1 ->
                    ReportCounter.sendReports(target as ReportCounter)
                // Turns reporting on before sending, so the send made here runs with the switch
                // already set.
                2 -> {
                    AdLog.info( "turn on report switch" )
                    (target as ReportCounter).reportSwitchOn = true
                    ReportCounter.sendReports(target as ReportCounter)
                }
                3 -> {
                    val rpt = msg.arg1
                    val suc = AdPrefs.successCount()
                    val fail = AdPrefs.failureCount()
                    // Requests counted as neither success nor failure are recorded as missed. For
                    // example, arg1 10 with 6 successes and 3 failures saves 1, while a zero or
                    // negative result saves nothing.
                    val miss = rpt - suc - fail
                    AdLog.debug( "ReportCount: req:%d suc:%d fai:%d mis:%d", rpt, suc, fail, miss )
                    if (miss > 0) {
                        AdPrefs.saveCount( "key_rpt_mis_c", miss )
                    }
                }
            } }
            // load handlers
            3 -> { handleLoadMessage(msg) }
            // codec input queue
            4 -> with (target as CodecWrapper) {
                var obj: BufferInfo? = null
                // keeps only the first error
                fun setError( ex: RuntimeException ) {
                    // compareAndSet stores ex only when no error is held. The loop repeats only if
                    // that failed yet the slot reads null again, so the first recorded error is
                    // never overwritten and later ones are dropped.
                    while (!pendingException.compareAndSet(null, ex) && pendingException.get() == null) {}
                }
                when (msg.what) {
                    0 -> {
                        obj = msg.obj as BufferInfo
                        try {
                            codec.queueInputBuffer(obj.index, obj.offset, obj.size, obj.presentationTimeUs, obj.flags)
                        } catch ( ex: RuntimeException ) {
                            setError( ex )
                        }
                    }
                    1 -> {
                        obj = msg.obj as BufferInfo
                        try {
                            // Secure queueing is serialized across all wrappers through the shared
                            // class-level cryptoLock.
                            synchronized(CodecWrapper.cryptoLock) {
                                codec.queueSecureInputBuffer(obj.index, obj.offset, obj.cryptoInfo, obj.presentationTimeUs, obj.flags)
                            }
                        } catch ( ex: RuntimeException ) {
                            setError( ex )
                        }
                    }
                    2 -> {
                        // what 2 carries no buffer and only opens waitCondition. Because messages
                        // are handled in order, every message posted before it has already been
                        // handled at this point.
                        waitCondition.open()
                    }
                    else -> setError( IllegalStateException( msg.what.toString() ) )
                }
                // Only what 0 and 1 set obj, so only their buffer records go back through recycle.
                // This happens after the queue call, whether it succeeded or failed.
                obj?.apply { CodecWrapper.recycle(this) }
            }
            // key press
            5 -> { when (msg.what) {
                // Long-press message: marks the press as long, then either sends longPressKeyCode
                // as a long-press start or, if none is set, may open a candidates popup.
                3 ->
                    (target as KeyView).run {
                        longPressFired = true
                        val keyCode = longPressKeyCode
                        if (null != keyCode) {
                            onKeyCodeInputListener?.invoke( this, keyCode, InputSource.LONG_PRESS_START )
                        } else {
                            val codes = keyCodes
                            val joinToString = codes.count{ 0 < it.text.length }
                            // The popup opens only when at least one key code has non-empty text,
                            // a slide-up code exists and no popup is already showing, so repeated
                            // long presses don't stack popups.
                            if (null == longPressKeyCode && 0 < joinToString && null != slideUpKeyCode && null == candidatePopup) {
                                val context = context
                                val candidatePopup = CandidatesPopupWindow(context, codes)
                                val contentView = candidatePopup.contentView
                                // Spec mode 0 is UNSPECIFIED, so the content is measured at its
                                // natural size before the offsets are computed.
                                contentView.measure( View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0) )
                                // Centres the popup over the key: a 100 px key with a 300 px popup
                                // gives an x offset of -100.
                                val width = (
                                    (width - candidatePopup.contentView.measuredWidth)
                                    / 2
                                )
                                // showAsDropDown anchors below the key, so subtracting the key
                                // height and the popup height lifts the popup fully above it. A
                                // 120 px key with a 200 px popup gives -320.
                                candidatePopup.showAsDropDown( this, width
                                    , -(height + candidatePopup.contentView.measuredHeight)
                                )
                                candidatePopup.candidatesView.updateSelectPosition(candidatePopup.centerIndex)
                                // Stored so the check above sees the open popup on the next long
                                // press.
                                this.candidatePopup = candidatePopup
                            }
                        }
                    }
                4 ->
                    (target as KeyView).apply {
                        onKeyCodeInputListener?.invoke( this, primaryCode, InputSource.CLICK)
                        // Key repeat: each click re-posts the same what after 50 ms, so clicks
                        // keep firing every 50 ms until pending messages of this what are removed.
                        val msg = Message.obtain(this@MultiModeHandler, msg.what)
                        this@MultiModeHandler.sendMessageDelayed( msg, 50 )
                    }
            }}
            // input method setup guide
            6 -> { when(msg.what) {
                1 -> {
                    val activity = target as GuideInputSettingActivity
                    val currentId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
                    // Once this input method is the default, the guide records completion, starts
                    // speech setup, opens HomeActivity and finishes, and no further poll is
                    // posted.
                    if (currentId == "com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService") {
                        CoroutineHelper.trackEvent(AnalyticsEvent.LEAD_DONE)
                        VoiceInputController.initSpeech(activity)
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finish();
                    }
                    else {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        var enabled = false
                        for (ime in imm.enabledInputMethodList) {
                            if (ime.id == "com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService") enabled = true
                        }
                        if (enabled) {
                            // When the method is enabled but not yet default and the guide is not
                            // resumed, the guide is brought back with CLEAR_TOP, but only if
                            // showTipsDialog is set.
                            if (activity.showTipsDialog && !activity.lifecycle.currentState.isAtLeast( Lifecycle.State.RESUMED )) {
                                val intent = Intent()
                                intent.setClass(activity, GuideInputSettingActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                activity.startActivity(intent)
                            }
                        }
                        // Until the method becomes default, the check repeats every 200 ms through
                        // the activity's handler.
                        with ( activity.handler ) {
                            sendMessageDelayed( obtainMessage(1), 200)
                        }
                    }
                }
            } }
            // keyboard guide
            7 -> { when(msg.what) {
                1 -> {
                    val activity = target as GuideOpenInputKeyboardActivity
                    // Mode 7 only runs the activity's postRunnable on its handler.
                    activity.handler.post(activity.postRunnable)
                }
            }}
            // reading guide
            8 -> { when(msg.what) {
                (target as ReadFragment).messageWhat -> {
                    val with_res = target as ReadFragment
                    // isReady is cleared before navigating, so the success event and the
                    // HomeActivity launch happen once. Otherwise the check re-posts itself after
                    // delayMillis and keeps polling.
                    if (with_res.isReady && AccessibilityFlags.enabled) {
                        with_res.isReady = false
                        CoroutineHelper.trackEvent(AnalyticsEvent.CLICK_READING_GUIDE_SUCCESS)
                        val tarIntent = Intent(AppContextHolder.getAppContext(), HomeActivity::class.java)
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        tarIntent.flags = tarIntent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        AppContextHolder.getAppContext().startActivity(tarIntent)
                    }
                    else {
                        with (
                            with_res.handler
                        ) {
                            sendMessageDelayed( obtainMessage(with_res.messageWhat), with_res.delayMillis )
                        }
                    }
                }
            } }
            // splash
            9 -> { when(msg.what) {
                1 -> {
                    val manager = AdManagerHolder.getManager()
                    val unit = AdUnit.DOMESTIC_APP_OPEN
                    // The app-open ad is destroyed before the splash screen is left. Navigation
                    // happens only if the activity is still reachable through the weak reference.
                    manager.destroyAppOpenAd()
                    // navigation
                    (target as WeakReference<*>).get()?.apply {
                        val activity = this as SplashActivity
                        activity.navigateNext()
                    }
                }
            } }
            else -> super.handleMessage(msg)
        }
    }

}
