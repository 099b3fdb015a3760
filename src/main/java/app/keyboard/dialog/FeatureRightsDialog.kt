/*
 * Shows a centered rights dialog for one of five keyboard features, chosen by featureType, over a
 * host view's window. Construction inflates the binding, and showAt configures the window and
 * calls show(). Its onCreate registers changeListener in AppContextHolder.pendingQueue, copies
 * binding views into the lateinit fields, then fills text, icon and button listeners. The three
 * buttons share one click-type tag. AdPrefs decides whether the incentive-ad group or the plain
 * subscribe button shows.
 */
package app.keyboard.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ad.prefs.AdPrefs
import app.core2.AppContextHolder
import app.core2.ThrottledClickListener
import kotlin.jvm.internal.Ref

class FeatureRightsDialog(context: Context, val featureType: Int) :
    Dialog(context) {

    val binding: DialogFeatureRightsBinding
    /**
     * Set only by bindViews; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: ConstraintLayout
    lateinit var adContent: Group
    lateinit var subscribeBtn: TextView
    lateinit var rightsFeatType: TextView
    lateinit var rightsFeatMsg: TextView
    lateinit var close: ImageView
    lateinit var freeMemberBtn: TextView
    lateinit var adSubscribeBtn: TextView
    lateinit var rightsIcon: ImageView

    fun bindViews() {
        root = binding.root
        adContent = binding.adContent
        subscribeBtn = binding.subscribeBtn
        rightsFeatType = binding.rightsFeatType
        rightsFeatMsg = binding.rightsFeatMsg
        close = binding.close
        freeMemberBtn = binding.freeMemberBtn
        adSubscribeBtn = binding.adSubscribeBtn
        rightsIcon = binding.rightsIcon
    }

    init {
        binding = DialogFeatureRightsBinding.inflate(LayoutInflater.from(context))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun applyFeatureContent() {
        setContentView(root)
        // A shared mutable holder, so every listener built below reads the tag the when block set;
        // it stays empty if featureType is not 1 to 5.
        val clickType = Ref.ObjectRef<String>()
        clickType.element = ""
        // Each case sets title, message and tag; only 4 and 5 replace the icon, other cases keep
        // the layout's default, and unmatched values change no text.
        when (featureType) {
            1 -> {
                rightsFeatType.text = "\u64ad\u62a5"
                rightsFeatMsg.text = "\u00b7\u81ea\u52a8\u64ad\u62a5\n\u00b7\u8f93\u5165\u7684\u4fe1\u606f\u81ea\u52a8\u6717\u8bfb\n\u00b7\u5355\u5b57\u6717\u8bfb\uff0c\u53e5\u5b50\u6717\u8bfb\uff0c\u91cd\u590d\u6717\u8bfb"
                clickType.element = "keyboard_broadcast"
            }
            2 -> {
                rightsFeatType.text = "\u70b9\u8bfb"
                rightsFeatMsg.text = "\u00b7\u8bed\u97f3\u70b9\u8bfb\n\u00b7\u70b9\u51fb\u5bf9\u65b9\u53d1\u7684\u4fe1\u606f\u53ef\u6717\u8bfb\n\u00b7\u6296\u97f3\u3001\u65b0\u95fb\u3001\u5c0f\u8bf4\u7b49\u66f4\u591a\u573a\u666f\u70b9\u8bfb"
                clickType.element = "keyboard_read"
            }
            3 -> {
                rightsFeatType.text = "\u65b9\u8a00\u8f93\u5165"
                rightsFeatMsg.text = "\u00b7\u65b9\u8a00\u8f93\u5165\n\u00b7\u652f\u6301\u591a\u79cd\u65b9\u8a00\u8bed\u97f3\u8f93\u5165\n\u00b7\u8bed\u97f3\u8bc6\u522b\u6b63\u786e\u7387\u5927\u5927\u63d0\u9ad8"
                clickType.element = "keyboard_dialect"
            }
            4 -> {
                rightsFeatType.text = "\u53cb\u804a\u8bdd\u672f"
                rightsFeatMsg.text = "\u00b7\u53cb\u804a\u8bdd\u672f\n\u00b7\u767e\u4e07\u7cbe\u9009\u8bdd\u672f\n\u00b7\u53cb\u804a\u56de\u590d\uff0c\u8bdd\u9898\u4e0d\u65ad"
                rightsIcon.setImageDrawable(AppContextHolder.getDrawable(R.drawable.svg_rights_friends_chat))
                clickType.element = "keyboard_speech_script"
            }
            5 -> {
                rightsFeatType.text = "\u7075\u611f\u8bed\u5f55"
                rightsFeatMsg.text = "\u00b7\u7075\u611f\u8bed\u5f55\uff0c\u8f7b\u677e\u793e\u4ea4\n\u00b7\u5b9a\u5236\u4eba\u8bbe\uff0c\u6bcf\u65e5\u7545\u7528\n\u00b7\u4e00\u952e\u667a\u80fd\u56de\u590d"
                rightsIcon.setImageDrawable(AppContextHolder.getDrawable(R.drawable.svg_rights_inspirational_chat))
                clickType.element = "keyboard_inspirational_chat"
            }
        }
        // Outside taps do not cancel (see showAt), so this button is the visible way to close.
        close.setOnClickListener {
            dismiss()
        }
        freeMemberBtn.setOnClickListener(DialogLaunchClickListener(this, clickType))
        // Unlike the other two buttons, this one reaches HomeLaunchLambda through
        // ThrottledClickListener.
        adSubscribeBtn.setOnClickListener(
            ThrottledClickListener(
                1000,
                HomeLaunchLambda(
                    this,
                    clickType
                ),
                1
            )
        )
        // Same listener class as freeMemberBtn, with the arguments in the opposite order.
        subscribeBtn.setOnClickListener(DialogLaunchClickListener(clickType, this))
        //如果激励广告权益没有用完，则可以展示激励广告
        val emptyAdRights = AdPrefs.getIncentiveAdNumber() <= 0
        // Exactly one of adContent and subscribeBtn ends visible: zero remaining ads, or the ad
        // switched off, shows subscribeBtn; two remaining with it open shows the ad group.
        if (emptyAdRights || AdPrefs.loadAdConfig().incentiveAd.isOpen.not()) {
            adContent.visibility = View.GONE
            subscribeBtn.visibility = View.VISIBLE
        } else {
            adContent.visibility = View.VISIBLE
            subscribeBtn.visibility = View.GONE
        }
    }

    /**
     * Same window setup as AccentDialog.showAbove but for any attached host view, adding a black_0
     * background and disabling cancel on outside touch.
     */
    fun showAt(tokenProvider: View) {
        window?.setGravity(Gravity.CENTER)
        val windowParams = window?.attributes
        windowParams?.token = tokenProvider.windowToken
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG)
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        window?.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.black_0)))
        setCanceledOnTouchOutside(false)
        show()
    }

    // Registered with the app-wide change listeners while the dialog is shown
    val changeListener: (Int) -> Unit = { dismiss() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(AppContextHolder.appContext) {
            val queue = AppContextHolder.pendingQueue
            // Removing before adding means this code never leaves the listener in the queue twice.
            if (changeListener in queue) queue.remove(changeListener)
            queue.add(changeListener)
        }
        // Must precede applyFeatureContent, which reads the lateinit fields and calls
        // setContentView(root).
        bindViews()
        applyFeatureContent()
        window?.setDimAmount(0.7f)
    }

    /**
     * Undoes the onCreate registration so the app-wide queue stops referencing this dialog once
     * its window detaches.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        with(AppContextHolder.appContext) {
            AppContextHolder.pendingQueue.remove(changeListener)
        }
    }

    /**
     * Reapplies the ad-rights visibility rule using the current AdPrefs values after the base
     * class restores state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        //如果激励广告权益没有用完，则可以展示激励广告
        val emptyAdRights = AdPrefs.getIncentiveAdNumber() <= 0
        if (emptyAdRights || AdPrefs.loadAdConfig().incentiveAd.isOpen.not()) {
            adContent.visibility = View.GONE
            subscribeBtn.visibility = View.VISIBLE
        } else {
            adContent.visibility = View.VISIBLE
            subscribeBtn.visibility = View.GONE
        }
    }
}
