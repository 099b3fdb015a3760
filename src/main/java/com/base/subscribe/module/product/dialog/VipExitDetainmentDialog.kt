/*
 * Builds the exit-offer dialog from the exitProduct together with settings the caller pushes in
 * through setters. Each setter stores its value and calls bindViews, which returns early until
 * onCreateView has created viewBinding. onViewCreated then wires the listeners, builds the
 * clickable protocol text, fills the product name and price, and calls bindViews again so that
 * values set earlier appear. The protocol URLs and the link colour come from the member-notice
 * theme, so setMemberNoticeDialogTheme has to be called before the view is created. The member
 * notice and the two protocol pages are opened from the methods at the end.
 */
package com.base.subscribe.module.product.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.subscribe.ui.DeferredUiAction
import app.subscribe.ui.ExitDetainmentClickLambda
import app.subscribe.ui.ExitDialogClickListener
import app.subscribe.ui.FeatureAdapter
import app.subscribe.ui.FragmentVipExitDetainmentDialogBinding
import app.subscribe.ui.MultiActionLambda2
import com.base.subscribe.AdCallback
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.web.WebClientActivity
import com.tools.pay.PaySdk

/**
 * The exit-detainment offer: the exit product with its price, the membership features, the
 * agreement check and protocol links, and optionally the rewarded-ad entry. Shown only when
 * fetchExitProduct found an exit product (see BaseSubDialog.show).
 */
class VipExitDetainmentDialog : BaseSubDialog() {

    companion object {
        /**
         * The source is stored in the fragment arguments, so it survives a system recreation,
         * unlike the setter-held fields below.
         */
        fun newInstance(source: String): VipExitDetainmentDialog =
            VipExitDetainmentDialog().apply { arguments = bundleOf("source" to source) }
    }

    /**
     * Assigned in onCreateView; bindViews checks isInitialized so setters called before then only
     * store their value.
     */
    lateinit var viewBinding: FragmentVipExitDetainmentDialogBinding
    private var themeStyle = R.style.ProductDialog
    private var memberNoticeDialogTheme = R.style.MemberNoticeDialog
    private var showAdObtain = false
    private var adLimit = false
    private var titleText: String? = null
    private var subTitleText: String? = null
    private var titleTextSize = 0
    private var titleTextColor: Int? = null
    private var adButtonText: String? = null
    private var features: List<FeatureInfo> = emptyList()
    private var mAdCallback: AdCallback? = null
    private var memberNoticeDialog: MemberNoticeDialog? = null
    private var vipServiceProtocol = ""
    private var vipRenewalProtocol = ""
    /**
     * Default link colour, replaced in onCreateView when the theme defines subLinkSpanColor.
     */
    private var linkColor = Color.parseColor("#FF0660FC")

    val adCallback: AdCallback? get() = mAdCallback
    /**
     * False both before a dialog exists and while it is hidden.
     */
    val isShowing: Boolean get() = dialog?.isShowing == true

    fun setThemeStyle(style: Int) { themeStyle = style }
    fun setMemberNoticeDialogTheme(style: Int) { memberNoticeDialogTheme = style }
    fun setAdCallback(callback: AdCallback?) { mAdCallback = callback }
    /**
     * A null list becomes empty, so the adapter is never given null.
     */
    fun setFeatureData(list: List<FeatureInfo>?) { features = list ?: emptyList(); bindViews() }
    fun setShowAdObtain(show: Boolean) { showAdObtain = show; bindViews() }
    fun setTitleText(text: String?) { titleText = text; bindViews() }
    fun setSubTitleText(text: String?) { subTitleText = text; bindViews() }
    fun setTitleTextSize(px: Int) { titleTextSize = px; bindViews() }
    fun setTitleTextColor(color: Int) { titleTextColor = color; bindViews() }
    fun setAdButtonText(text: String?) { adButtonText = text; bindViews() }

