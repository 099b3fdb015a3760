/*
 * Shows the auto-renewal notice as a dialog: onStart formats the price and period into the notice
 * text and makes the two bracketed protocol titles clickable. Confirm runs onConfirm and then
 * dismisses, while cancel only dismisses. Because this happens in onStart, the text and listeners
 * are rebuilt each time the dialog is shown.
 */
package com.base.subscribe.helper

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import app.subscribe.ui.RenewalProtocolClickListener2
import app.subscribe.ui.VipServiceProtocolClickListener
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 续费提示弹窗
 */
class SubRenewalNoticeDialog(context: Context, private val product: ProductEntity) :
    Dialog(context, R.style.SubDialogStyle) {

    var onConfirm: (() -> Unit)? = null
    var vipServiceProtocol: String = "" //服务协议
    var vipRenewalProtocol: String = "" //自动续费协议

    override fun onStart() {
        super.onStart()
        val tvContent = findViewById<TextView>(R.id.sub_renewal_notice)
        val confirm = findViewById<View>(R.id.sub_confirm)
        val cancel = findViewById<View>(R.id.sub_cancel)

        val subscribePrice = BigDecimal(product.sku.subscribePrice) //获取订阅价格
        // Dividing by 100 to two places with RoundingMode.DOWN truncates: 2590 gives 25.90, and a
        // fractional 2599.9 gives 25.99.
        val formatPrice = subscribePrice.divide(BigDecimal(100), 2, RoundingMode.DOWN)
        val renewalPeriod =
            if (product.sku.days == -1 || product.sku.days == 0) "" else product.renewalPeriod //天数为-1或0时不携带续费周期
        // The titles are wrapped in 《》 here and located again by indexOf below, so each span
        // covers the bracketed title exactly as it appears in the formatted text.
        val protocolVipService = "《${context.getString(R.string.string_protocol_vip_service)}》"
        val protocolRenewal = "《${context.getString(R.string.string_protocol_renewal)}》"
        val strNoticeTipText = context.getString(
            R.string.str_member_notice_bottom,
            formatPrice,
            renewalPeriod,
            protocolVipService,
            protocolRenewal
        )

        val spannableString = SpannableString(strNoticeTipText)
        //设置续费协议文字点击
        val start1 = strNoticeTipText.indexOf(protocolRenewal, 0)
        val end1 = start1 + protocolRenewal.length
        spannableString.setSpan(
            RenewalProtocolClickListener2(this),
            start1,
            end1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //设置vip服务协议文字点击
        val start2 = strNoticeTipText.indexOf(protocolVipService, 0)
        val end2 = start2 + protocolVipService.length
        spannableString.setSpan(
            VipServiceProtocolClickListener(this),
            start2,
            end2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight keeps a tapped link from flashing, and LinkMovementMethod is
        // what lets taps on the text reach the click spans.
        tvContent?.highlightColor = ContextCompat.getColor(context, R.color.transparent)
        tvContent?.text = spannableString
        tvContent?.movementMethod = LinkMovementMethod.getInstance()

        confirm?.setOnClickListener {
            this.onConfirm?.invoke()
           dismiss()
        }
        cancel?.setOnClickListener {
            dismiss()
        }
    }
}
