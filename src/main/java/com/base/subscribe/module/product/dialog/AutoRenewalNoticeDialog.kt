/*
 * Tells the user that a subscription renews automatically. Its binding is built lazily, and
 * onCreate sets the content, makes the dialog non-cancelable, and styles it from the attributes of
 * themeStyle. Missing colours fall back to white, dark gray and black, and a missing background
 * keeps the layout's own. onCreate reads themeStyle once, on the first show, so setThemeStyle
 * takes effect only if it is called before that.
 */
package com.base.subscribe.module.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import app.subscribe.ui.AutoRenewalNoticeBinding
import app.subscribe.ui.DispatchLambda
import app.subscribe.ui.MultiActionLambda
import com.base.subscribe.R

/**
 * Tells the user a subscription product renews automatically; the confirm button closes it.
 * Colours and backgrounds come from the AutoRenewalNoticeDialog attributes of its theme style.
 */
class AutoRenewalNoticeDialog(context: Context) : Dialog(context, R.style.SubDialogStyle) {

    private var themeStyle: Int = R.style.AutoRenewalNoticeDialog

    @Suppress("UNCHECKED_CAST")
    val viewBinding: AutoRenewalNoticeBinding by lazy(MultiActionLambda(this, 4) as () -> AutoRenewalNoticeBinding)

    fun setThemeStyle(style: Int) {
        themeStyle = style
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Back and outside taps do not close it, so only the confirm button's handler can.
        setCancelable(false)
        val typedArray = context.obtainStyledAttributes(themeStyle, R.styleable.AutoRenewalNoticeDialog)
        typedArray.getDrawable(R.styleable.AutoRenewalNoticeDialog_background)?.let { viewBinding.root.background = it }
        typedArray.getDrawable(R.styleable.AutoRenewalNoticeDialog_buttonBackground)?.let { viewBinding.confirm.background = it }
        viewBinding.confirm.setTextColor(typedArray.getColor(R.styleable.AutoRenewalNoticeDialog_buttonTextColor, Color.WHITE))
        viewBinding.msg.setTextColor(typedArray.getColor(R.styleable.AutoRenewalNoticeDialog_contentColor, Color.DKGRAY))
        viewBinding.title.setTextColor(typedArray.getColor(R.styleable.AutoRenewalNoticeDialog_titleColor, Color.BLACK))
        // Recycled after the last attribute is read. The texts and click handler below do not use
        // it.
        typedArray.recycle()
        viewBinding.title.setText(R.string.string_auto_renewal_notice_title)
        viewBinding.msg.setText(R.string.string_auto_renewal_notice_msg)
        // The confirm click is passed to DispatchLambda with kind 0.
        viewBinding.confirm.setOnClickListener { DispatchLambda(this, 0).invoke(it) }
    }
}