    /** No rewarded ads are left: the ad button gives way to the limit text. */
    fun showAdLimitText() { adLimit = true; bindViews() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val themed = inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeStyle))
        viewBinding = FragmentVipExitDetainmentDialogBinding.inflate(themed, container, false)
        // Protocol attributes are read from memberNoticeDialogTheme, not themeStyle; a missing URL
        // becomes an empty string.
        val typedArray = requireContext().obtainStyledAttributes(memberNoticeDialogTheme, R.styleable.ProtocolDialogTheme)
        vipServiceProtocol = typedArray.getString(R.styleable.ProtocolDialogTheme_vipServiceProtocol) ?: ""
        vipRenewalProtocol = typedArray.getString(R.styleable.ProtocolDialogTheme_vipRenewalProtocol) ?: ""
        linkColor = typedArray.getColor(R.styleable.ProtocolDialogTheme_subLinkSpanColor, linkColor)
        // TypedArray must be recycled once its values are read.
        typedArray.recycle()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.close.setOnClickListener {
            dismiss()
            subCallback?.clickClose()
        }
        viewBinding.mainButton.setOnClickListener { MultiActionLambda2(1, this, exitProduct).invoke(it) }
        viewBinding.tvPrice.setOnClickListener { ExitDetainmentClickLambda(this, 0).invoke(it) }
        viewBinding.adButton.setOnClickListener { ExitDetainmentClickLambda(this, 1).invoke(it) }
        // Horizontal layout manager for the features row; its adapter is set later in bindViews.
        viewBinding.featureList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val service = getString(R.string.string_protocol_vip_service)
        val renewal = getString(R.string.string_protocol_renewal)
        // Example: a prefix of 10 chars plus service and renewal of 6 chars each gives a text of
        // 22 chars. Then s is 10, service is spanned over [10,16) with index 0 and renewal over
        // [16,22) with index 1.
        val text = getString(R.string.string_exit_dialog_protocol) + service + renewal
        viewBinding.tvProtocol.text = SpannableString(text).apply {
            val s = text.lastIndexOf(service + renewal)
            setSpan(ExitDialogClickListener(this@VipExitDetainmentDialog, linkColor, 0), s, s + service.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ExitDialogClickListener(this@VipExitDetainmentDialog, linkColor, 1), s + service.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the click spans would be drawn but would not receive taps.
        viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // With no exitProduct the button text and price keep their layout defaults.
        exitProduct?.let { product ->
            viewBinding.mainButton.text = product.sku.name
            PaySdkManager.getShowPrice(product.sku) { viewBinding.tvPrice.text = it }
        }
        bindViews()
    }

    private fun bindViews() {
        if (!::viewBinding.isInitialized) return
        // A null title falls back to the default string; size and colour change only once set, so
        // a size of 0 or less keeps the layout's size.
        viewBinding.tvTitle.text = titleText ?: getString(R.string.exit_dialog_sub_title)
        if (titleTextSize > 0) viewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        titleTextColor?.let { viewBinding.tvTitle.setTextColor(it) }
        viewBinding.tvSubTitle.text = subTitleText ?: ""
        // The subtitle is hidden for both null and empty text.
        viewBinding.tvSubTitle.visibility = if (subTitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // adArea controls whether the ad section shows at all; inside it the ad button and the
        // limit text are shown alternately, depending on adLimit.
        viewBinding.adArea.visibility = if (showAdObtain) View.VISIBLE else View.GONE
        viewBinding.adButton.visibility = if (adLimit) View.GONE else View.VISIBLE
        adButtonText?.let { viewBinding.adButton.text = it }
        viewBinding.adLimitText.visibility = if (adLimit) View.VISIBLE else View.GONE
        // The adapter is replaced only when there is none yet or the item count differs, so a new
        // list of the same size keeps the current adapter. Its text colour is taken from the
        // subtitle.
        if (viewBinding.featureList.adapter == null || (viewBinding.featureList.adapter?.itemCount ?: 0) != features.size) {
            viewBinding.featureList.adapter = FeatureAdapter(features, viewBinding.tvSubTitle.currentTextColor)
        }
    }

    /** The channel to pay through: the product's default-selected one, else its first. */
    fun getPayChannel(productEntity: ProductEntity): Int = when {
        // The WeChat flag is tested first, so a product with both flags pays by WeChat; with
        // neither flag and no supported channels, WeChat is used too.
        productEntity.isDefaultSelectedWxPay -> PaySdk.PAY_CHANNEL_WX
        productEntity.isDefaultSelectedZhiFuBaoPay -> PaySdk.PAY_CHANNEL_ALI
        else -> productEntity.supportPayChannel.firstOrNull() ?: PaySdk.PAY_CHANNEL_WX
    }

    /** The agreement box is not ticked: the member notice asks first and pays on its button. */
    fun showMemberNoticeDialog() {
        // With no exitProduct nothing is shown; a notice that is already showing is not stacked a
        // second time.
        val product = exitProduct ?: return
        if (memberNoticeDialog?.isShowing == true) return
        memberNoticeDialog = MemberNoticeDialog(requireContext(), product) {
            DeferredUiAction(0, this, product).invoke()
        }.apply { themeStyle = memberNoticeDialogTheme }
        memberNoticeDialog?.show()
    }

    fun clickProService() {
        // The URL is the theme-supplied value; it is empty if the theme lacks the attribute.
        WebClientActivity.start(requireContext(), vipServiceProtocol, getString(R.string.string_protocol_vip_service))
    }

    fun clickproRenewal() {
        WebClientActivity.start(requireContext(), vipRenewalProtocol, getString(R.string.string_protocol_renewal))
    }
}
