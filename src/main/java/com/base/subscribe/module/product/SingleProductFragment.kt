/*
 * Shows a screen for a single subscription product. It checks and binds the layout, loads one
 * product from the pay SDK in the background, fills in the description, the animated buy button
 * and the agreement text, then starts payment when the buy button is tapped. onCreate reads the
 * source argument and two protocol addresses from the theme, and onCreateView builds mBinding.
 * onViewCreated then wires the clicks, starts the close timer and starts loading through initData.
 * The loaded product is kept in mCurrentProduct, which setView, goPay, getCurPrice and the
 * protocol text all read, so they only have data to work with after loadSingleProduct has stored a
 * product.
 */
package com.base.subscribe.module.product

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.base.subscribe.AppResources
import com.base.subscribe.PaySdkManager
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.LoadDialog
import com.base.subscribe.dialog.SubNetErrorDialog
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.dialog.AutoRenewalVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.ForeverVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.web.WebClientActivity
import com.base.subscribe.utils.ScopeLauncher
import com.base.subscribe.widget.StatusBar
import com.base.subscribe.widget.SubLottieView
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

import app.keyboard.ZooKeyboardUtils
import app.login.EventTracker
import app.subscribe.ui.AppLogger
import app.subscribe.ui.CountDownCallback
import app.subscribe.ui.CountDownController
import app.subscribe.ui.MultiActionLambda2
import app.subscribe.ui.NetworkMonitor
import app.subscribe.ui.PayResultToast
import app.subscribe.ui.RefStringSetter
import app.subscribe.ui.SaveStartTimeAction
import app.subscribe.ui.SingleProductAction
import app.subscribe.ui.SubscribeClickListener
import app.subscribe.ui.ViewSingleProductBinding

import animation.LottieTextReplacer

import kotlin.jvm.internal.Ref

class SingleProductFragment : Fragment() {
    /**
     * Stays null until onCreateView has found every required view, and every view access goes
     * through ?., so calls made before binding change nothing.
     */
    var mBinding: ViewSingleProductBinding? = null
    /**
     * Written by loadSingleProduct and left null while loading or when the SDK returns no skus;
     * the buy flow, price lookup and article text all read it.
     */
    var mCurrentProduct: ProductEntity? = null

    /**
     * onBackPress only finishes the activity when this is true; this class never assigns it after
     * its false start.
     */
    var mIsCanClose = false

