/*
 * Hosts the membership purchase screen and picks one of two flows in onCreate from
 * FeatureGate.isFragmentFlow(). One flow shows a SourceFragment that receives the launch source;
 * the other builds a MultProductFragment from banner and feature lists, a purchase callback and an
 * analytics event. Both flows put their fragment into fl_content synchronously and then register
 * an ActivityListener with the shared registry. onDestroy removes that listener and may trigger
 * ReleaseHelper.
 */
package com.valrarex.input.member

import N4.ActivityListener
import N4.ProductCallback

import W4.ListenerRegistry
import W4.ReleaseHelper

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.commitNow

import b0.DialogFactory

import com.base.subscribe.bean.BannerInfo
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter

import com.valrarex.input.R

import i1.Analytics

import kotlin.jvm.internal.Ref

import n4.SharedRegistry

import P4.SourceFragment

import s4.ResText

import T4.RefCallback

import y4.FeatureGate

import v4.BaseActivity

import d5.UmengEvent

class HomeMemberActivity : BaseActivity() {
    /**
     * Read once when the activity is constructed; it may be null, so every use goes through safe
     * calls and registration is silently skipped.
     */
    private val registry: ListenerRegistry? = SharedRegistry.listenerRegistry

    private var listener: ActivityListener? = null

    private var productHolder: ProductAdapter.ProductViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member)
        // A missing intent or extra becomes "unknown", so the fragment arguments and analytics
        // extras always carry a non-null source.
        val source = intent?.getStringExtra("source") ?: "unknown"
        if (FeatureGate.isFragmentFlow()) {
            supportFragmentManager.commitNow {
                replace(R.id.fl_content, SourceFragment().apply {
                    arguments = Bundle().apply {
                        putString("source",source)
                    }
                })
            }
        } else {
            val list = mutableListOf(
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_1
                    title = ResText.text(R.string.member_banner_1)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_2
                    title = ResText.text(R.string.member_banner_2)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_3
                    title = ResText.text(R.string.member_banner_3)
                },
                BannerInfo().apply {
                    imgRes = R.drawable.member_banner_4
                    title = ResText.text(R.string.member_banner_4)
                }
            )
            // These feature entries go only to the exit-detainment dialog through DialogFactory,
            // not to the product page banners.
            val list1 = mutableListOf(
                FeatureInfo().apply {
                    icon = R.drawable.xml_vip_day_bg
                    msg = ResText.text(R.string.vip_day_tips)
                },
                FeatureInfo().apply {
                    icon = R.drawable.xml_vip_discount_bg
                    msg = ResText.text(R.string.vip_discount_tips)
                },
                FeatureInfo().apply {
                    icon = R.drawable.xml_vip_funct_bg
                    msg = ResText.text(R.string.vip_funct_tips)
                },
                FeatureInfo().apply {
                    icon = R.drawable.xml_vip_poster_bg
                    msg = ResText.text(R.string.home_t13)
                }
            )
            val fm = supportFragmentManager
             val productCallback = ProductCallback(this)
             // apply returns its receiver, so the source extras are assigned on
             // UmengEvent.PAY_SHOW_UMENG itself before it is logged.
             val umeb = UmengEvent.PAY_SHOW_UMENG.apply {
                 extras = mapOf("source" to source)
             }
            Analytics.onEvent(umeb)
            // Shared holder handed to the purchase callback
            val ref = Ref.ObjectRef<Any?>()
            val frag = MultProductFragment.newInstance(source,list,RefCallback(ref,productCallback))
                .apply {
                    onExitDetainmentDialogCreate = DialogFactory(mData = list1)
                    memberNoticeDialogTheme = R.style.member_notice_dialog
                    subSuccessDialogTheme = R.style.SubSuccessDialogTheme
                }
            // allowStateLoss lets this commit go ahead even if the activity state has already been
            // saved, where it would otherwise throw.
            fm.commitNow(allowStateLoss = true) {
                replace(R.id.fl_content, frag)
            }
        }
        listener = ActivityListener(this)
        // The non-null assertion holds because listener was assigned just above; this runs after
        // either flow.
        registry?.addListener(listener!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens only when a registry exists and its needRelease flag is true; a null
        // registry also skips removing the listener.
        if (registry?.needRelease == true) {
            ReleaseHelper.release()
        }
        listener?.let {
            registry?.removeListener(it)
        }
    }
}
