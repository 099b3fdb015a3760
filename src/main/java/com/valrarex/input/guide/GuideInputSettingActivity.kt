/*
 * Guides the user through two steps: enabling this app's input method in system settings, then
 * making it the default. On each resume, the activity checks whether the service id is in the
 * enabled list. It then enables the matching step button, plays that step's click animation and
 * posts a different runnable on the shared main-looper handler. The flags showTipsDialog and
 * checkActiveInputType are read in onResume and reset there, so they only affect the next resume.
 * When the activity is destroyed with setup unfinished, it reports which step the user quit on.
 */
package com.valrarex.input.guide

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.airbnb.lottie.LottieDrawable
import com.baidu.mobads.sdk.internal.A_2

import app.analytics.AnalyticsEvent
import app.handler.MultiModeHandler
import app.speech.SystemSpeech
import app.guide.GuideInputPickerRunnable
import app.guide.GuideSettingsClickListener
import app.jallalor.JallaLorDialog
import app.tasks.DispatchRunnable
import app.dialog2.DeferredAction
import app.coroutine.CoroutineHelper
import app.ui.binding.AlertDialogBinding
import v4.BaseActivity

class GuideInputSettingActivity : BaseActivity() {
    lateinit var guideInputSettingActivityBinding: AlertDialogBinding

    /**
     * Main-looper handler shared with the runnables below; message 1 is sent from onCreate and
     * removed in onDestroy.
     */
    private val _handler = MultiModeHandler(this, Looper.getMainLooper(), 6)
    /**
     * Created on the first call to systemSpeech() or getPresenter(), which onCreate makes before
     * calling init.
     */
    private val _presenter by lazy { SystemSpeech() }
    /**
     * Cancelled in onPause and whenever onResume finds the input method enabled.
     */
    private val _delayShowActiveTipsTask = DeferredAction(this, 1)
    /**
     * Posted by onResume only while the input method is not yet enabled.
     */
    private val _keepActiveInputTypeTask = DispatchRunnable(this)

    /**
     * Posted by onResume once the input method is enabled; it is public, unlike the other tasks.
     */
    val _checkActiveInputTypeTask = GuideInputPickerRunnable(this, 1)

    var showTipsDialog = false
    /**
     * Starts true, so the first resume that finds the input method enabled also schedules the
     * picker task after 200 ms.
     */
    var checkActiveInputType = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guideInputSettingActivityBinding = AlertDialogBinding.inflateGuide(LayoutInflater.from(this))
        setContentView(guideInputSettingActivityBinding.root)
        systemSpeech().apply {
            init(this@GuideInputSettingActivity)
        }
        // 返回
        guideInputSettingActivityBinding.backButton.setOnClickListener(
            GuideSettingsClickListener(
                this,
                0
            )
        )
        // 第一步
        guideInputSettingActivityBinding.stepOneButton.setOnClickListener(
            GuideSettingsClickListener(
                this,
                1
            )
        )
        // 第二步
        guideInputSettingActivityBinding.stepTwoButton.setOnClickListener(
            GuideSettingsClickListener(
                this,
                2
            )
        )

        // Both animations load the same file; onResume decides which one is visible and playing.
        guideInputSettingActivityBinding.clickAnimationOne.setAnimation("lottie_animation/guide_click_open_item.json")
        guideInputSettingActivityBinding.clickAnimationTwo.setAnimation("lottie_animation/guide_click_open_item.json")

        CoroutineHelper.logEvent(AnalyticsEvent.LEAD_SHOW)

