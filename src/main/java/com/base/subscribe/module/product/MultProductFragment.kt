/*
 * Shows a page of purchasable products with a feature banner, pay-channel radio buttons, protocol
 * text and an animated pay button, and starts payment through PaySdk. onCreate reads the
 * SubscribeTheme attributes into fields and a ProductItemStyle. onViewCreated then styles the
 * views, starts collecting the view model's product flow, shows a loading dialog and requests
 * products, and each list it receives rebuilds the RecyclerView adapter. parseSelectedProduct
 * updates the protocol text, renewal hint, button label and pay channels for one product. A pay
 * click checks the network and protocol agreement, may detour through login while
 * loginProductEntity and loginChannel hold the pending purchase, and ends in doPay; closing can
 * pass through an optional exit detainment dialog.
 */
package com.base.subscribe.module.product

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.LottieTextReplacer
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieDrawable
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.bean.BannerInfo
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.dialog.LoadDialog
import com.base.subscribe.dialog.SubNetErrorDialog
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.base.subscribe.module.product.adapter.ProductAdapter
import com.base.subscribe.module.product.adapter.ProductItemStyle
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.base.subscribe.module.product.dialog.AutoRenewalVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.ForeverVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.base.subscribe.module.web.WebClientActivity
import com.base.subscribe.utils.AmountUtil
import com.base.subscribe.widget.VerticalImageSpan
import com.base.subscribe.widget.banner.BannerDriver
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import app.deviceid.DeviceInfo
import dimens.dp1
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.login.EventTracker
import app.subscribe.ui.AppLogger
import app.subscribe.ui.AutoRenewalNoticeSpan
import app.subscribe.ui.BackPressHandler
import ui.BannerChangeCallback
import app.subscribe.ui.CountDownCallback
import app.subscribe.ui.CountDownController
import app.subscribe.ui.DispatchLambda
import app.subscribe.ui.ThemeDrawableHolder
import app.subscribe.ui.FragmentMultProductBinding
import app.subscribe.ui.FullScreenAdManager
import app.subscribe.ui.GridDividerDecoration
import app.subscribe.ui.ImageBannerAdapter
import app.subscribe.ui.MultPayFailureHandler
import app.subscribe.ui.MultProductPayLambda
import app.subscribe.ui.NetworkMonitor
import app.subscribe.ui.ProductClickCallback
import app.subscribe.ui.ProductSelectAction
import app.subscribe.ui.ProtocolClickSpan
import app.subscribe.ui.DeferredUiAction
import app.subscribe.ui.SkuFetchLambda
import app.subscribe.ui.SkuTagLogger

/**
 * Fields fall into two groups: styling that onCreate resolves once from the theme, and purchase
 * state such as the pending login purchase and the close countdown.
 */
class MultProductFragment : Fragment() {
    /**
     * Assigned in onCreateView, so every method that touches views must run after that point.
     */
    lateinit var viewBinding: FragmentMultProductBinding
    /**
     * Obtained from ViewModelProvider(this) in onCreate, so it is scoped to this fragment and not
     * to the activity.
     */
    lateinit var viewModel: MultProductViewModel

    /**
     * Read from the "source" argument in onCreate. It is passed to fetchProduct and to every
     * subCallback event, so events from this page carry the same source.
     */
    @JvmField
    var mSource: String = ""

    /**
     * Replaced by a new instance each time a non-empty product list arrives in initProductList.
     * onDestroyView cancels its timer.
     */
    @JvmField
    var productAdapter: ProductAdapter? = null
    /**
     * Built in initBanner over bannerInfos. The adapter keeps that list reference, so replacing
     * bannerInfos later does not reach it.
     */
    private var bannerAdapter: ImageBannerAdapter? = null

    /**
     * Created and attached in initBanner and detached in onDestroyView.
     */
    private var bannerDriver: BannerDriver? = null

    /**
     * Filled by newInstance before the fragment has a view. It must hold the final banners before
     * initView runs, because initBanner hands this exact list to the adapter.
     */
    private var bannerInfos: MutableList<BannerInfo> = mutableListOf()

    /**
     * True by default. onViewCreated sets it to false when PaySdkManager.PAGE_EXIT_DIALOG is
     * blank, and onBackClick reads it to choose between showing the exit dialog and finishing the
     * activity.
     */
    private var isShowExitDetainmentDialog: Boolean = true
    /**
     * Built once by initExitDialog and reused afterwards. retryFetchProduct also makes it refetch
     * its products.
     */
    @JvmField
    var mExitDialog: VipExitDetainmentDialog? = null
    /**
     * Created lazily by showLoading, and only while a context is available.
     */
    private var mLoadDialog: LoadDialog? = null
    private var mMemberNoticeDialog: MemberNoticeDialog? = null
    private var mAutoRenewalNoticeDialog: AutoRenewalNoticeDialog? = null

    /**
     * Started by startCloseTimer with CLOSE_INTERVAL ticks. Its events reach this fragment through
     * CountDownCallback.
     */
    private var mCloseTimer: CountDownController? = null
    /**
     * Starts at CLOSE_TIME (3000 ms). startCloseTimer reads it from initView, so setCloseDownTime
     * only takes effect when called before onViewCreated.
     */
    private var closeDownTime: Long = CLOSE_TIME

    /**
     * Purchase kept while a forced login is in progress. handlePay stores it, and onLoginResult or
     * continuePayAfterLogin(false) passes it back to doPay with loginChannel. Nothing here clears
     * it afterwards.
     */
    private var loginProductEntity: ProductEntity? = null
    private var loginChannel: Int = 0
    private var loginIsExitDialog: Boolean = false


    /**
     * Theme-derived drawables. onCreate assigns them, falling back to bundled resources where the
     * theme leaves an attribute unset.
     */
    private var closeIcon: Drawable? = null
    private var pageBackground: Drawable? = null
    private var maskBackground: Drawable? = null
    /**
     * Link color for the protocol spans. onCreate overwrites it from the theme using the same
     * default value.
     */
    private var subLinkSpanColor = 0xFF666666.toInt()
    private var protocolTextColor = 0xFFB3B3B3.toInt()

    /**
     * When false, the back button is not made visible by startCloseTimer (when no countdown is
     * configured) or by showNetworkError.
     */
    @JvmField
    var isShowCloseIcon: Boolean = true


