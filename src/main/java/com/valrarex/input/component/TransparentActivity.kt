/*
 * Inflates the activity layout, then builds a VipExpireDialog with eight feature entries and
 * starts it loading its product through fetchExitProduct. Each entry pairs a numbered drawable
 * with the string of the same number. The ad button shows a limit text when AdPrefs reports no
 * remaining incentive ads, and otherwise takes its label from the loaded ad config. Subscription
 * and ad clicks go through wrapper callbacks that are given this activity and the dialog. On pause
 * the activity finishes itself unless a TransparentActivity is last on the app's activity stack.
 */
package com.valrarex.input.component

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.prefs.AdPrefs
import app.core2.AppContextHolder
import app.deviceid.AppAccessor
import com.valrarex.input.R
import expiredialog.AdClickCallback
import app.phonelogin.callback.ExitDetainmentUtils
import app.phonelogin.callback.NoOpCallback
import app.phonelogin.callback.VipExpireDialogCallback
import app.subscribe.ui.DeferredUiAction
import app.subscribe.ui.MultiActionLambda
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.module.product.dialog.VipExpireDialog
import ui.binding.SimpleRootBinding
import v4.BaseActivity
import callback.ActionCallback

class TransparentActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a null root and attach set to false, inflate returns the layout's own root view;
        // the cast then requires that root to be a ConstraintLayout and throws ClassCastException
        // otherwise.
        val layout = (LayoutInflater.from(this).inflate(R.layout.activity_transparent, null, false)
            ?: throw NullPointerException("rootView")) as ConstraintLayout
        SimpleRootBinding(layout, 1)
        setContentView(layout)


        val carMakers = ExitDetainmentUtils.vivoBrands

        // A new FeatureInfo is created before each entry, so the list holds eight distinct objects
        // in order 1 to 8 rather than one object changed eight times.
        val featureList: MutableList<FeatureInfo> = ArrayList<FeatureInfo>()
        var featureInfo: FeatureInfo = FeatureInfo()
        featureInfo.icon = R.drawable.vip_feature_icon_1
        featureInfo.msg = AppContextHolder.getString(R.string.vip_feature_1)
        featureList.add(featureInfo)
        featureInfo = FeatureInfo()
        featureInfo.icon = R.drawable.vip_feature_icon_2
        featureInfo.msg = AppContextHolder.getString(R.string.vip_feature_2)
        featureList.add(featureInfo)
        featureInfo = FeatureInfo()
        featureInfo.icon = R.drawable.vip_feature_icon_3
        featureInfo.msg = AppContextHolder.getString(R.string.vip_feature_3)
        featureList.add(featureInfo)
        featureInfo = FeatureInfo()
        featureInfo.icon = R.drawable.vip_feature_icon_4
        featureInfo.msg = AppContextHolder.getString(R.string.vip_feature_4)
        featureList.add(featureInfo)
        featureInfo = FeatureInfo()
        featureInfo.icon = R.drawable.vip_feature_icon_5
        featureInfo.msg = AppContextHolder.getString(R.string.vip_feature_5)
        featureList.add(featureInfo)
        featureInfo = FeatureInfo()
        featureInfo.icon = R.drawable.vip_feature_icon_6
        featureInfo.msg = AppContextHolder.getString(R.string.vip_feature_6)
        featureList.add(featureInfo)
        featureInfo = FeatureInfo()
        featureInfo.icon = R.drawable.vip_feature_icon_7
        featureInfo.msg = AppContextHolder.getString(R.string.vip_feature_7)
        featureList.add(featureInfo)
        featureInfo = FeatureInfo()
        featureInfo.icon = R.drawable.vip_feature_icon_8
        featureInfo.msg = AppContextHolder.getString(R.string.vip_feature_8)
        featureList.add(featureInfo)

        val subCallback = ActionCallback(this,0)

        val adCallback = ActionCallback(this,1)

        val payCallback = MultiActionLambda(this,12)

        //new 弹窗
        val dialog = VipExpireDialog.newInstance("membership_expires_popups")
        //风格样式
        dialog.setThemeStyle(R.style.AppProductDialogTheme)
        //设置付费会员权益数据
        dialog.setFeatureData(featureList)
        //设置激励广按钮的文案
        if (AdPrefs.getIncentiveAdNumber()<=0){
            // A count of zero or less means no incentive ads remain, so the limit text takes the
            // place of a button label.
            dialog.showAdLimitText()
        }else{
            dialog.setAdButtonText(AdPrefs.loadAdConfig().incentiveAd.btnText)
        }
        //订阅弹窗按钮回调
        dialog.setSubCallback(VipExpireDialogCallback(this,dialog,payCallback))
        //广告按钮回调
        dialog.setAdCallback(AdClickCallback(adCallback,dialog))
        // The subscription callback is not passed to the dialog directly but wrapped in
        // DeferredUiAction together with the dialog, and NoOpCallback fills the second argument.
        dialog.fetchExitProduct(
            DeferredUiAction(
                4, subCallback, dialog
            ), NoOpCallback
        )

    }

    companion object {
        const val defaultCode = 0

    }

    override fun onPause() {
        super.onPause()
        // lastOrNull gives null for an empty stack, and null is not a TransparentActivity, so the
        // activity also finishes in that case.
        if (AppAccessor.getApp().activityStack.lastOrNull() !is TransparentActivity) {
            finish()
        }
    }
}
