/*
 * Decides where app launch goes. After optional privacy consent and an optional full-screen open
 * ad, it opens the home screen when this app's input service is the system default, otherwise the
 * input setup guide. onCreate builds the view and derives from AdPrefs and the first_boot flag
 * whether to show the ad and how long to wait. It then shows the privacy dialog, reopens the
 * guide, navigates directly, or starts the ad load. The ad path relies on a delayed handler
 * message as its timeout, which onDestroy cancels along with the ad.
 */
package com.valrarex.input.splash

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import adcallback.AdLoadCallback
import app.ad.prefs.AdPrefs
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import app.analytics.AnalyticsEvent
import com.valrarex.input.R
import v4.BaseActivity
import ui.binding.SwitchRootBinding
import com.baidu.mobads.sdk.internal.A_2
import com.valrarex.input.guide.GuideInputSettingActivity
import com.valrarex.input.home.HomeActivity
import app.splash.AgreeClickListener
import app.splash.DismissClickListener
import app.handler.MultiModeHandler
import app.coroutine.CoroutineHelper
import app.deviceid.AppAccessor
import app.download.NetworkUtils
import prefs.AppPrefs
import privacy.PrivacyDialog
import app.user.session.UserSession
import app.speech3.VoiceInputController
import java.lang.ref.WeakReference

/**
 * 开屏页
 *
 */
class SplashActivity : BaseActivity() {

    /**
     * Set in onCreate when the intent's source extra is "resume". navigateNext then starts no
     * screen and only finishes.
     */
    var fromResume = false
    lateinit var binding: SwitchRootBinding
    /**
     * Pending delayed messages, such as the ad timeout, are queued on this handler. The activity
     * is handed to it through a WeakReference rather than directly.
     */
    val handler = MultiModeHandler(WeakReference(this))

    companion object {

        const val NO_FLAG = 0
    }

    /**
     * Compares the system's default input method id with this app's service component. A match
     * initializes speech and opens HomeActivity, carrying over show_incentive_ad (false when
     * absent) and ad_position. Any other id opens the guide. finish() runs on every path,
     * including fromResume.
     */
    fun navigateNext() {
        if (!fromResume) {
            val defaultInputId = Settings.Secure.getString(
                this.contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
            if ("com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService" == defaultInputId) {
                VoiceInputController.initSpeech(this)
                val fromRewardAd = intent?.extras?.getBoolean(
                    "show_incentive_ad",
                    false) ?: false
                val adPosition = intent?.extras?.getString("ad_position")
                // This local intent shadows the activity's intent from here on, which is why both
                // extras are read before it.
                val intent = Intent(this, HomeActivity::class.java).apply {
                    putExtra("show_incentive_ad", fromRewardAd)
                    putExtra("ad_position", adPosition)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                val i = Intent(this@SplashActivity, GuideInputSettingActivity::class.java)
                startActivity(i)
            }
        }
        finish()
    }

    /**
     * Starts loading the open ad at the display's full pixel size. The timeout message is posted
     * before the load request, so it is already pending even if the load never calls back.
     */
    fun loadOpenScreenAd(adTimeOut: Long) {
        CoroutineHelper.logEvent(AnalyticsEvent.AD_OPENSCREEN_START_LOAD)

        // 设置超时时间, 到时间跳转页面（消息 1 为超时消息）
        handler.sendMessageDelayed(handler.obtainMessage(1), adTimeOut)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        AdManagerHolder.get().loadOpenAd(
            this,
            AdUnit.DOMESTIC_APP_OPEN,
            dm.widthPixels,
            dm.heightPixels,
            AdLoadCallback(this, 1)
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Views are bound by hand. Each required child is looked up by id, and a missing one
        // throws NullPointerException naming its resource before setContentView runs.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_splash, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.logo_image)
            ?: missingView(R.id.logo_image)
        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.splash_first_text)
            ?: missingView(R.id.splash_first_text)
        val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.splash_second_text)
            ?: missingView(R.id.splash_second_text)
        binding = SwitchRootBinding(view as ConstraintLayout, imageView, firstText, secondText, 7)
        if ("resume" == intent.getStringExtra("source")) {
            fromResume = true
        }
        setContentView(binding.rootLayout)

        CoroutineHelper.logEvent(AnalyticsEvent.START)
        val adConfig = AdPrefs.loadAdConfig()
        var needShowOpenAd = false
        // first_boot defaults to true, so a fresh install takes this branch once. The flag is
        // cleared straight away, so later launches use the else-if branch even if this launch
        // exits early.
        if (AppPrefs.getPrefs().getBoolean("first_boot", true)) {
            // 第一次打开 APP
            AppPrefs.getPrefs().edit().putBoolean("first_boot", false).apply()
            // On first boot the ad also needs isFirstBootOpen, while on later boots isOpen alone
            // is enough. For example, with isOpen true and isFirstBootOpen false, no ad shows on
            // the first launch but one does on the second.
            if (adConfig.screenAd.isOpen) {
                needShowOpenAd = adConfig.screenAd.isFirstBootOpen
            }
        } else if (adConfig.screenAd.isOpen) {
            needShowOpenAd = true
        }
        val waitTime = adConfig.screenAd.waitTime
        // waitTime is in seconds, with 0 meaning unset: 0 gives 5000 ms and 3 gives 3000 ms.
        val adTimeOut = if (waitTime == 0) {
            5 * 1000L
        } else {
            (waitTime * 1000).toLong()  // S 转毫秒
        }
        if (!needShowOpenAd) {
            // 配置里的"开屏广告"开关显示为关
            A_2.reportEvent(
                "失败原因",
                "开关为关",
                AnalyticsEvent.AD_OPENSCREEN_DENY_LOSED,
                AnalyticsEvent.AD_OPENSCREEN_DENY_LOSED
            )
        }
        // Without privacy consent nothing navigates here. AgreeClickListener receives the ad
        // decision and timeout computed above, and the agreement link gets DismissClickListener.
        if (!AppPrefs.isPrivacyAgreed()) {
            val dialog = PrivacyDialog()
            dialog.privacyClickListener =
                AgreeClickListener(
                    dialog,
                    needShowOpenAd,
                    this,
                    adTimeOut
                )
            dialog.agreementClickListener = DismissClickListener(this, 0)
            dialog.show(supportFragmentManager, "UserComplianceDialog")
        } else {
            // Only the first entry of the activity stack is checked. If it is the guide, the guide
            // is started again and this activity is not finished here.
            val activities = AppAccessor.getInstance().activityStack.iterator()
            if (activities.hasNext() && activities.next() is GuideInputSettingActivity) {
                // 活动列表中首个为引导页时，再次跳转引导页
                startActivity(
                    Intent(this@SplashActivity, GuideInputSettingActivity::class.java)
                )
            } else if (UserSession.isVip() || !needShowOpenAd ||
                !NetworkUtils.isNetworkValidated()) {
                navigateNext()
            } else {
                loadOpenScreenAd(adTimeOut)
            }
        }
    }

    /**
     * Destroying the ad and removing all handler messages (a null token matches every one) keeps a
     * pending timeout from firing after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdManagerHolder.get().destroyAppOpenAd()
        handler.removeCallbacksAndMessages(null)
    }
}