    /**
     * Controls whether tvVipInstructions, which opens MemberNoticeActivity, is visible.
     */
    private var isShowNotice = true
    private var subNoticeTextColor: ColorStateList? = null

    /**
     * Passed as-is to WebClientActivity.start by clickProService (vipServiceProtocol) and
     * clickproRenewal (vipRenewalProtocol). Both are empty when the theme sets no value.
     */
    private var vipServiceProtocol: String = ""
    private var vipRenewalProtocol: String = ""

    private var autoRenewalNoticeIcon: Drawable? = null
    private var networkIcon: Drawable? = null
    private var networkButton: Drawable? = null
    private var networkButtonText: ColorStateList? = null

    /**
     * Passed to every ProductAdapter created in initProductList.
     */
    private var isUseDefaultLayout = true

    /**
     * Dialog styles. The exit dialog receives memberNoticeDialogTheme only when initExitDialog
     * creates it, and the auto-renewal dialog is styled only on its first show, so later setter
     * calls do not restyle those instances.
     */
    private var memberNoticeDialogTheme = R.style.MemberNoticeDialog
    private var subSuccessDialogTheme = R.style.SubSuccessDialog
    private var autoRenewalNoticeDialogTheme = R.style.AutoRenewalNoticeDialog

    /**
     * Optional host callback. Every use goes through a safe call, so a null value silences all
     * page events. It also changes forced-login behaviour in handlePay.
     */
    @JvmField
    var subCallback: SubCallback? = null

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. Results are routed to onLoginResult.
     */
    private val loginResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        onLoginResult(it)
    }

    /**
     * Invoked at the end of every initExitDialog call with the current dialog, so it must be set
     * before onViewCreated to see the dialog.
     */
    var onExitDetainmentDialogCreate: ((VipExitDetainmentDialog) -> Unit)? = null

    /**
     * Built in onCreate from the theme. It stays null when no context is available, and then
     * initView skips all per-style view setup.
     */
    var productItemStyle: ProductItemStyle? = null

    /**
     * Reads the source argument, creates the view model, then resolves every SubscribeTheme
     * attribute from SubInitManager.subConfig.themeRes into fields or into the ProductItemStyle
     * passed to the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSource = arguments?.getString("source") ?: ""

        AppLogger.debug("MultProductFragment","mSource = $mSource")

        val factory = ViewModelProvider(this)
        viewModel = factory.get(MultProductViewModel::class.java)

        // typedArray is null when the fragment has no context, in which case every styled field
        // keeps its declared default.
        val typedArray = context?.theme?.obtainStyledAttributes(SubInitManager.subConfig.themeRes,R.styleable.SubscribeTheme)
        typedArray?.let {
            // context!! holds inside this block, because typedArray could only be obtained through
            // a non-null context.
            closeIcon = it.getDrawable(R.styleable.SubscribeTheme_closeIcon) ?: AppCompatResources.getDrawable(context!!,R.drawable.sub_vip_mult_close)
            isShowCloseIcon = it.getBoolean(R.styleable.SubscribeTheme_isShowCloseIcon,true)

            pageBackground = it.getDrawable(R.styleable.SubscribeTheme_pageBackground) ?: ColorDrawable(0xFF000000.toInt())
            maskBackground = it.getDrawable(R.styleable.SubscribeTheme_maskBackground) ?: AppCompatResources.getDrawable(context!!,R.drawable.bg_sub_mask)

            isShowNotice = it.getBoolean(R.styleable.SubscribeTheme_isShowSubNotice,true)
            subNoticeTextColor = it.getColorStateList(R.styleable.SubscribeTheme_subNoticeTextColor)


            // Kept as a resource id rather than a drawable, because initView calls
            // setBackgroundResource with it on both pay-channel buttons.
            val productItemBackground = it.getResourceId(R.styleable.SubscribeTheme_productItemBackground, R.drawable.bg_product_item)
            val productTitleTextColor = it.getColorStateList(R.styleable.SubscribeTheme_productTitleTextColor)
            val productDescribeTextColor = it.getColorStateList(R.styleable.SubscribeTheme_productDescribeTextColor)
            val productOriginalPriceTextColor = it.getColorStateList(R.styleable.SubscribeTheme_productOriginalPriceTextColor)
            val productPriceTextColor = it.getColorStateList(R.styleable.SubscribeTheme_productPriceTextColor)
            val productItemBadgeTextColor = it.getColorStateList(R.styleable.SubscribeTheme_productItemBadgeTextColor)
            val productItemBadge = it.getDrawable(R.styleable.SubscribeTheme_productItemBadge) ?: AppCompatResources.getDrawable(context!!,R.drawable.sub_vip_script)
            val productItemBadgeGravity = it.getInt(R.styleable.SubscribeTheme_productItemBadgeGravity,0)
            val productItemBadgeRightShow = it.getBoolean(R.styleable.SubscribeTheme_productItemBadgeRightShow,false)
            // The right-side badge is honoured only when the badge gravity is 0. For example,
            // gravity 1 with productItemBadgeRightShow true gives isRightShow false.
            val isRightShow = if (productItemBadgeGravity == 0) productItemBadgeRightShow else false
            val productItemBadgeRightLottie = it.getString(R.styleable.SubscribeTheme_productItemBadgeRightLottie) ?: ""
            val countdownBackground = it.getDrawable(R.styleable.SubscribeTheme_countdownBackground)
            val countdownTextColor = it.getColorStateList(R.styleable.SubscribeTheme_countdownTextColor)
            // payChannelButton is also kept as an id so initView can inflate a separate drawable
            // for each radio button.
            val payChannelBackground = it.getResourceId(R.styleable.SubscribeTheme_payChannelBackground, R.drawable.pay_chanenl_radius_10)
            val payChannelTextColor = it.getColorStateList(R.styleable.SubscribeTheme_payChannelTextColor)
            val payChannelButton = it.getResourceId(R.styleable.SubscribeTheme_payChannelButton, R.drawable.pay_way_state)
            val payChannelAliIcon = it.getDrawable(R.styleable.SubscribeTheme_payChannelAliIcon) ?: AppCompatResources.getDrawable(context!!,R.drawable.ic_pay_alipay)
            val payChannelWeChatIcon =
                it.getDrawable(R.styleable.SubscribeTheme_payChannelWeChatIcon) ?: AppCompatResources.getDrawable(context!!,R.drawable.ic_pay_wx)
            val agreeButton = it.getDrawable(R.styleable.SubscribeTheme_agreeButton)
            val subButtonLottie = it.getString(R.styleable.SubscribeTheme_subButtonLottie) ?: "lottie_sub_vip_blue_botton.json"
            val subButtonBadge = it.getDrawable(R.styleable.SubscribeTheme_subButtonBadge)
            val subButtonBadgeTextColor = it.getColor(R.styleable.SubscribeTheme_subButtonBadgeTextColor,Color.WHITE)
            // The default matches the protocol text default color.
            val renewalTextColor = it.getColor(R.styleable.SubscribeTheme_renewalTextColor,Color.parseColor("#FFB3B3B3"))
            val bannerBadge = it.getDrawable(R.styleable.SubscribeTheme_bannerBadge) ?: AppCompatResources.getDrawable(context!!,R.drawable.ic_pro_badge)
            val bannerTextColor = it.getColor(R.styleable.SubscribeTheme_bannerTextColor,Color.WHITE)
            // The unselected-dot default is white with alpha 0x80, about half opacity. The
            // selected default on the next line is opaque white.
            val bannerIndicatorColor = it.getColor(R.styleable.SubscribeTheme_bannerIndicatorColor,0x80FFFFFF.toInt())
            val bannerIndicatorSelectColor = it.getColor(R.styleable.SubscribeTheme_bannerIndicatorSelectColor,0xFFFFFFFF.toInt())

            subLinkSpanColor = it.getColor(R.styleable.SubscribeTheme_subLinkSpanColor,0xFF666666.toInt())
            protocolTextColor = it.getColor(R.styleable.SubscribeTheme_subProtocolTextColor,0xFFB3B3B3.toInt())

            vipServiceProtocol = it.getString(R.styleable.SubscribeTheme_vipServiceProtocol) ?: ""
            vipRenewalProtocol = it.getString(R.styleable.SubscribeTheme_vipRenewalProtocol) ?: ""

            networkIcon = it.getDrawable(R.styleable.SubscribeTheme_networkIcon)
            networkButton = it.getDrawable(R.styleable.SubscribeTheme_networkButton) ?: ColorDrawable(0xFF000000.toInt())
            networkButtonText =  it.getColorStateList(R.styleable.SubscribeTheme_networkButtonText)

            autoRenewalNoticeIcon = it.getDrawable(R.styleable.SubscribeTheme_autoRenewalHelpIcon) ?: AppCompatResources.getDrawable(context!!,R.drawable.ic_renewal_help)

            isUseDefaultLayout = it.getBoolean(R.styleable.SubscribeTheme_isUseDefaultLayout,true)


            // Bundles item, pay-channel, button and banner styling into one object. initView uses
            // the pay, button and banner parts, and ProductAdapter receives the whole object.
            productItemStyle = ProductItemStyle(productItemBackground
                ,productTitleTextColor,productDescribeTextColor,productOriginalPriceTextColor,productPriceTextColor
                ,productItemBadge,productItemBadgeTextColor,productItemBadgeGravity,isRightShow, productItemBadgeRightLottie
                ,countdownBackground,countdownTextColor,payChannelBackground, payChannelTextColor
                ,payChannelButton, payChannelAliIcon, payChannelWeChatIcon
                ,agreeButton, subButtonLottie, subButtonBadge, subButtonBadgeTextColor, renewalTextColor
                ,bannerBadge, bannerTextColor, bannerIndicatorColor, bannerIndicatorSelectColor)

            // Must come after every read. Values already copied out, such as drawables and color
            // lists, remain usable.
            it.recycle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentMultProductBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the launcher no longer delivers login results to onLoginResult.
        loginResult.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the banner driver and the adapter's timer that were started for this view, since a
        // new view gets new ones.
        bannerDriver?.detach()
        productAdapter?.cancelTimer()
    }

    /**
     * Order matters: the page-show events fire first, initView styles the views and starts the
     * close countdown, the collectors start, then the loading dialog shows until initProductList
     * hides it, and finally fetchProduct runs with its flag false (retries pass true).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.info("XhReport","event = pay_show")
        // The pay_show event is reported only when DeviceInfo.matches returns true; the log line
        // above runs either way.
        if (DeviceInfo.matches(EventTracker.expected, EventTracker.current())) EventTracker.report("pay_show", null)
        subCallback?.onPageShow(mSource)
        initView()
        initObserverData()
        showLoading()
        viewModel.fetchProduct(mSource, false)
        // The exit dialog is only built when PAGE_EXIT_DIALOG is configured. Otherwise back
        // presses finish the activity directly.
        if (!PaySdkManager.PAGE_EXIT_DIALOG.isBlank()){
            initExitDialog()
        } else {
            isShowExitDetainmentDialog = false
        }
    }

    /**
     * Creates the exit detainment dialog once, gives it the member notice theme, and forwards its
     * events to subCallback tagged with mSource. It then starts the dialog's own product fetch.
     * Closing it finishes the host activity, and a purchase inside it shows this fragment's
     * success dialog.
     */
    private fun initExitDialog() {
        if (mExitDialog == null) {
            val dialog = VipExitDetainmentDialog.newInstance("multiple_product_page")
            dialog.setMemberNoticeDialogTheme(memberNoticeDialogTheme)
            dialog.setSubCallback(object : BaseSubDialog.SubDialogCallback {
                override fun clickClose() {
                    super.clickClose()
                    dialog.activity?.finish()
                }

                override fun clickPay(productEntity: ProductEntity?) {
                    super.clickPay(productEntity)
                    subCallback?.clickPay(mSource, productEntity)
                }

                override fun loginSuccess(userBean: UserInfo?) {
                    super.loginSuccess(userBean)
                    subCallback?.loginSuccess(userBean)
                }

                override fun onLogin(): Boolean {
                    // Returns false when there is no subCallback, letting the dialog decide how to
                    // log in.
                    return subCallback?.onLogin(true) ?: false
                }

                override fun payFailed(productEntity: ProductEntity?, code: Int, msg: String) {
                    super.payFailed(productEntity, code, msg)
                    subCallback?.payFailed(mSource, productEntity, code, msg)
                }

                // Forwards the success and shows the matching success dialog for the product
                // bought from the exit dialog.
                override fun paySuccess(productEntity: ProductEntity?) {
                    subCallback?.paySuccess(mSource, productEntity)
                    productEntity?.let { showBuySuccessDialog(it) }
                }
            })
            dialog.fetchExitProduct()
            mExitDialog = dialog
        }
        // The !! holds here because mExitDialog was either just assigned or already existed.
        onExitDetainmentDialogCreate?.invoke(mExitDialog!!)
    }

    // 顶部占位高度不超过可用高度，且不低于 140dp
    private fun adjustTopPlaceholder() {
        val contentHeight = viewBinding.referContentBox.height
        val toolbarHeight = viewBinding.referHeightView.height
        val topPlaceholderHeight = viewBinding.topPlaceholder.height
        // Room left below the toolbar. Example: content 800px, toolbar 200px and placeholder 700px
        // give difHeight 600, so the placeholder shrinks to 600. If difHeight were 300 while
        // 140.dp1 is 420, it becomes 420. When difHeight is at least the current height, nothing
        // changes.
        val difHeight = contentHeight - toolbarHeight
        AppLogger.debug("MultProductFragment", "difHeight:$difHeight, topPlaceholderHeight:$topPlaceholderHeight")
        if (difHeight < topPlaceholderHeight) {
            val params = viewBinding.topPlaceholder.layoutParams
            val minHeight = 140.dp1
            params.height = if (difHeight < minHeight) minHeight else difHeight
            viewBinding.topPlaceholder.layoutParams = params
        }
    }


    /**
     * Applies the theme to the views, registers back handling and status-bar insets, builds the
     * banner, starts the close countdown and wires the click listeners.
     */
    fun initView() {

        // Posted so the heights are read after the first layout pass, when they are measured
        // values rather than zero.
        viewBinding.referContentBox.post {
            adjustTopPlaceholder()
        }

        closeIcon?.let { viewBinding.back.setImageDrawable(it) }

        viewBinding.tvVipInstructions.visibility = if (isShowNotice) View.VISIBLE else View.GONE
        subNoticeTextColor?.let { viewBinding.tvVipInstructions.setTextColor(it) }

        pageBackground?.let { viewBinding.pageBackground.background = it }
        maskBackground?.let { viewBinding.mask.background = it }

        productItemStyle?.let {
            // Two separate getDrawable calls give each radio button its own drawable instance, so
            // each button's checked state is drawn independently.
            val alipayRb = requireContext().getDrawable(it.payChannelButton)
            val wechatRb = requireContext().getDrawable(it.payChannelButton)
            viewBinding.rbAliPay.setBackgroundResource(it.payChannelBackground)
            viewBinding.rbAliPay.setTextColor(it.payChannelTextColor)
            viewBinding.rbWxPay.setBackgroundResource(it.payChannelBackground)
            viewBinding.rbWxPay.setTextColor(it.payChannelTextColor)
            // The channel icon sits on the left and the state indicator on the right.
            viewBinding.rbAliPay.setCompoundDrawablesWithIntrinsicBounds(it.payChannelAliIcon, null, alipayRb, null)
            viewBinding.rbWxPay.setCompoundDrawablesWithIntrinsicBounds(it.payChannelWeChatIcon, null, wechatRb, null)
            it.agreeButton?.let { drawable ->
                viewBinding.cbProtocol.setBackgroundDrawable(drawable)
            }
            it.subButtonBadge?.let { drawable ->
                viewBinding.btTopScript.background = drawable
            }
            viewBinding.btTopScript.setTextColor(it.subButtonBadgeTextColor)

            viewBinding.tvSubFeatureTitle.setTextColor(it.bannerTextColor)
            viewBinding.tvSubFeatureDescribe.setTextColor(it.bannerTextColor)
            viewBinding.tvProBadge.setImageDrawable(it.bannerBadge)

            viewBinding.tvRenewalHint.setTextColor(it.renewalTextColor)

            viewBinding.dotsIndicator.setSelectedDotColor(it.bannerIndicatorSelectColor)
            viewBinding.dotsIndicator.setDotsColor(it.bannerIndicatorColor)

            // The protocol color is applied only when productItemStyle exists, although
            // protocolTextColor itself comes straight from the theme.
            viewBinding.tvProtocol.setTextColor(protocolTextColor)

        }

        addBackListener()
        initStatus()

        initBanner()

        startCloseTimer()
        viewBinding.back.setOnClickListener { onBackClick(it) }
        viewBinding.tvVipInstructions.setOnClickListener { openMemberNotice(it) }
        viewBinding.tvBottomBtn.setOnClickListener { onPayClick(it) }
    }

    private fun addBackListener() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,BackPressHandler(this,1))
    }

    /**
     * Sizes the status placeholder to the top system inset each time insets are dispatched. The
     * insets are returned unconsumed so other views still receive them. The cast requires
     * MarginLayoutParams.
     */
    private fun initStatus() {
        viewBinding.viewStatus.let { content ->
            ViewCompat.setOnApplyWindowInsetsListener(content){ _, insets ->
                content.layoutParams.let {
                    it as ViewGroup.MarginLayoutParams
                    it.height = insets.systemWindowInsetTop
                    content.layoutParams = it
                }
                insets
            }
        }
    }

    /**
     * If the flag is set but the exit dialog was never built, tryShowExitDialog does nothing and
     * the page stays open.
     */
    private fun onBackClick(view:View){
        if (this.isShowExitDetainmentDialog){
            tryShowExitDialog()
        } else {
            activity?.finish()
        }
    }

    private fun openMemberNotice(view:View){
        context?.let {
            it.startActivity(Intent(it, MemberNoticeActivity::class.java))
        }
    }

    /**
     * The channel comes from the radio buttons and the product from the view model. With no
     * selected product, the only effect is an error log.
     */
    private fun onPayClick(view:View){
        val skuUrl = getCurrentSelectedPayChanel()
        var skuDetail : ProductEntity? = viewModel.findSelectedProduct()
        if (skuDetail == null){
            AppLogger.error("MultProductFragment","select skuDetail is null")
        } else {
            onPayBtClick(skuDetail,skuUrl)
        }
    }

    /**
     * The network check comes first, so offline taps send no event. clickPay is then reported even
     * for a null bean. Subscription products require the protocol checkbox; when it is unchecked,
     * the member notice dialog is shown instead of paying.
     */
    private fun onPayBtClick(bean: ProductEntity?, channel:Int){
        if (!NetworkMonitor.instance.isConnected()) {
            Toast.makeText(context, R.string.string_network_error, Toast.LENGTH_SHORT).show()
            return
        }

        AppLogger.info("XhReport","event = pay_click")
        if (DeviceInfo.matches(EventTracker.expected, EventTracker.current())) EventTracker.report("pay_click", null)
        subCallback?.clickPay(mSource, bean?.createRealPayProductEntity(channel))

        if (bean == null) return
        if (bean.isSubProduct){
            if (!viewBinding.cbProtocol.isChecked){
                showMemberNoticeDialog()
            } else {
                handlePay(bean, channel)
            }
        } else {
            handlePay(bean, channel)
        }
    }

    /**
     * Returns 0 only when rbWxPay is checked and 1 in every other case, including when neither
     * button is checked. These codes match the supportPayChannel values read in updatePayWay.
     */
    fun getCurrentSelectedPayChanel():Int{
        return if (viewBinding.rbWxPay.isChecked) 0
        else 1
    }


    /**
     * Wires the ViewPager2 to an adapter over bannerInfos and attaches a BannerDriver with the
     * dots indicator. It then shows the current page's title and description. With an empty list,
     * the index check fails and the texts keep their layout values.
     */
    fun initBanner() {
        bannerAdapter = ImageBannerAdapter(bannerInfos)
        viewBinding.viewPager2.adapter = bannerAdapter
        // Keeps two pages on each side of the current one built ahead of time.
        viewBinding.viewPager2.offscreenPageLimit = 2 // 设置预加载的屏幕数
        bannerDriver = BannerDriver(viewBinding.viewPager2).apply {
            indicator = viewBinding.dotsIndicator
            bindLifecycleOwner(this@MultProductFragment)
            onBannerChangeCallback = BannerChangeCallback(this@MultProductFragment,1)
        }
        bannerDriver?.attach()
        val index = viewBinding.viewPager2.currentItem
        if (index in 0 .. bannerInfos.lastIndex){
            viewBinding.tvSubFeatureTitle.text = bannerInfos[index].title
            viewBinding.tvSubFeatureDescribe.text = bannerInfos[index].describe
        }
    }

    /**
     * Collection runs on the view lifecycle scope, so it stops when the view is destroyed. Each
     * emitted product list is passed straight to initProductList.
     */
    fun initObserverData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.productsFlow.collectLatest {
                    initProductList(it)
                }
            }
        }
        // Launched separately so the action flow does not wait on the product collector.
        viewLifecycleOwner.lifecycleScope.launch { observeActionFlow() }

    }

    /**
     * Dismisses only a dialog that is showing, so calling it when no dialog exists has no effect.
     */
    internal fun hideLoading(){
        if (mLoadDialog?.isShowing == true){
            mLoadDialog?.dismiss()
        }
    }

    /**
     * Reuses an existing dialog when there is one. Without a context no dialog is created, and
     * nothing shows.
     */
    private fun showLoading(){
        if (mLoadDialog != null) {
            if (!mLoadDialog!!.isShowing)mLoadDialog!!.show()
        } else {
            context?.let {
                mLoadDialog = LoadDialog(it)
            }
            if (mLoadDialog?.isShowing == false){
                mLoadDialog?.show()
            }
        }
    }

    /**
     * Set to the current time on each retry in retryFetchProduct.
     */
    internal var netRetryTimeStamp = 0L

    /**
     * Swaps the content box for the error box or back again and applies the themed icon, button
     * and text color. While the error shows, the back button is revealed and closing is allowed
     * even mid-countdown. The retry listener is reassigned on every call.
     */
    internal fun showNetworkError(isShow:Boolean){
        viewBinding.networkErrorBox.visibility = if (isShow) View.VISIBLE else View.GONE
        viewBinding.contentBox.visibility = if (!isShow) View.VISIBLE else View.GONE

        viewBinding.ivNetworkError.setImageDrawable(networkIcon)
        viewBinding.tvNetworkTry.background = networkButton

        if (isShow && isShowCloseIcon){
            viewBinding.back.visibility = View.VISIBLE
            mIsCanClose = true
        }

        networkButtonText?.let {
            viewBinding.tvNetworkTry.setTextColor(it)
        }

        viewBinding.tvNetworkTry.setOnClickListener { retryFetchProduct(it) }

    }

    /**
     * Records the retry time, shows loading, refetches with the retry flag true, and also
     * refreshes the exit dialog's products if it exists.
     */
    private fun retryFetchProduct(view:View){
        netRetryTimeStamp = System.currentTimeMillis()
        showLoading()
        viewModel.fetchProduct(mSource, true)

        mExitDialog?.let {
            it.fetchExitProduct()
        }
    }

    private fun showNetErrorView(isShow:Boolean){
        hideLoading()
        if (isShow){
            context?.let {
                SubNetErrorDialog(it) { retryFetchProduct(viewBinding.root) }.show()
            }
        }
    }

    /**
     * Starts false. startCloseTimer sets it to true when no countdown is configured, and
     * showNetworkError sets it when the error view appears.
     */
    @JvmField
    var mIsCanClose = false
    /**
     * With closeDownTime at 0 or below, for example after setCloseDownTime(0), the back button
     * shows at once (if allowed) and the timer label hides. Otherwise, for example with the
     * default 3000 ms, the back button hides and a countdown starts.
     */
    private fun startCloseTimer(){
        if (closeDownTime <= 0){
            mIsCanClose = true
            viewBinding.vipMultipleTvCloseTimer.visibility = View.GONE
            viewBinding.back.visibility = if (isShowCloseIcon) View.VISIBLE else View.GONE
        } else {
            viewBinding.back.visibility = View.GONE
            mCloseTimer = CountDownController(closeDownTime, CLOSE_INTERVAL).also {
                it.start(CountDownCallback(this,0))
            }

        }
    }

    /**
     * Always hides the loading dialog first. An empty list hides the product, pay-way and
     * animation areas and returns, leaving any previous adapter in place. Otherwise the layout
     * manager, decoration and adapter are rebuilt from the new list.
     */
    fun initProductList(products: List<ProductEntity>){

        hideLoading()

        if (products.isEmpty()){
            viewBinding.productArea.visibility = View.GONE
            viewBinding.rgPayWay.visibility = View.GONE
            viewBinding.animArea.visibility = View.GONE
            return
        }


        viewBinding.recyclerView.let {
            it.layoutManager = getProductLayoutManager(products)
            // Clears old decorations so repeated emissions do not stack extra spacing.
            while (it.itemDecorationCount > 0) it.removeItemDecorationAt(0)
            it.addItemDecoration(
                if (it.layoutManager is GridLayoutManager){
                    GridDividerDecoration(ThemeDrawableHolder(it.context,1).apply {
                        insetPx = 6.dp1
                        setColor(R.color.transparent)
                    })
                } else {
                    FullScreenAdManager(ThemeDrawableHolder(it.context,0).apply {
                        insetPx = 0
                        strokePx = 6.dp1
                        setColor(R.color.transparent)
                    })
                }
            )
            productAdapter = ProductAdapter(products,productItemStyle,isUseDefaultLayout).apply {
                // Seeds the new adapter with the view model's current selection so a list refresh
                // keeps it.
                mSelectProduct = viewModel.findSelectedProduct()
                setOnClickProductCallback(ProductClickCallback(this@MultProductFragment))
                setOnSelectProductCallback(ProductSelectAction(this@MultProductFragment))
                setResetAdapterCallback(DeferredUiAction(1,this@MultProductFragment,products))
            }
            it.adapter = productAdapter
        }
    }

    /**
     * More than ITEM_SIZE_TAG (3) products gives a horizontal scrolling list. Two or three
     * products give a grid with that many columns. A single product gives a two-column grid, so it
     * takes half the width.
     */
    fun getProductLayoutManager(products: List<ProductEntity>) : RecyclerView.LayoutManager{
        return if (products.size > ITEM_SIZE_TAG) {
            LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        } else {
            val spanCount = if (products.size > 1) products.size.coerceAtMost(ITEM_SIZE_TAG) else 2
            GridLayoutManager(context,spanCount)
        }
    }

    /**
     * When SubInitManager.isForceLoginPay is set and the user is not logged in, the purchase is
     * parked and the host is asked via onLogin(false). The built-in login starts only if onLogin
     * returns false; with no subCallback the comparison is null == false, so no login starts.
     */
    fun handlePay(bean: ProductEntity, channel: Int){

        if (SubInitManager.isForceLoginPay){
            if (UserManager.isLogin()) {
                doPay(bean,channel)
            } else {
                loginProductEntity = bean
                loginChannel = channel
                if (subCallback?.onLogin(false) == false){
                    doLogin()
                }
            }
        } else {
            doPay(bean,channel)
        }

    }

    /**
     * Returns null for a null bean or when the product has no sku for that channel.
     */
    private fun getCurrentPaySkuByChanel(bean: ProductEntity?, channel: Int): Sku? {
        return bean?.getPaySku(channel)
    }

    /**
     * Entry point for resuming payment after a login the host handled itself. true delegates to
     * the exit dialog; false pays for the parked product, and does nothing if none is parked.
     */
    fun continuePayAfterLogin(isExitDialog:Boolean){
        if (isExitDialog){
            mExitDialog?.continuePayAfterLogin()
        } else {
            loginProductEntity?.let {
                doPay(it,loginChannel)
            }
        }
    }

    /**
     * Does nothing when the channel has no sku or the fragment has no activity. The success and
     * failure handlers receive the channel, product, fragment and sku.
     */
    private fun doPay(bean: ProductEntity, channel: Int){

        val sku = getCurrentPaySkuByChanel(bean,channel)

        if (sku != null){
            activity?.let {
                PaySdk.pay(it, sku, null,
                    SkuFetchLambda( channel, bean, this, sku),
                    MultPayFailureHandler(  channel, bean, this, sku))
            }
        }
    }

    /**
     * The launcher was registered at construction, and its result arrives in onLoginResult.
     */
    private fun doLogin() {
        loginResult.launch(Intent(context, ALiLoginActivity::class.java))
    }

    /**
     * Only RESULT_OK reports the login and resumes the parked purchase. Any other result leaves
     * loginProductEntity stored.
     */
    private fun onLoginResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            subCallback?.loginSuccess(UserManager.getLocalUserInfo())
            loginProductEntity?.let { doPay(it,loginChannel) }
        }
    }



    /**
     * Subscription products allow only rbAliPay, which is shown and checked. Other products show
     * the buttons whose codes appear in supportPayChannel (1 for rbAliPay, 0 for rbWxPay), with
     * the gap only when both appear. The product defaults set the checked state; if neither
     * default applies, rbWxPay is preferred, then rbAliPay. Example: supportPayChannel [1] with no
     * defaults checks rbAliPay.
     */
    private fun updatePayWay(bean: ProductEntity){ //更新支付方式

        viewBinding.rgPayWay.visibility = View.VISIBLE

        // Passes the product's sku to PaySdkManager.getSkuTag with SkuTagLogger.INSTANCE.
        PaySdkManager.getSkuTag(bean.sku,SkuTagLogger.INSTANCE)

        viewBinding.rbWxPay.visibility = View.GONE
        viewBinding.rbAliPay.visibility = View.GONE

        if (bean.isSubProduct) {
            viewBinding.rbWxPay.visibility = View.GONE
            viewBinding.rbGap.visibility = View.GONE
            viewBinding.rbAliPay.visibility = View.VISIBLE
            viewBinding.rbAliPay.isChecked = true
        } else {
            //支付方式 - 配置
            val payChannelFromConfig = bean.supportPayChannel
            val isConfigZFB = payChannelFromConfig.contains(1)
            val isConfigWX = payChannelFromConfig.contains(0)

            viewBinding.rbAliPay.visibility = if (isConfigZFB)View.VISIBLE else View.GONE
            viewBinding.rbWxPay.visibility = if (isConfigWX)View.VISIBLE else View.GONE

            //分割线
            viewBinding.rbGap.visibility = if (isConfigZFB && isConfigWX) View.VISIBLE else View.GONE

            //微信、或者 支付宝
            viewBinding.rbAliPay.isChecked = bean.isDefaultSelectedZhiFuBaoPay
            viewBinding.rbWxPay.isChecked = bean.isDefaultSelectedWxPay
            if (!viewBinding.rbAliPay.isChecked && !viewBinding.rbWxPay.isChecked){
                if (isConfigWX){
                    viewBinding.rbWxPay.isChecked = true
                } else if (isConfigZFB) {
                    viewBinding.rbAliPay.isChecked = true
                }
            }
        }
    }

    /**
     * Opens the configured service protocol in WebClientActivity with the localized title.
     */
    fun clickProService(){
        context?.let {
            WebClientActivity.start(it, vipServiceProtocol, it.getString(R.string.string_protocol_vip_service))
        }
    }

    /**
     * Opens the configured renewal protocol in WebClientActivity with the localized title.
     */
    fun clickproRenewal(){
        context?.let {
            WebClientActivity.start(it, vipRenewalProtocol, it.getString(R.string.string_protocol_renewal))
        }
    }

    /**
     * Updates everything below the product list for one selection. A null product hides the
     * renewal hint, badge and pay way and blanks the button text. Subscription products show the
     * protocol checkbox, clickable protocol text and a renewal hint. Other products hide the
     * checkbox, use one-time purchase text and make the hint INVISIBLE so its space is kept.
     */
    fun parseSelectedProduct(productEntity: ProductEntity?){
        var isParse = false
        productEntity?.let {
            if (it.isSubProduct){
                viewBinding.cbProtocol.visibility = View.VISIBLE
                parseProtocolStr()
                // subscribePrice goes through AmountUtil.changeF2Y before it is formatted into the
                // hint together with renewalPeriod.
                val price = AmountUtil.changeF2Y(it.sku.subscribePrice)
                viewBinding.tvRenewalHint.visibility = View.VISIBLE
                viewBinding.tvRenewalHint.text = getString(R.string.string_renewal_hint,price,it.renewalPeriod)
            } else {
                viewBinding.cbProtocol.visibility = View.GONE
                parseBottomStrNoSub()
                viewBinding.tvRenewalHint.visibility = View.INVISIBLE
            }
            it.external?.let {  external ->
                setBottomSubscribeButton(if (external.btnText.isBlank()) getString(R.string.string_sub_at_once) else external.btnText)
                if (external.btnTag.isNullOrBlank()){
                    viewBinding.btTopScript.visibility = View.GONE
                } else {
                    viewBinding.btTopScript.visibility = View.VISIBLE
                    viewBinding.btTopScript.text = external.btnTag
                }
                isParse = true
            }
            if (!isParse){
                setBottomSubscribeButton(getString(R.string.string_sub_at_once))
                viewBinding.btTopScript.visibility = View.GONE
            }
            // Set unconditionally here, so the block below runs only when productEntity is null.
            isParse = true
            updatePayWay(it)
        }
        if (!isParse){
            viewBinding.tvRenewalHint.visibility = View.GONE
            setBottomSubscribeButton("")
            viewBinding.btTopScript.visibility = View.GONE
            viewBinding.rgPayWay.visibility = View.GONE
        }
    }

    /**
     * Loads the style's Lottie asset (otherwise the view keeps its current animation), loops it
     * forever at 1.4x speed, and swaps the "$" placeholder for the label. Each call restarts
     * playback.
     */
    private fun setBottomSubscribeButton(btString:String){
        productItemStyle?.let {
            viewBinding.tvBottomBtn.setAnimation(it.subButtonLottie)
        }
        viewBinding.tvBottomBtn.repeatCount = LottieDrawable.INFINITE
        viewBinding.tvBottomBtn.speed = 1.4f
        viewBinding.tvBottomBtn.playAnimation()

        viewBinding.tvBottomBtn.setFontAssetDelegate(object : FontAssetDelegate() {})

        // 用按钮文案替换动画中的 "$" 占位文本
        viewBinding.tvBottomBtn.setTextDelegate(LottieTextReplacer(viewBinding.tvBottomBtn).apply {
            stringMap.put("$", btString)
            animationView?.invalidate()
        })
    }

    /**
     * The dialog is created and styled once; later calls reuse it.
     */
    fun showAutoRenewalNoticeDialog(){
        context?.let {
            if (mAutoRenewalNoticeDialog == null) {
                mAutoRenewalNoticeDialog = AutoRenewalNoticeDialog(it).apply { setThemeStyle(autoRenewalNoticeDialogTheme) }
            }
            mAutoRenewalNoticeDialog?.show()
        }
    }

    /**
     * Subscription purchases get the auto-renewal success dialog and others the permanent one.
     * Both are shown through childFragmentManager, so they are tied to this fragment.
     */
    fun showBuySuccessDialog(productEntity: ProductEntity){
        if (productEntity.isSubProduct){
            val dialog = AutoRenewalVipBuySuccessDialog.newInstance().apply {
                setThemeStyle(subSuccessDialogTheme)
            }
            dialog.showDialog(childFragmentManager, MultProductPayLambda(this, productEntity, 0))
        } else {
            val dialog = ForeverVipBuySuccessDialog.newInstance().apply {
                setThemeStyle(subSuccessDialogTheme)
            }
            dialog.showDialog(childFragmentManager, MultProductPayLambda(this, productEntity, 1))
        }
    }

    /**
     * Returns if the dialog is already showing. Otherwise it builds a fresh dialog for the current
     * selection. If there is no selection or no context, any earlier instance is shown again.
     */
    private fun showMemberNoticeDialog(){
        if (mMemberNoticeDialog?.isShowing == true) return

        val skuDetail : ProductEntity? = viewModel.findSelectedProduct()
        skuDetail?.let {
            context?.run {
                mMemberNoticeDialog = MemberNoticeDialog(this,skuDetail, MultProductPayLambda(this@MultProductFragment, skuDetail, 2)).apply { themeStyle = memberNoticeDialogTheme }
            }
        }
        mMemberNoticeDialog?.show()
    }

    /**
     * Because of the safe call, requireActivity is evaluated only when the dialog exists. The
     * lambda passed in finishes the host activity.
     */
    fun tryShowExitDialog(){
        mExitDialog?.showDialog(requireActivity().supportFragmentManager) { activity?.finish() }
    }

    /**
     * Builds the agreement text for subscriptions: two bracketed protocol titles become links, and
     * the trailing space and full stop (the last two characters) carry a clickable icon. Example:
     * a 40-character string puts the icon over indices 38 to 40.
     */
    private fun parseProtocolStr(){
        val handleStr = "《${getString(R.string.string_protocol_vip_service)}》"
        val renewalStr = "《${getString(R.string.string_protocol_renewal)}》"
        val protocolStr = "${getString(R.string.string_protocol,handleStr,renewalStr)} 。"
        val spannableString = SpannableString(protocolStr)
        val handleStatus = protocolStr.indexOf(handleStr)
        val renewalStatus = protocolStr.indexOf(renewalStr)
        val renewalIcon = protocolStr.length - 2
        val handleClick = ProtocolClickSpan(this, subLinkSpanColor, 1)
        val renewalClick = ProtocolClickSpan(this, subLinkSpanColor, 0)
        val autoRenewalNoticeClick = AutoRenewalNoticeSpan(this)
        // Without a context or an icon, the trailing characters stay plain text with no notice
        // click.
        val autoRenewalNoticeSpan = if (context != null && autoRenewalNoticeIcon != null) VerticalImageSpan(autoRenewalNoticeIcon!!) else null
        spannableString.setSpan(handleClick, handleStatus, handleStatus + handleStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(renewalClick, renewalStatus, renewalStatus + renewalStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        autoRenewalNoticeSpan?.let {
            spannableString.setSpan(autoRenewalNoticeClick, renewalIcon, protocolStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(it, renewalIcon, protocolStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // A transparent highlight avoids a colored flash when a link is tapped, and
        // LinkMovementMethod lets the TextView route taps to the clickable spans.
        viewBinding.tvProtocol.highlightColor = ContextCompat.getColor(viewBinding.tvProtocol.context, R.color.transparent)
        viewBinding.tvProtocol.text = spannableString
        viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * One-time purchase variant: only the service protocol title becomes a link. Nothing is set
     * without a context.
     */
    private fun parseBottomStrNoSub(){
        context?.run {
            val handleStr = "《${getString(R.string.string_protocol_vip_service)}》"
            val protocolStr= getString(R.string.sub_once_time_info,handleStr)
            val spannableString = SpannableString(protocolStr)
            val handleStatus = protocolStr.indexOf(handleStr)
            val handleClick = ProtocolClickSpan(this@MultProductFragment,subLinkSpanColor,2)
            spannableString.setSpan(handleClick, handleStatus, handleStatus + handleStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            viewBinding.tvProtocol.highlightColor = ContextCompat.getColor(this, R.color.transparent)
            viewBinding.tvProtocol.text = spannableString
            viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun getSubSuccessDialogTheme() = subSuccessDialogTheme

    /**
     * Used for success dialogs created after the call, since showBuySuccessDialog reads it each
     * time.
     */
    fun setSubSuccessDialogTheme(@StyleRes subSuccessDialogTheme : Int) {
        this.subSuccessDialogTheme = subSuccessDialogTheme
    }

    fun getAutoRenewalNoticeDialogTheme() = autoRenewalNoticeDialogTheme

    /**
     * Only reaches the auto-renewal dialog if called before its first show.
     */
    fun setAutoRenewalNoticeDialogTheme(@StyleRes autoRenewalNoticeDialogTheme: Int) { this.autoRenewalNoticeDialogTheme = autoRenewalNoticeDialogTheme }

    fun getMemberNoticeDialogTheme() = memberNoticeDialogTheme

    /**
     * Must be called before onViewCreated to reach the exit dialog. showMemberNoticeDialog reads
     * it on each new dialog.
     */
    fun setMemberNoticeDialogTheme(@StyleRes memberNoticeDialogTheme: Int) {
        this.memberNoticeDialogTheme = memberNoticeDialogTheme
    }


    fun getCloseDownTime() = closeDownTime

    /**
     * 关闭 倒计时时间，小于等于 0 时直接显示关闭按钮
     */
    fun setCloseDownTime(closeDownTime: Long) {
        this.closeDownTime = closeDownTime
    }

    fun isShowExitDetainmentDialog() = isShowExitDetainmentDialog
    /**
     * Overrides the value onViewCreated derives from PAGE_EXIT_DIALOG only if called after
     * onViewCreated.
     */
    fun setShowExitDetainmentDialog(showExitDetainmentDialog: Boolean) {
        isShowExitDetainmentDialog = showExitDetainmentDialog
    }

    /**
     * Returns the live mutable list that the banner adapter uses.
     */
    fun getBannerInfos() = bannerInfos
    /**
     * Replaces the list reference. An adapter already built in initBanner keeps the old list, so
     * this must run before the view is created.
     */
    fun setBannerInfos(infos: MutableList<BannerInfo>) {
        bannerInfos = infos
    }

    companion object {
        private const val CLOSE_INTERVAL = 1000L
        /**
         * Default close countdown, used when setCloseDownTime is not called.
         */
        private const val CLOSE_TIME = 3000L
        private const val CODE_PAY_CANCEL = 4000
        private const val DEFAULT_BUTTON_LOTTIE = "lottie_sub_vip_blue_botton.json"
        private const val DEFAULT_INDICATOR_COLOR = -2130706433
        private const val DEFAULT_INDICATOR_SELECTED_COLOR = -1
        private const val DEFAULT_LINK_SPAN_COLOR = -10066330
        private const val DEFAULT_PROTOCOL_COLOR = -5000269
        private const val EXTRA_SOURCE = "source"
        /**
         * Product-count threshold in getProductLayoutManager: above it a horizontal list is used,
         * and at or below it a grid capped at this many columns.
         */
        private const val ITEM_SIZE_TAG = 3
        private const val LOADING_LIMIT_TIME = 1000L
        private const val MSG_PAY_CANCEL = "cancel"
        private const val TAG = "MultProductFragment"

        /**
         * Only source is stored in arguments, where onCreate reads it. The banner list is copied
         * into the existing bannerInfos and the callback is set as a field, so an instance the
         * framework recreates from arguments starts without them.
         */
        @JvmStatic
        fun newInstance(source: String, bannerInfo: List<BannerInfo>, subCallback: SubCallback?) =
            MultProductFragment().apply {
                arguments = Bundle().apply {
                    putString("source", source)
                }
                bannerInfos.clear()
                bannerInfos.addAll(bannerInfo)
                this.subCallback = subCallback
            }
    }
}
