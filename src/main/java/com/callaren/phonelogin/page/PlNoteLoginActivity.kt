/*
 * Runs the phone-login flow as a bottom sheet. open() starts the activity with two extras.
 * onCreate makes the status bar transparent, adds the activity to ListenerRegistry.listeners and
 * sets the layout. initFromIntent then tints the backdrop, hands the flag to the navigation graph
 * and slides the sheet in once it has been laid out. Exits go through the overridden finish, which
 * slides the sheet down before really finishing, and onListener uses that same path. onDestroy
 * detaches the keyboard listener from the window and takes the activity out of the registry.
 */
package com.callaren.phonelogin.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import app.config2.AnimatorEndListener
import app.config2.ListenerRegistry
import app.config2.NoteLoginBinding
import app.config2.PhoneLoginLog
import app.coroutine.CoroutineHelper
import app.analytics.AnalyticsEvent
import app.keyboard.ZooKeyboardUtils
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.data.PlPageListener

class PlNoteLoginActivity : AppCompatActivity(), PlPageListener, Bean {

    val binding by lazy { NoteLoginBinding.inflate(layoutInflater) }

    private fun initFromIntent() {
        val isShowAliLogin = intent.getBooleanExtra(STATE_EXTRA, false)
        // A missing open type falls back to "dire_open"; only "one_login_open" changes anything
        // here, and it makes the backdrop transparent instead of R.color.black50.
        val openType = intent.getStringExtra(STATE_EXTRA_OPEN_TYPE) ?: "dire_open"
        PhoneLoginLog.logError("PhoneLoginHelper", "openType:$openType")

        if (PhoneLoginHelper.mPlCallback != null)
            // The show event is tracked only while PhoneLoginHelper holds a callback.
            CoroutineHelper.trackEvent(AnalyticsEvent.PHONE_LOGIN_EMS_SHOW)

        binding.backgroundView.setBackgroundColor(
            if (openType == "one_login_open") Color.TRANSPARENT else ContextCompat.getColor(this, R.color.black50))

        (supportFragmentManager.findFragmentById(R.id.phone_login_container) as NavHostFragment).let { navHostFragment ->
            navHostFragment.navController.let { navController ->
                val navArg = NavArgument.Builder().setDefaultValue(Bundle().apply {
                    // The flag reaches the navigation destinations as the default value of a graph
                    // argument named by TYPE_EXTRA: a Bundle holding it under STATE_EXTRA, so
                    // destinations read it from their arguments rather than from this intent.
                    putBoolean(PlNoteLoginActivity.STATE_EXTRA, isShowAliLogin)
                }).build()
                navController.graph.addArgument("${PlNoteLoginActivity.TYPE_EXTRA}", navArg)
            }
        }

        // Posting waits until the sheet has been laid out; before that its height is 0, so
        // animateIn would start at translationY 0 and show no slide.
        binding.sheet.post {
            animateIn(this)
        }

    }

    companion object {

        const val STATE_EXTRA = "is_show_ali_login"

        const val STATE_EXTRA_OPEN_TYPE = "open_type"

        const val TYPE_EXTRA = "type_extra"

        fun open(context: Context, isShowAliLogin: Boolean, openType: String) {
            context.startActivity(Intent(context, PlNoteLoginActivity::class.java)
                .putExtra(STATE_EXTRA, isShowAliLogin).putExtra(STATE_EXTRA_OPEN_TYPE, openType))
        }

        // Slides the sheet up from below its own height.
        private fun animateIn(act: PlNoteLoginActivity) {
            act.binding.sheet.translationY = act.binding.sheet.height.toFloat()
            act.binding.sheet.alpha = 1f
            // 200 ms, the same duration finish uses for the slide down.
            act.binding.sheet.animate()?.translationY(0f)?.setDuration(200)?.start()
        }

    }

    /**
     * The sheet slides down by its own height first, and super.finish runs only from the
     * animator's end listener, so the activity closes after the 200 ms animation.
     */
    override fun finish() {
        binding.sheet.animate()
            .translationY(binding.sheet.height.toFloat())
            .setListener(AnimatorEndListener { super.finish() })
            .setDuration(200)
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called with 0, 0 before super.onCreate to suppress the system open transition, leaving
        // the sheet's own slide as the only animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // LAYOUT_FULLSCREEN lets content draw under the transparent status bar, and
            // LIGHT_STATUS_BAR switches its icons to the dark style.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            statusBarColor = Color.TRANSPARENT
        }

        // The contains check keeps the activity from being added twice; the log records whether it
        // was already registered.
        if (ListenerRegistry.listeners.let {
                PhoneLoginLog.logError("PhoneLoginHelper", "register:${it.contains(this)}")
                !it.contains(this)
            }) ListenerRegistry.listeners.add(this)

        setContentView(binding.root)

        initFromIntent()
    }

    override fun onListener() {
        // Goes through the overridden finish, so a registry notification closes the sheet with the
        // slide-down animation.
        finish()
    }

    override fun onDestroy() {
        window.apply {
            // Inside apply, `this` is the window, which is what the keyboard utility receives; the
            // registry calls need the labeled this@PlNoteLoginActivity instead.
            ZooKeyboardUtils.removeKeyboardListener(this)
            if (ListenerRegistry.listeners.let {
                    PhoneLoginLog.logError("PhoneLoginHelper", "unRegister:${it.contains(this@PlNoteLoginActivity)}")
                    it.contains(this@PlNoteLoginActivity)
                }) ListenerRegistry.listeners.remove(this@PlNoteLoginActivity)
        }
        super.onDestroy()
    }

}
