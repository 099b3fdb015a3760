/*
 * Shows the membership page: VIP users get a renewal fragment, and everyone else gets a
 * multi-product purchase fragment. That fragment carries banners, a feature list, check-in
 * duration text, a payment callback and an exit-detainment hook. Both branches then add a listener
 * to the shared speech state's pendingTexts, and onDestroy removes it. The static
 * ExitDetainmentUtils.currentFragment is set during onCreate. onActivityResult then uses it to
 * resume payment after a successful login with request code 0.
 */
package com.valrarex.input.member.activity

import app.analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import checkin.CheckInDuration
import com.baidu.mobads.sdk.internal.A_2
import com.base.subscribe.bean.BannerInfo
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter
import com.valrarex.input.R
import app.core2.AppContextHolder
import app.dialog2.AutoDismissDialogFragment
import app.subscribe.ui.DateFormatUtils
import app.keyboard.ui.EventHandler
import kotlin.jvm.internal.Ref
import app.home.member.HomeMemberActions
import app.home.member.MemberStateListener
import app.home.member.ProductSpeechCallback
import app.phonelogin.callback.ExitDetainmentInvoker
import app.phonelogin.callback.ExitDetainmentUtils
import app.phonelogin.callback.PayCallback
import subscribe.renewal.RenewalFragment
import app.speech.SpeechManager
import app.speech.SpeechTextSink
import app.user.session.UserSession
import app.util2.SystemUtils2
import v4.BaseActivity
import app.speech3.VoiceInputController

//会员
class HomeMemberActivity : BaseActivity() {

    /**
     * Read once when the activity is built; if it is null, both the listener registration and the
     * speech stop in onDestroy are skipped.
     */
    internal val observer: SpeechTextSink? = VoiceInputController.speechState

    private var listener: MemberStateListener?=null

    /**
     * Cleared in onDestroy so the activity no longer holds the dialog.
     */
    var productDialog: AutoDismissDialogFragment? = null

    var productViewHolder: ProductAdapter.BaseProductViewHolder?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member)
        // Falls back to "unknown" when there is no intent or no extra. The value is passed on to
        // the fragments and to the show-event report.
        val source=intent?.getStringExtra("source") ?: "unknown"

        //如果是会员
        if (UserSession.isVip()) {
            // commitNow applies the replacement before onCreate continues.
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, RenewalFragment().apply {
                    arguments = bundleOf(
                        "source" to source,
                    )
                })
            }.commitNow()
        } else {
            //非会员
            val container = findViewById<ViewGroup>(R.id.home_member_container)

            //构造banner条
            val bannerInfoList = mutableListOf(
                BannerInfo().apply {
                    // The eight banners keep this fixed order; the last four reuse vip_feature
                    // strings for their titles.
                    imgRes = R.drawable.member_banner_image_1
                    title = AppContextHolder.getString2(R.string.member_banner_title_1)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_image_2
                    title = AppContextHolder.getString2(R.string.member_banner_title_2)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_image_3
                    title = AppContextHolder.getString2(R.string.member_banner_title_3)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_image_4
                    title = AppContextHolder.getString2(R.string.member_banner_title_4)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_image_5
                    title = AppContextHolder.getString2(R.string.vip_feature_7)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_image_6
                    title = AppContextHolder.getString2(R.string.vip_feature_8)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_image_7
                    title = AppContextHolder.getString2(R.string.vip_feature_4)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_image_8
                    title = AppContextHolder.getString2(R.string.vip_feature_6)
                })

            //会员权益
            val featureList= SystemUtils2.getFeatureList() as List<FeatureInfo>

            //签到时长文案
            val addedDuration = CheckInDuration.getAddedDuration()
            // The base and added check-in durations are summed before formatting, so the text
            // shows the total rather than only the bonus.
            val checkInDuration = AppContextHolder.getFormatString(
                R.string.check_in_duration,
                DateFormatUtils.formatDuration(CheckInDuration.getBaseDuration() + addedDuration)
            )

            val action1 = HomeMemberActions(this, 0)
            val action2 = HomeMemberActions(this, 1)
            val action3 = HomeMemberActions(this, 2)

            val productSpeechCallback=ProductSpeechCallback(this)

            val handler = EventHandler(this, 3)

            //上报支付页展示事件
            val event = AnalyticsEvent.PAY_SHOW_UMENG
            A_2.reportEvent("source", source, event, event)

            // Starts empty; PayCallback receives this same holder, so anything the payment flow
            // stores in it later is visible to the callback.
            val safeProductFragment = Ref.ObjectRef<ProductEntity?>()
            val product=MultProductFragment.newInstance(
                source,
                bannerInfoList,
                PayCallback(this, source, safeProductFragment, productSpeechCallback)).apply {
                setCloseDownTime(0L)
            }

            // 创建ExitDetainmentInvoker实例
            val exitDetainmentInvoker = ExitDetainmentInvoker(
                featureList,
                checkInDuration,
                product,
                this,
                container,
                action1,
                action2,
                action3,handler)
            // Set after construction because the invoker itself needs the product fragment as an
            // argument.
            product.onExitDetainmentDialogCreate = exitDetainmentInvoker
            product.setMemberNoticeDialogTheme(R.style.AppMemberNoticeDialogTheme)
            product.setSubSuccessDialogTheme(R.style.AppSubSuccessDialogTheme)

            // onActivityResult reads this static reference to continue payment, so it must be set
            // before the login page can return.
            ExitDetainmentUtils.currentFragment = product

            supportFragmentManager.beginTransaction().apply {
                // Unlike the VIP branch, this commit tolerates state loss.
                replace(R.id.container, product as Fragment)
            }.commitNowAllowingStateLoss()
        }
        // Reached in both branches, so VIP and non-VIP pages both register the listener.
        listener=MemberStateListener(this)
        listener?.let {
            observer?.pendingTexts?.add(it)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with RESULT_OK is handled; cancelled results and other codes fall
        // through and do nothing.
        if (requestCode == 0) {
            // Order matters: close the login page, refresh the user info, then continue the
            // pending payment on the stored fragment.
            if (resultCode == RESULT_OK) {
                //关掉登录页
                ExitDetainmentUtils.closeLoginPage()
                // 登录成功
                UserSession.refreshUserInfo()

                //支付继续
                ExitDetainmentUtils.currentFragment?.continuePayAfterLogin(false)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        //关掉登录页
        ExitDetainmentUtils.closeLoginPage()

        //语音处理
        if (observer != null && observer.enabled) {
            SpeechManager.stopSpeaking2()
        }

        // Removes the same instance added in onCreate; if it was never added, nothing is
        // registered to remove.
        listener?.let {
            observer?.pendingTexts?.remove(it)
        }
        productDialog = null
    }
}