    /**
     * Created by startCloseTimer; onDestroy cancels and clears its timer.
     */
    private var mCloseTimer: CountDownController? = null
    /**
     * Kept in a field so a second tap while the dialog is showing does not open another one.
     */
    private var mMemberNoticeDialog: MemberNoticeDialog? = null
    /**
     * Both protocol addresses come from the theme in onCreate, stay empty when the attribute is
     * missing, and are handed to WebClientActivity by the protocol click handlers.
     */
    private var vipServiceProtocol: String = ""
    private var vipRenewalProtocol: String = ""
    /**
     * Lazy, so requireActivity only runs on the first showLoading or hideLoading call, which
     * happens after the fragment is attached.
     */
    private val mLoadingDialog: LoadDialog by lazy {
        LoadDialog(
            this@SingleProductFragment.requireActivity()
        )
    }
    private var mPage = "single_product_page"
    /**
     * Set in goPay from getCurPrice just before payment starts.
     */
    private var mPrice: String = ""
    /**
     * Only assigned when arguments exist, so other readers must check isInitialized first, as
     * loadSingleProduct does.
     */
    lateinit var mSource: String
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData so the click listeners and the close timer exist before
        // the load starts.
        initView()
        initData(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments mSource stays uninitialized rather than being set to an empty string.
        if (arguments != null) {
            mSource = arguments?.getString("source") ?: ""
            AppLogger.log("SingleProductFragment", "mSource = $mSource")
        }
        // Reads the SubscribeTheme attributes from the style in subConfig.themeRes; this is null
        // when the fragment has no context, and then both protocol addresses stay empty.
        val typedArray =
            context?.theme?.obtainStyledAttributes(
                SubInitManager.subConfig.themeRes,
                AppResources.styleable.SubscribeTheme
            )
        if (typedArray != null) {
            vipServiceProtocol =
                typedArray.getString(AppResources.styleable.SubscribeTheme_vipServiceProtocol)
                    ?: ""
            vipRenewalProtocol =
                typedArray.getString(AppResources.styleable.SubscribeTheme_vipRenewalProtocol)
                    ?: ""
            // Recycling must come after both reads, because the array cannot be used once it is
            // recycled.
            typedArray.recycle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, and the root is cast to FrameLayout further down, so the
        // layout's root must be a FrameLayout.
        val view = layoutInflater.inflate(AppResources.layout.fragment_single_product, null, false)
        // 逐个校验布局中必需的控件，缺失时抛出异常
        var id = AppResources.id.clBottom
        run {
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@run
            id = AppResources.id.iv_agree
            val ivAgree = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = AppResources.id.iv_vip_single_bg
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = AppResources.id.iv_vip_single_comment_avatar
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = AppResources.id.iv_vip_single_comment_star_1
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = AppResources.id.iv_vip_single_comment_star_2
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = AppResources.id.iv_vip_single_comment_star_3
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = AppResources.id.iv_vip_single_comment_star_4
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = AppResources.id.iv_vip_single_comment_star_5
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = AppResources.id.statusbar
            if (ViewBindings.findChildViewById<StatusBar>(view, id) == null) return@run
            id = AppResources.id.tvTitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = AppResources.id.tv_vip_des_1
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = AppResources.id.tv_vip_des_2
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = AppResources.id.tv_vip_des_3
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = AppResources.id.tv_vip_des_4
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = AppResources.id.tv_vip_des_5
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = AppResources.id.tv_vip_single_comment_content
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = AppResources.id.tv_vip_single_comment_nickname
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            id = AppResources.id.tv_vip_single_content
            val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = AppResources.id.view_vip_single_comment_bg
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = AppResources.id.vipBtSubscribe
            val vipBtSubscribe = ViewBindings.findChildViewById<SubLottieView>(view, id) ?: return@run
            id = AppResources.id.vipBtSubscribeRightHint
            val vipBtSubscribeRightHint =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = AppResources.id.vipBtSubscribeRightHintArea
            if (ViewBindings.findChildViewById<CardView>(view, id) == null) return@run
            id = AppResources.id.vipSingleBottomTvArticle
            val tvArticle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = AppResources.id.vipSingleIvClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = AppResources.id.vipSingleRoot
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@run
            id = AppResources.id.vipSingleTvCloseTimer
            val tvCloseTimer = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // Only eight of the checked views go into the binding; the others only have to exist.
            val root = view as FrameLayout
            mBinding = ViewSingleProductBinding(
                root, ivAgree, tvContent, vipBtSubscribe, vipBtSubscribeRightHint,
                tvArticle, ivClose, tvCloseTimer
            )
            // A non-local return out of the inline run block, so the throw is reached only when
            // some check failed.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // Cancels the running timer so its callback cannot fire after the fragment is destroyed.
        mCloseTimer?.let {
            it.timer?.cancel()
            it.timer = null
        }
        super.onDestroy()
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        // 上报
        EventTracker.track("pay_show")
        // The close timer starts each time the view is created, before any data has loaded.
        startCloseTimer()

        // 关闭
        mBinding?.closeIcon?.setOnClickListener {
            // The close icon finishes the activity at once, whatever mIsCanClose holds, unlike
            // onBackPress.
            requireActivity().finish()
        }
        // 底部开通、续费、会员（购买按钮）
        mBinding?.vipBtSubscribe?.setOnClickListener {
            // When offline, the click only shows a toast and returns before the pay_click event is
            // tracked.
            if (!NetworkMonitor.instance.isConnected()) {
                Toast.makeText(
                    context,
                    AppResources.string.string_network_error,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            EventTracker.track("pay_click")
            val netProduct = mCurrentProduct
            // With forced login, a logged-out user is sent to login without any agreement check;
            // the agreement is checked only once they are logged in.
            if (SubInitManager.isForceLoginPay) {
                if (UserManager.isLogin()) {
                    // ivAgree may be hidden while offline but is still non-null, so the agreement
                    // check applies whenever the binding exists; an unticked box opens the notice
                    // dialog instead of paying.
                    if (mBinding?.ivAgree != null && mBinding?.ivAgree?.isSelected != true) { // 协议没有勾选
                        showMemberNoticeDialog()
                        return@setOnClickListener
                    }
                    goPay()
                } else {
                    doLogin()
                }
            } else {
                if (mBinding?.ivAgree != null && mBinding?.ivAgree?.isSelected != true) {
                    showMemberNoticeDialog()
                    return@setOnClickListener
                }
                goPay()
            }
        }

        // 协议选择是否同意
        mBinding?.ivAgree?.visibility =
            if (NetworkMonitor.instance.isConnected()) View.VISIBLE else View.GONE
        // The selected state serves as the agreement flag that the buy button reads.
        mBinding?.ivAgree?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
    }

    /**
     * Sets up the Lottie buy button: repeatCount -1 loops it forever at 1.4 times speed, and
     * btString is stored in the replacer's stringMap under the key "$" before the replacer is set
     * as the text delegate.
     */
    private fun setBottomSubscribeButton(btString: String) {
        mBinding?.vipBtSubscribe?.apply {
            setAnimation("lottie_sub_vip_blue_botton.json")
            repeatCount = -1
            speed = 1.4f
            playAnimation()
            setFontAssetDelegate(object : com.airbnb.lottie.FontAssetDelegate() {
                // Every font family in the animation resolves to the default bold typeface, so the
                // animation needs no font files.
                override fun fetchFont(fontFamily: String): Typeface {
                    return Typeface.DEFAULT_BOLD
                }

            })
        }
        val delegate = LottieTextReplacer(mBinding?.vipBtSubscribe)
        delegate.stringMap["$"] = btString
        delegate.animationView?.invalidate()
        mBinding?.vipBtSubscribe?.setTextDelegate(delegate)
    }

    /**
     * Builds the agreement line, with the price text formatted as subscribe price in cents, the
     * yuan string, a slash and the renewal period; mCurrentProduct must be set first because of
     * the !!.
     */
    private fun setBottomTvArticle() {
        val vipMemberProtocol = getString(AppResources.string.sub_member_service_protocol)
        val renewProtocol = getString(AppResources.string.sub_auto_renew_protocol)
        val subscribe = "${
            ZooKeyboardUtils.formatCents(
                mCurrentProduct?.sku?.subscribePrice.toString()
            )
        }${
            getString(
                AppResources.string.string_yuan
            )
        }/${mCurrentProduct!!.renewalPeriod}"
        val str = getString(AppResources.string.sub_vip_single_article_str, subscribe)
        val span = SpannableString(str)
        // The span bounds come from finding each protocol title inside the formatted string, so
        // the article string resource must contain both titles.
        val memberStart = str.indexOf(vipMemberProtocol)
        val memberEnd = memberStart + vipMemberProtocol.length
        val renewStart = str.indexOf(renewProtocol)
        val renewEnd = renewStart + renewProtocol.length
        // Passes 0 for the member service title and 1 for the auto-renew title, so each clickable
        // span has its own number.
        span.setSpan(
            SubscribeClickListener(this, 0),
            memberStart,
            memberEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            SubscribeClickListener(this, 1),
            renewStart,
            renewEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        context?.apply {
            // A transparent highlight colour stops a tapped link from showing a coloured box.
            mBinding?.tvArticle?.highlightColor = ContextCompat.getColor(
                this, AppResources.color.transparent
            )
        }
        // 设置协议样式
        mBinding?.tvArticle?.text = span
        // The clickable spans only receive taps once LinkMovementMethod is installed.
        mBinding?.tvArticle?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 初始化数据
     */
    fun initData(isRetry: Boolean) {
        // The loading dialog opens first, and the load block runs in lifecycleScope, so it is
        // cancelled when the fragment's lifecycle is destroyed.
        showLoading()
        ScopeLauncher.launch(lifecycleScope, SingleProductLaunchBlock(this))
    }

    private fun doLogin() {
        ALiLoginActivity.launch(context)
    }

    fun showNetErrorDialog() {
        // Loading is hidden before the error dialog opens, so the two dialogs never show at once.
        hideLoading()
        context?.let { SubNetErrorDialog(it, SingleProductAction(this, 1)).show() }
    }


    private fun getCurrentSelectedPayChanel(): Int {
        // Always returns channel 1, so goPay looks up the sku and the price with the same channel.
        return 1
    }


    /**
     * Refreshes agreement visibility, registers the sku with the single page timer tag, shows the
     * product detail and button text (empty when external is null), then rebuilds the article
     * text.
     */
    fun setView() {
        mBinding?.ivAgree?.visibility =
            if (NetworkMonitor.instance.isConnected()) View.VISIBLE else View.GONE
        if (mCurrentProduct != null) {
            mCurrentProduct?.sku?.let {
                PaySdkManager.getTimerTag(it, PaySdkManager.PAGE_SINGLE, SaveStartTimeAction)
                showItemInfo(it.detail, mCurrentProduct!!.external?.btnText ?: "", mCurrentProduct!!.external?.btnTag ?: "")
            }
        }
        setBottomTvArticle()
    }

    /**
     * 关闭正在加载
     */
    fun hideLoading() {
        // Both guards check isShowing first, so a repeated call neither dismisses twice nor stacks
        // a second show.
        if (mLoadingDialog.isShowing) mLoadingDialog.dismiss()
    }

    /**
     * 展示正在加载
     */
    fun showLoading() {
        if (!mLoadingDialog.isShowing) mLoadingDialog.show()
    }

    private fun startCloseTimer() {
        // Constructed with 3000 (3 * 1000L) and 1000; the callback gets this fragment and 1.
        mCloseTimer = CountDownController(3 * 1000L, 1000L)
        mCloseTimer?.start(CountDownCallback(this, 1))
    }

    private fun showItemInfo(
        content: String,
        buttonText: String,
        buttonRightHint: String
    ) {
        mBinding?.tvContent?.text = content

        setBottomSubscribeButton(buttonText)
        // The hint only becomes visible when it is non-empty and is never hidden here, so an
        // earlier visible state stays.
        if (!TextUtils.isEmpty(buttonRightHint)) {
            mBinding?.vipBtSubscribeRightHint?.visibility = View.VISIBLE
            mBinding?.vipBtSubscribeRightHint?.text = buttonRightHint
        }
    }

    /**
     * 点击立即购买，执行购买逻辑
     */
    fun goPay() {
        // Returns quietly when no product is loaded or the product has no sku for the channel.
        val product = mCurrentProduct ?: return
        val sku = getCurrentPaySku(getCurrentSelectedPayChanel()) ?: return
        mPrice = getCurPrice(product, getCurrentSelectedPayChanel())
        val activity = requireActivity()
        // The sku used for payment is also passed to MultiActionLambda2, and PayResultToast is
        // given this fragment.
        PaySdk.pay(
            activity, sku,
            null, MultiActionLambda2(this, sku),
            PayResultToast(this)
        )
    }


    fun showSuccessDialog(sku: Sku?) {
        // A forever sku gets the forever dialog with action 2; any other sku gets the auto-renewal
        // dialog with action 3.
        if (PaySdkManager.isForeverVipSku(sku)) {
            ForeverVipBuySuccessDialog.newInstance().showDialog(
                parentFragmentManager, SingleProductAction(this, 2)
            )
        } else {
            AutoRenewalVipBuySuccessDialog.newInstance().showDialog(
                parentFragmentManager, SingleProductAction(this, 3)
            )
        }
    }

    private fun showMemberNoticeDialog() {
        if (mMemberNoticeDialog != null && mMemberNoticeDialog!!.isShowing) {
            return
        }
        // A new dialog is only built when both the product and the context exist; otherwise any
        // earlier instance is shown again, or nothing happens if there is none.
        val netProduct = mCurrentProduct
        if (netProduct != null) {
            if (context != null) {
                mMemberNoticeDialog = MemberNoticeDialog(
                    context!!, netProduct, SingleProductAction(this, 0)
                )
            }
        }
        mMemberNoticeDialog?.show()
    }

    /**
     * 网络请求
     */
    internal suspend fun loadSingleProduct(): ProductEntity? {
        // mSource is lateinit and may never be set, so it is checked before being read.
        AppLogger.debug("MultProductViewModel", "mSource = ${if (::mSource.isInitialized) mSource else ""}")
        AppLogger.debug("SingleProductFragment", "网络请求")
        val netList = PaySdk.querySkus(PaySdkManager.PAGE_SINGLE)
        AppLogger.debug("SingleProductFragment", "netList = $netList")
        // A null or empty list returns null and leaves mCurrentProduct as it was; otherwise
        // findSingleSku picks the product, which is stored and returned.
        if (netList.isNullOrEmpty()) return null
        mCurrentProduct = SkuDataHolder.findSingleSku(netList)
        return mCurrentProduct
    }

    /**
     * Null when no product is loaded or getPaySku finds no sku for the channel.
     */
    private fun getCurrentPaySku(payChanel: Int): Sku? {
        return mCurrentProduct?.getPaySku(payChanel)
    }

    /**
     * 获取当前价格
     */
    private fun getCurPrice(netProduct: ProductEntity, payChanel: Int): String {
        val curPrice: String
        val external = netProduct.external
        if (external != null && external.interval <= -1) { // 显示原价
            // Each price is written through a Ref holder that starts as an empty string, so the
            // result stays empty if the setter is never called.
            val priceRef = Ref.ObjectRef<String>()
            priceRef.element = ""
            val sku = getCurrentPaySku(payChanel)
            PaySdkManager.getOriginalPrice(sku, RefStringSetter(4, priceRef))
            AppLogger.log("SingleProductFragment", "originalPrice = ${priceRef.element}")
            curPrice = priceRef.element
        } else {
            val tagRef = Ref.ObjectRef<String>()
            tagRef.element = ""
            val sku = getCurrentPaySku(payChanel)
            // The tag read here is the only input besides the interval that decides between the
            // renewal price and the first-time price.
            PaySdkManager.getSkuTag(getCurrentPaySku(payChanel), RefStringSetter(1, tagRef))
            if (ProductDownTimeManager.isTimeEnd(tagRef.element, mCurrentProduct!!.external!!.interval)) { // 显示后续续费价
                val priceRef = Ref.ObjectRef<String>()
                priceRef.element = ""
                PaySdkManager.getAutoSubPrice(sku, RefStringSetter(2, priceRef))
                AppLogger.log("SingleProductFragment", "subscribePrice = ${priceRef.element}")
                curPrice = priceRef.element
            } else { // 显示首次订阅价
                val priceRef = Ref.ObjectRef<String>()
                priceRef.element = ""
                PaySdkManager.getShowPrice(sku, RefStringSetter(3, priceRef))
                AppLogger.log("SingleProductFragment", "showPrice = ${priceRef.element}")
                curPrice = priceRef.element
            }
        }
        return curPrice
    }

    /**
     * Opens the service protocol address with its title and does nothing when the fragment has no
     * context; clickRenewProtocol does the same for the renewal address.
     */
    fun clickServiceProtocol() {
        context?.let {
            WebClientActivity.start(
                it, vipServiceProtocol, it.getString(
                    AppResources.string.string_protocol_vip_service
                )
            )
        }
    }

    fun clickRenewProtocol() {
        context?.let {
            WebClientActivity.start(
                it, vipRenewalProtocol, it.getString(
                    AppResources.string.string_protocol_renewal
                )
            )
        }
    }

    fun onBackPress() {
        // While mIsCanClose is false, back presses are ignored.
        if (mIsCanClose) {
            requireActivity().finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): SingleProductFragment {
            // A null bundle leaves arguments unset, so onCreate skips reading the source.
            return SingleProductFragment().apply {
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }
}