        // Check the input settings after a short delay.
        _handler.sendMessageDelayed(
            _handler.obtainMessage(1),
            200L
        )
    }

    final override fun onDestroy() {
        super.onDestroy()
        systemSpeech().shutdown()
        // Set to true if any enabled input method has exactly this app's service id; order in the
        // list does not matter.
        var isEnableInput = false
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        for (enable in imm.enabledInputMethodList) {
            if ("com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService" == enable.id) {
                isEnableInput = true
            }
        }
        _handler.removeMessages(1)
        // Not enabled reports step1. Enabled but not the default reports step2. Nothing is
        // reported when both steps are done.
        if (!isEnableInput) {
            A_2.reportEvent(
                "quit_step",
                "step1",
                AnalyticsEvent.LEAD_UNDONE,
                AnalyticsEvent.LEAD_UNDONE
            )
        } else {
            // Holds the id of the current default input method; if it is null, the comparison
            // below counts as not equal and step2 is reported.
            val defaultImpl = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
            if ("com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService" != defaultImpl) {
                A_2.reportEvent(
                    "quit_step",
                    "step2",
                    AnalyticsEvent.LEAD_UNDONE,
                    AnalyticsEvent.LEAD_UNDONE
                )
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        // Stops the pending tips task while the screen is not in front.
        _handler.removeCallbacks(_delayShowActiveTipsTask)
    }

    final override fun onResume() {
        super.onResume()
        var enableInput = false
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        for (inputInfo in manager.enabledInputMethodList) {
            if ("com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService" == inputInfo.id) {
                enableInput = true
            }
        }
        // Step one is still open: only the first button works and only the first animation loops.
        if (!enableInput) {
            guideInputSettingActivityBinding.stepOneButton.isEnabled = true
            guideInputSettingActivityBinding.stepTwoButton.isEnabled = false

            guideInputSettingActivityBinding.clickAnimationTwo.visibility = View.INVISIBLE
            guideInputSettingActivityBinding.clickAnimationOne.visibility = View.VISIBLE
            guideInputSettingActivityBinding.clickAnimationOne.repeatCount = LottieDrawable.INFINITE
            guideInputSettingActivityBinding.clickAnimationOne.playAnimation()

            // Each task is removed before posting so at most one copy of the keep task is queued.
            _handler.removeCallbacks(_keepActiveInputTypeTask)
            _handler.removeCallbacks(_checkActiveInputTypeTask)
            _handler.post(_keepActiveInputTypeTask)
            if (showTipsDialog) {
                // Looks up the dialog by tag first, so a dialog already attached to the fragment
                // manager is not shown a second time.
                var fragment = supportFragmentManager.findFragmentByTag("JallaLorDialog")
                if (fragment !is JallaLorDialog) {
                    fragment = JallaLorDialog()
                    with(fragment) {
                        onShowCallback = {
                        }
                        // Dismissing the tips dialog arms the picker check for the next resume.
                        onDismissCallback = {
                            checkActiveInputType = true
                        }
                        show(supportFragmentManager, "JallaLorDialog")
                    }
                }
            }
        } else {
            // Step one is done: the second button and animation take over and the step-one tasks
            // are cancelled.
            guideInputSettingActivityBinding.stepOneButton.isEnabled = false
            guideInputSettingActivityBinding.stepTwoButton.isEnabled = true

            guideInputSettingActivityBinding.clickAnimationOne.visibility = View.INVISIBLE
            guideInputSettingActivityBinding.clickAnimationTwo.visibility = View.VISIBLE
            guideInputSettingActivityBinding.clickAnimationTwo.repeatCount = LottieDrawable.INFINITE
            guideInputSettingActivityBinding.clickAnimationTwo.playAnimation()

            _handler.removeCallbacks(_keepActiveInputTypeTask)
            _handler.removeCallbacks(_delayShowActiveTipsTask)
            _handler.removeCallbacks(_checkActiveInputTypeTask)
            _handler.post(_checkActiveInputTypeTask)
            if (showTipsDialog || checkActiveInputType) {
                // A new instance with argument 0 is created here, so the removeCallbacks calls
                // above never cancel it.
                _handler.postDelayed(GuideInputPickerRunnable(this, 0), 200)
            }
        }
        // Both flags are cleared after every resume, so a later resume does nothing extra unless
        // something sets them again.
        showTipsDialog = false
        checkActiveInputType = false
    }

    /**
     * systemSpeech() and getPresenter() return the same lazily created instance.
     */
    fun systemSpeech(): SystemSpeech = _presenter

    fun getPresenter(): SystemSpeech = _presenter

    /**
     * Lets the click listeners and runnables post to the same handler that onPause and onResume
     * cancel on.
     */
    val handler: MultiModeHandler get() = _handler

    /** The delayed task that clicks the tips view. */
    val pendingRunnable: Runnable get() = _delayShowActiveTipsTask

    companion object {
        const val STEP_NONE = 0
    }
}
