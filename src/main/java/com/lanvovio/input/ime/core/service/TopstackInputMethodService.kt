/*
 * Runs the keyboard as an Android input method and mirrors its lifecycle into the shared
 * VoiceInputController state. onCreate marks speech ready, creates the root job and attaches the
 * matcher for the current match mode, and onDestroy releases and cancels them. onStartInput and
 * onFinishInput publish and clear the service and its input connection. onCreateInputView,
 * onComputeInsets and the show and hide callbacks all work on the KeyboardViewFactory held in
 * matchResult, whose enabled flag makes view setup and teardown run once per show and once per
 * hide.
 */
package com.lanvovio.input.ime.core.service

import app.analytics.AnalyticsEvent
import android.content.res.Resources
import android.inputmethodservice.InputMethodService
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodSubtype
import app.deviceid.DialogHolder
import app.coroutine.CoroutineHelper
import kotlinx.coroutines.Job
import app.coroutine.createScope
import app.speech3.VoiceInputController
import app.keyboard.ui.KeyboardViewFactory
import app.keyboard.ui2.ImeTouchListener
import app.keyboard.ui2.VoiceCfgAttachRunnable
import kotlinx.coroutines.SupervisorJob
import app.settings.AppSettings
import app.skin.ViewFactory

/**
 * Ties the input method lifecycle to the shared VoiceInputController state: the input service and connection,
 * the active matcher, and the keyboard view built by the current KeyboardViewFactory.
 */
class TopstackInputMethodService : InputMethodService() {

    /**
     * Root job kept so onDestroy can cancel the controller scope created from it; null until
     * onCreate runs.
     */
    var serviceScope: Job? = null

    companion object {
        // FLAG_NOT_TOUCH_MODAL | FLAG_WATCH_OUTSIDE_TOUCH
        const val DEFAULT_FLAGS = 0x00040020
    }

