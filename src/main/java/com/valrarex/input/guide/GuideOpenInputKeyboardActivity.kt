/*
 * Shows a bottom-anchored window, 90% of the screen width, that loops a Lottie animation guiding
 * the user to open the input keyboard. onCreate inflates the layout by hand, checks that the
 * animation view exists, wraps it in a binding, starts the speech presenter and posts a task to a
 * main-looper handler. onStart sizes the window and plays the animation, so it relies on onCreate
 * having set the binding first. onDestroy shuts the presenter down and empties the handler queue
 * so a still-pending task is dropped.
 */
package com.valrarex.input.guide

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LottieLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.handler.MultiModeHandler
import app.speech.SystemSpeech
import app.tasks.DispatchRunnable
import com.valrarex.input.R
import v4.BaseActivity

/**
 * 引导页 - 打开输入法键盘
 */
class GuideOpenInputKeyboardActivity : BaseActivity() {

    /**
     * Lazy, so the instance is first built when onCreate calls init; onDestroy later shuts down
     * that same instance.
     */
    val presenter: SystemSpeech by lazy { SystemSpeech() }

    private lateinit var guideOpenKeyboardSettingActivityBinding: LottieLayoutBinding

    /**
     * Bound to the main looper, so the runnable posted in onCreate runs on the UI thread after the
     * current lifecycle callback returns.
     */
    val handler = MultiModeHandler(this, Looper.getMainLooper(), 7)

    companion object{
        const val DEFAULT_VALUE = 0
    }

    val postRunnable=DispatchRunnable(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The portrait lock is skipped only on API 26; every other version forces portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_guide_open_input_keyboard, null, false)
        // Fails fast with the resource name of the missing id, rather than building a binding
        // around a null view.
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.guide_open_input_keyboard_animation_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.guide_open_input_keyboard_animation_view)
            )
        val layout = view as ConstraintLayout
        // Must be assigned here, because onStart reads this lateinit field and would throw if it
        // were unset.
        guideOpenKeyboardSettingActivityBinding = LottieLayoutBinding(layout, animationView, 1)
        setContentView(layout)

        presenter.init(this)
        // 将任务添加到队列中
        handler.post(postRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.shutdown()
        // 移除消息队列中的任务
        handler.removeCallbacks(postRunnable)
        // 清空消息队列
        handler.removeCallbacksAndMessages(null)
    }


    override fun onStart() {
        super.onStart()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // Example: a 1080px-wide display gives (1080 * 0.9f).toInt() = 972px.
        val customWidth = (outMetrics.widthPixels * 0.9f).toInt() // 设置宽度为屏幕宽度的90%
        window.setLayout(customWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        // Runs on every onStart, so returning to the activity reloads the asset and restarts the
        // infinite loop.
        guideOpenKeyboardSettingActivityBinding.animationView.run {
            setAnimation("lottie_animation/guide_open_input_keyboard.json")
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }
}
