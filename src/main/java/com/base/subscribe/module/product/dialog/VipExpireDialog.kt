/*
 * Builds the membership-expired dialog around the exitProduct with a renew button, price, features
 * row and rewarded-ad entry. A caller sets the theme, features, ad text and ad callback; the value
 * setters call bindViews, which waits until viewBinding exists. onViewCreated wires the close,
 * renew and ad buttons, fixes the title, fills the product name and price, then binds the stored
 * values. payChannel picks the channel the renew button pays through.
 */
package com.base.subscribe.module.product.dialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.subscribe.ui.DialogVipExpireBinding
import app.subscribe.ui.FeatureAdapter
import app.subscribe.ui.VipExpireClickHandler
import app.subscribe.ui.VipExpireCloseHandler
import com.base.subscribe.AdCallback
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.dialog.BaseSubDialog
import com.tools.pay.PaySdk

/**
 * The membership-expired prompt (TransparentActivity): the exit product to renew with, the
 * membership features and the rewarded-ad entry. Shown only when an exit product was found.
 */
class VipExpireDialog : BaseSubDialog() {

    companion object {
        fun newInstance(source: String): VipExpireDialog =
            VipExpireDialog().apply { arguments = bundleOf("source" to source) }
    }

    /**
     * Created in onCreateView; until then bindViews returns without touching views.
     */
    lateinit var viewBinding: DialogVipExpireBinding
    private var themeStyle = R.style.ProductDialog
    private var features: List<FeatureInfo> = emptyList()
    private var adButtonText: String? = null
    private var adLimit = false
    private var mAdCallback: AdCallback? = null

    val adCallback: AdCallback? get() = mAdCallback

    /** The exit product's default-selected channel, else its first one. */
    val payChannel: Int
        get() {
            // Example: no exitProduct gives WeChat; a product with only the Alipay default flag
            // gives Alipay; otherwise the first supported channel, or WeChat if the list is empty.
            val product = exitProduct ?: return PaySdk.PAY_CHANNEL_WX
            return when {
                product.isDefaultSelectedWxPay -> PaySdk.PAY_CHANNEL_WX
                product.isDefaultSelectedZhiFuBaoPay -> PaySdk.PAY_CHANNEL_ALI
                else -> product.supportPayChannel.firstOrNull() ?: PaySdk.PAY_CHANNEL_WX
            }
        }

    /**
     * Read during onCreateView, so it must be set before the dialog is shown.
     */
    fun setThemeStyle(style: Int) { themeStyle = style }
    fun setFeatureData(list: List<FeatureInfo>?) { features = list ?: emptyList(); bindViews() }
    fun setAdButtonText(text: String?) { adButtonText = text; bindViews() }
    fun setAdCallback(callback: AdCallback?) { mAdCallback = callback }

    /** No rewarded ads are left: the ad button gives way to the limit text. */
    fun showAdLimitText() { adLimit = true; bindViews() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val themed = inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeStyle))
        viewBinding = DialogVipExpireBinding.inflate(themed, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.close.setOnClickListener(VipExpireCloseHandler(this))
        viewBinding.mainButton.setOnClickListener(VipExpireClickHandler(this, 0))
        viewBinding.adButton.setOnClickListener(VipExpireClickHandler(this, 1))
        // The title is fixed here and not configurable, unlike the exit dialog.
        viewBinding.tvTitle.setText(R.string.string_vip_expire)
        viewBinding.featureList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // With no exitProduct the button text and price stay at their layout defaults.
        exitProduct?.let { product ->
            viewBinding.mainButton.text = product.sku.name
            PaySdkManager.getShowPrice(product.sku) { viewBinding.tvPrice.text = it }
        }
        bindViews()
    }

    private fun bindViews() {
        if (!::viewBinding.isInitialized) return
        viewBinding.adButton.visibility = if (adLimit) View.GONE else View.VISIBLE
        adButtonText?.let { viewBinding.adButton.text = it }
        viewBinding.adLimitText.visibility = if (adLimit) View.VISIBLE else View.GONE
        // The adapter is rebuilt on every bind, coloured like the title; an empty list shows an
        // empty row.
        viewBinding.featureList.adapter = FeatureAdapter(features, viewBinding.tvTitle.currentTextColor)
    }
}