    /**
     * Pins fontScale to 1 on each lookup so keyboard layout and text sizes ignore the system font
     * size setting; the configuration is rewritten only when the scale differs from 1.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        resources.configuration?.apply {
            @Suppress("DEPRECATION")
            if (fontScale != 1f) {
                @Suppress("DEPRECATION")
                fontScale = 1f
                @Suppress("DEPRECATION")
                resources.updateConfiguration(this, resources.displayMetrics)
            }
        }
        return resources
    }

    override fun onComputeInsets(outInsets: Insets?) {
        super.onComputeInsets(outInsets)
        // With no factory or no keyboard view yet, the insets stay as the base class computed
        // them.
        val keyboardFactory = VoiceInputController.matchResult as KeyboardViewFactory? ?: return
        val keyboardView = keyboardFactory.keyboardView ?: return
        // full-screen handwriting mode
        if (keyboardView.keyboardType == 16
            && AppSettings.isFullScreenHandwriting()
        ) {
            val voiceCfgView = keyboardView.binding.voiceCfgView
            // In full-screen handwriting, content and visible area start at the top of
            // voiceCfgView, while TOUCHABLE_INSETS_FRAME makes the whole input method window frame
            // touchable.
            outInsets?.contentTopInsets = voiceCfgView.top
            outInsets?.visibleTopInsets = voiceCfgView.top
            outInsets?.touchableInsets = Insets.TOUCHABLE_INSETS_FRAME
        }
    }

    override fun onCreate() {
        super.onCreate()
        VoiceInputController.speechReady = true
        // With a SupervisorJob, one failing child coroutine does not cancel its siblings, while
        // cancelling the job itself in onDestroy ends them all.
        val originScope = SupervisorJob()
        serviceScope = originScope
        VoiceInputController.serviceScope = createScope(originScope)
        // Every matcher's extension is initialised with this service, but only the matcher that
        // getMatcher returns for the current match mode is attached.
        VoiceInputController.matchers.forEach {
            it.value.getExtension()?.init(this)
            if (VoiceInputController.getMatcher(VoiceInputController.getMatchMode()) == it.value) {
                it.value.attach(VoiceInputController.getMatchMode(), this)
            }
        }
        // Set before onCreateInputView inflates anything, so the keyboard's views are created
        // through ViewFactory; the platform throws if this inflater already has a factory.
        LayoutInflater.from(this).factory = ViewFactory()
    }

    override fun onCreateInputView(): View? {
        // Returns null, meaning no input view, when matchResult is null; a non-null matchResult of
        // another type fails the cast.
        val keyboardFactory = VoiceInputController.matchResult as KeyboardViewFactory?
        return keyboardFactory?.getKeyboardView(this)
    }

    override fun onCurrentInputMethodSubtypeChanged(newSubtype: InputMethodSubtype?) {
        super.onCurrentInputMethodSubtypeChanged(newSubtype)
    }

    override fun onDestroy() {
        super.onDestroy()
        VoiceInputController.speechReady = false
        VoiceInputController.matchers.forEach { (_, value) -> value.getExtension()?.release(this) }
        serviceScope?.cancel(null)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        // Both are cleared so code reading the controller after input ends finds no connection
        // from the finished editor.
        VoiceInputController.inputConnection = null
        VoiceInputController.inputService = null
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
    }

    override fun onStartInput(info: EditorInfo?, restarting: Boolean) {
        super.onStartInput(info, restarting)
        // Published on every start, restarts included, so the controller writes to the current
        // editor's connection.
        VoiceInputController.inputService = this@TopstackInputMethodService
        VoiceInputController.inputConnection = currentInputConnection
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        // Controller state is reset on every hide, even when the factory is missing or already
        // disabled.
        VoiceInputController.resetState()
        val keyboardFactory = (VoiceInputController.matchResult as KeyboardViewFactory?) ?: return
        // Teardown runs only when the factory is enabled, that is after a show; onWindowShown sets
        // enabled back to true.
        if (keyboardFactory.enabled) {
            keyboardFactory.enabled = false
            keyboardFactory.keyboardView?.let {
                val keyboardBinding = it.binding
                keyboardBinding.voiceCfgView.dismissPopups()
                keyboardBinding.systemConfigView.apply {
                    visibility = View.GONE
                    refreshUserInfo()
                }
                keyboardBinding.chatSearchView.clearSearch()
                keyboardBinding.commonPhraseView.visibility = View.GONE
                keyboardBinding.inspirationalChatView.apply {
                    bringToFront()
                    reset()
                }
                keyboardBinding.inspirationalInputView.clearAndHide()
                keyboardBinding.toolInspirationalChat.visibility = View.VISIBLE
                DialogHolder.dialog?.dismiss()
                // Once the keyboard has been hidden with a view, later shows skip the first-open
                // runnable and run the clipboard check instead.
                AppSettings.getPrefs().edit()
                    .putBoolean("first_open_keyboard", false)
                    .apply()
            }
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        val keyboardFactory = VoiceInputController.matchResult as KeyboardViewFactory?
        if (keyboardFactory != null && !keyboardFactory.enabled) {
            keyboardFactory.enabled = true
            keyboardFactory.keyboardView?.let {
                CoroutineHelper.logEvent(AnalyticsEvent.KEYBOARD_START)
                val keyboardBinding = it.binding
                keyboardBinding.voiceCfgView.setUpViews()
                if (AppSettings.getPrefs()
                        .getBoolean("first_open_keyboard", true)
                ) {
                    keyboardBinding.voiceCfgView.apply {
                        // Posted rather than run directly, so it runs from the view's message
                        // queue after this callback returns.
                        post(VoiceCfgAttachRunnable(this, 0))
                    }
                } else {
                    keyboardBinding.voiceCfgView.launchClipboardCheck()
                }
                if (it.keyboardType == 16
                    && AppSettings.isFullScreenHandwriting()
                ) {
                    keyboardBinding.fullScreenHandwritingPad.apply {
                        elevation = 0f
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        // Runs on every show, outside the enabled check; a non-null matchResult must be a
        // KeyboardViewFactory or the cast throws.
        VoiceInputController.matchResult?.let {
            (it as KeyboardViewFactory).keyboardView?.apply {
                binding.voiceCfgView.updateClickReadingState()
            }
        }

        // The outer window is the input method's dialog; its platform Window receives the flags
        // and a touch listener on the decor view.
        window?.apply {
            this@apply.window?.apply {
                addFlags(DEFAULT_FLAGS)
                decorView.setOnTouchListener(ImeTouchListener(1))
            }
        }
    }
}
