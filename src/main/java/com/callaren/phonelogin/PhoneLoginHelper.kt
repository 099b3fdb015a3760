/*
 * Configures and starts a phone-number one-key login flow built on PhoneNumberAuthHelper. init
 * must run first: it stores the application, key, protocol and helper parameters, builds a
 * Retrofit instance once with OkHttp timeouts and interceptors, and creates the auth helper with
 * its SDK info. startOneKeyLogin then reads that state together with OneKeyLoginState to build the
 * switch view, the page layout, the privacy-dialog cancel button and the AuthUIConfig, requests a
 * login token and shows a loading dialog. setOneKeyUiLayout and setSmsUiStyle store layout and
 * style ids ahead of time, and closeLoginPage quits the page and notifies the registered page
 * listeners.
 */
package com.callaren.phonelogin

import app.deviceid.ResourceStrings
import app.deviceid.OaidProvider
import app.net.MultiStateHolder
import app.config2.HeaderInterceptor
import app.config2.InterceptorWrapper
import app.config2.LayoutCallback
import app.config2.ListenerRegistry
import app.config2.LoadingDialog
import app.config2.OneKeyUiBean
import app.config2.PhoneLoginLog
import app.login2.LoginHolder
import app.login3.OneKeyLoginState
import app.config.ApiBaseUrls
import app.result.LoginResult
import loginparams.HelperParams
import loginparams.KeyParams
import loginparams.LoadDialogCallback
import login.LoginCallback
import loginparams.ProtocolParams
import click.SwitchMessageInterface
import dialog.CancelDialogInterface
import net.alsanix.GsonConverterFactory
import http.BuiltInConverters
import http.CompletableFutureCallAdapterFactory
import http.DefaultCallAdapterFactory
import http.OptionalConverterFactory
import http.Platform
import http.Retrofit
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.data.PlPageListener
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.Objects
import kotlin.jvm.JvmOverloads
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * Singleton whose fields are process-wide, so each init or start call overwrites what the previous
 * call stored for every later caller.
 */
object PhoneLoginHelper : Bean {

    /**
     * Set through setLoginCallBack and exposed read-only through plCallback. It stays null until a
     * callback is registered.
     */
    internal var mPlCallback: LoginCallback? = null
    /**
     * Copied from init and passed to the auth helper's reporter as its logger switch.
     */
    internal var isLogPrint = false
    /**
     * Both of these are lateinit and assigned only in init. authSdkInfo is read in init and the
     * protocol URLs in startOneKeyLogin, so reading either before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mKeyParams: KeyParams
    internal lateinit var mProtocolParams: ProtocolParams

    const val TAG = "PhoneLoginHelper"

    /**
     * Assigned in init. startOneKeyLogin reads display density through it, so a start before init
     * throws at that point.
     */
    internal lateinit var application: Application
    internal lateinit var params: HelperParams
    private lateinit var myOkhttpBuilder: OkHttpClient.Builder
    internal var mRetrofit: Retrofit? =null
    /**
     * Weak, so the cached loading dialog's activity is not kept reachable from this singleton.
     * startOneKeyLogin compares it by identity to decide whether the dialog can be reused.
     */
    private var loadingDialogOwner: WeakReference<Activity>? = null

    val plCallback: LoginCallback?
        get() = mPlCallback

    // No external loading dialog is kept: reads always give null and writes are ignored
    internal var mLoadDialogCallback: LoadDialogCallback?
        get() = null
        set(value) {}

    /**
     * 设置登录结果回调
     */
    fun setLoginCallBack(callback: LoginCallback) {
        // Replaces any earlier callback; only one is kept.
        mPlCallback = callback
    }

    /**
     * 关闭登录
     */
    fun closeLoginPage() {
        (OneKeyLoginState.authListener?.secondary as PhoneNumberAuthHelper?)?.quitLoginPage()
        (ListenerRegistry.listeners as ArrayList<PlPageListener>).forEach {
            // Every registered listener is notified even when no auth listener exists, because the
            // quit call above is skipped on null.
            it.onListener()
        }
    }

    /**
     * phoneStyleRes   SMS login acceptance phone UI style
     * confirmDialogStyleRes   SMS login cancellation confirmation dialog UI style
     * verifyStyleRes   SMS login verification code UI style
     */
    internal var mPhoneStyleRes:Int=R.style.PlPhoneStyle
    /**
     * These initial values equal the defaults of setSmsUiStyle, so calling that method with no
     * arguments restores them.
     */
    internal var mConfirmDialogStyleRes:Int=R.style.PlConfirmDialogStyle
    internal var mVerifyStyleRes:Int=R.style.PlVerifyStyle

    fun setOwnLoadingDialog(callback: LoadDialogCallback) {
    }

    /**
     * Sets the style and the layouts used by the one-key login page
     */
    fun setOneKeyUiLayout(@StyleRes oneKeyStyleId: Int, @LayoutRes oneKeyLayoutId: Int, @LayoutRes twoKeyLayoutId: Int) {
        // Replaces the whole preloadResult. In startOneKeyLogin a layout id of -1 means keep the
        // built-in layout: for example, twoKeyLayoutId -1 gives pl_two_key_login.
        OneKeyLoginState.preloadResult = LoginResult(oneKeyStyleId, oneKeyLayoutId, twoKeyLayoutId)
    }


    /**
     * Initializes the SDK
     */
    fun init(app: Application, keyParams: KeyParams, isLogPrint: Boolean, params: HelperParams, protocolParams: ProtocolParams) {
        // Every assignment runs on each call, so a later init changes the parameters used by later
        // logins even though the Retrofit instance stays.
        this.application = app
        this.params = params
        this.isLogPrint = isLogPrint
        mKeyParams = keyParams
        mProtocolParams = protocolParams
        // Connect, read and write each time out after 30 seconds. The interceptors run in the
        // order they are added, with the header interceptor first.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(HeaderInterceptor())
        PhoneLoginLog.logDebug(TAG, "addNetworkInterceptor")
        builder.addInterceptor(InterceptorWrapper(OaidProvider(11)))
        myOkhttpBuilder = builder
        // The Retrofit instance is built only on the first init. Later calls replace
        // myOkhttpBuilder but keep the first client and base URL.
        if (mRetrofit == null){
            // Builds the Retrofit instance for the login API
            val platform = Platform.PLATFORM
            // Kept as Any because the lists go straight to this Retrofit constructor.
            // converterFactories ends up holding only the Gson factory, and callAdapterFactories
            // stays empty.
            val converterFactories = ArrayList<Any>()
            val callAdapterFactories = ArrayList<Any>()
            val baseUrl = ApiBaseUrls.baseUrl().toHttpUrl()
            Objects.requireNonNull(baseUrl, "baseUrl == null")
            val pathSegments = baseUrl.pathSegments
            // A base URL ending in a slash has an empty last path segment. A path of /api/ gives
            // the segments api and an empty string and passes; /api gives just api and throws
            // here.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            val client = myOkhttpBuilder.build()
            Objects.requireNonNull(client, "client == null")
            val gson = Gson().newBuilder().create() ?: throw NullPointerException("gson == null")
            converterFactories.add(GsonConverterFactory(gson))
            // The platform's callback executor is shared by the default call adapter and the
            // Retrofit instance.
            val callbackExecutor = platform.defaultCallbackExecutor()
            val adapterFactories = ArrayList<Any>(callAdapterFactories)
            val defaultCallAdapterFactory = DefaultCallAdapterFactory(callbackExecutor)
            // java8Types is 1 or 0 and doubles as a count. With Java 8 types the adapters are
            // CompletableFuture and then default; without them there is only the default adapter.
            val java8Types = if (platform.hasJava8Types) 1 else 0
            adapterFactories.addAll(
                if (java8Types != 0) Arrays.asList<Any>(CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory)
                else Collections.singletonList<Any>(defaultCallAdapterFactory)
            )
            // The capacity counts the Gson factory, the built-ins and Optional: 1 + 1 + 1 = 3 with
            // Java 8 types and 2 without. The order is built-ins, then Gson, then Optional.
            val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + java8Types)
            val builtInConverters = BuiltInConverters()
            builtInConverters.checkForKotlinUnit = true
            allConverterFactories.add(builtInConverters)
            allConverterFactories.addAll(converterFactories)
            allConverterFactories.addAll(
                if (java8Types != 0) Collections.singletonList<Any>(OptionalConverterFactory.INSTANCE)
                else Collections.emptyList<Any>()
            )
            // Both lists are wrapped as unmodifiable before they are handed over, so the factory
            // order fixed above cannot change through the instance.
            mRetrofit = Retrofit(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories), callbackExecutor)
        }
        val authHelper: MultiStateHolder? = OneKeyLoginState.authListener
        val authSDKInfo = mKeyParams.authSdkInfo
        // protocolListener is stored before getInstance because getInstance receives it. The auth
        // helper is fetched again on every init, then the logger switch, SDK info and environment
        // check follow in that order.
        OneKeyLoginState.protocolListener = OaidProvider(10)
        OneKeyLoginState.authHelper=PhoneNumberAuthHelper.getInstance(application, OneKeyLoginState.protocolListener)
        OneKeyLoginState.authHelper?.reporter?.setLoggerEnable(isLogPrint)
        (OneKeyLoginState.authHelper)?.setAuthSDKInfo(authSDKInfo)
        (OneKeyLoginState.authHelper)?.checkEnvAvailable(2)
    }

    /**
     * setSmsUiStyle
     * phoneStyleRes   SMS login acceptance phone UI style
     * confirmDialogStyleRes   SMS login cancellation confirmation dialog UI style
     * verifyStyleRes   SMS login verification code UI style
     */
    @JvmOverloads
    fun setSmsUiStyle(phoneStyleRes:Int = R.style.PlPhoneStyle,
                      confirmDialogStyleRes:Int = R.style.PlConfirmDialogStyle,
                      verifyStyleRes:Int = R.style.PlVerifyStyle){
        // Any argument left out takes its default. Through @JvmOverloads, a Java call with one
        // argument sets the phone style and resets the other two to their defaults.
        this.mPhoneStyleRes = phoneStyleRes
        this.mConfirmDialogStyleRes = confirmDialogStyleRes
        this.mVerifyStyleRes = verifyStyleRes
    }

    /**
     * startOneKeyLogin
     * uiType 14 or 15 selects the layout of the one-key login page
     */
    fun startOneKeyLogin(mActivity: Activity?, uiType: Int, isShowAliLogin:Boolean=false) {
        // isShowAliLogin is stored in isLoginRunning before anything else runs.
        OneKeyLoginState.isLoginRunning=isShowAliLogin
        val authHelper = OneKeyLoginState.authHelper
        // Preconditions: uiType must be 14 or 15 and mActivity non-null, otherwise a !! here or on
        // the next line throws NullPointerException. The new holder replaces any earlier
        // authListener, and closeLoginPage later reads this one.
        OneKeyLoginState.authListener = when (uiType) {
            14 -> MultiStateHolder(14, mActivity!!, authHelper)
            15 -> MultiStateHolder(15, mActivity!!, authHelper)
            else -> null
        }
        val holder = OneKeyLoginState.authListener!!
        // The holder's secondary is cast to PhoneNumberAuthHelper. Earlier XML, view and privacy
        // registrations are removed before new ones are added, so repeated starts do not stack
        // custom views.
        val uiHelper: PhoneNumberAuthHelper = holder.secondary as PhoneNumberAuthHelper
        uiHelper.setUIClickListener(LoginHolder(holder))
        uiHelper.removeAuthRegisterXmlConfig()
        uiHelper.removeAuthRegisterViewConfig()
        uiHelper.removePrivacyAuthRegisterViewConfig()
        uiHelper.removePrivacyRegisterXmlConfig()
        //screen direction
        val screenOrientation = if (Build.VERSION.SDK_INT == 26) {
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // The activity taken from the holder's primary is the context for the views inflated and
        // created below.
        val owner = holder.primary as Activity
        // Screen size, density and rotation are read but not used for the layout
        val screenHeight = com.bumptech.glide.c.screenHeight(owner)
        val heightDensity = application.resources.displayMetrics.density
        val screenWidthDp = com.bumptech.glide.c.screenWidth(owner)
        val widthDensity = application.resources.displayMetrics.density
        val rotation: Int = owner.windowManager.defaultDisplay.rotation
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            owner.requestedOrientation
        }

        // switch to SMS login
        val pageType = holder.mState
        // pageType is read from the holder's mState, and tertiary supplies the texts, colors,
        // icons and drawables used below. Each color string goes through Color.parseColor, which
        // throws IllegalArgumentException on a value it cannot parse.
        val bean = holder.tertiary as OneKeyUiBean
        val switchView = LayoutInflater.from(owner).inflate(R.layout.pl_login_switch, null, false)
        switchView.findViewById<ImageView>(R.id.phone_login_view_232)?.background = bean.smsIcon
        // pl_login_switch must contain the switch text view or !! throws; the icon view is
        // optional.
        val switchText = switchView.findViewById<TextView>(R.id.phone_login_switch_text)!!
        switchText.text = bean.smsLoginContentText
        switchText.setTextColor(Color.parseColor(bean.smsLoginContentColor))
        val switchLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, com.bumptech.glide.c.dpToPx(70f)
        )
        // For state 14 the switch is centered horizontally. For 15 it is aligned to the parent's
        // left with a computed left margin. Any other state sets no margin or rule, so only the
        // width and height apply.
        if (pageType == 14) {
            switchLayoutParams.setMargins(0, com.bumptech.glide.c.dpToPx(324), 0, 0)
            switchLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        } else if (pageType == 15) {
            switchLayoutParams.setMargins(
                com.bumptech.glide.c.screenWidth(owner) / 2 - com.bumptech.glide.c.dpToPx(18f) - com.bumptech.glide.c.dpToPx(60f),
                com.bumptech.glide.c.dpToPx(324), 0, 0
            )
            switchLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
        }
        switchView.layoutParams = switchLayoutParams
        // Registered under the key switch_msg with root view id 0, so a later start can remove it
        // through removeAuthRegisterViewConfig.
        uiHelper.addAuthRegistViewConfig(
            "switch_msg",
            AuthRegisterViewConfig.Builder().setView(switchView).setRootViewId(0)
                .setCustomInterface(SwitchMessageInterface(holder, 23)).build()
        )

        // State 14 uses the one-key layout and state 15 the two-key layout, each replaceable
        // through setOneKeyUiLayout. LayoutCallback receives 0 or 1 to match.
        if (holder.mState == 14) {
            var oneKeyLayoutId = R.layout.pl_one_key_login
            if (OneKeyLoginState.preloadResult.oneKeyLayoutId != -1) {
                oneKeyLayoutId=OneKeyLoginState.preloadResult.oneKeyLayoutId
            }
            uiHelper.addAuthRegisterXmlConfig(
                AuthRegisterXmlConfig.Builder().setLayout(oneKeyLayoutId, LayoutCallback(0, holder))
                    .build()
            )
        } else if (holder.mState == 15) {
            var layoutID = R.layout.pl_two_key_login
            if (OneKeyLoginState.preloadResult.twoKeyLayoutId != -1) layoutID = OneKeyLoginState.preloadResult.twoKeyLayoutId
            uiHelper.addAuthRegisterXmlConfig(
                AuthRegisterXmlConfig.Builder().setLayout(layoutID, LayoutCallback(1, holder))
                    .build()
            )
        }

        // cancel button of the privacy dialog
        val loginTextSocial = TextView(owner)
        // The cancel button is built in code and registered on the privacy dialog under
        // cancel_dialog with root view id 2. It shows bold 16 dp centered text on the bean's
        // cancel background.
        val loginTextSocialLayoutParams = RelativeLayout.LayoutParams(
            com.bumptech.glide.c.dpToPx(112f), com.bumptech.glide.c.dpToPx(46f)
        )
        loginTextSocialLayoutParams.setMargins(com.bumptech.glide.c.dpToPx(19f), com.bumptech.glide.c.dpToPx(12), 0, 0)
        loginTextSocialLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
        loginTextSocial.text = bean.secondDialogBtnCancelText
        loginTextSocial.setTextColor(Color.parseColor(bean.secondDialogBtnCancelTextColor))
        loginTextSocial.gravity = Gravity.CENTER
        loginTextSocial.background = bean.secondDialogBtnCancelBackground
        loginTextSocial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // The same bold typeface is reused below for the phone number and the privacy dialog
        // title.
        val typeface = Typeface.DEFAULT_BOLD
        loginTextSocial.typeface = typeface
        loginTextSocial.layoutParams = loginTextSocialLayoutParams
        uiHelper.addPrivacyAuthRegistViewConfig(
            "cancel_dialog",
            AuthRegisterViewConfig.Builder().setView(loginTextSocial).setRootViewId(2)
                .setCustomInterface(CancelDialogInterface(holder)).build()
        )

        // Each privacy entry is built as prefix + protocol name + suffix and links to the URL
        // passed to init. The bean's protocolColor fills both the link color here and the privacy
        // dialog content color.
        uiHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setPrivacyOffsetY(110) //条款栏距离底部高度（px）
                .setAppPrivacyOne(
                    ResourceStrings.getString(R.string.pl_vendor_privacy_prefix) + bean.userProtocolName + ResourceStrings.getString(
                        R.string.pl_vendor_privacy_suffix
                    ), mProtocolParams.userProtocolUrl
                )
                .setAppPrivacyTwo(
                    ResourceStrings.getString(R.string.pl_vendor_privacy_prefix) + bean.privacyProtocolName + ResourceStrings.getString(
                        R.string.pl_vendor_privacy_suffix
                    ), mProtocolParams.privacyProtocolUrl
                )
                .setAppPrivacyColor(
                    Color.parseColor(bean.protocolContentColor),
                    Color.parseColor(bean.protocolColor)
                )
                .setLogBtnToastHidden(true) //隐私栏为勾选状态时隐藏 Toast
                .setPrivacyMargin(16)
                .setUncheckedImgPath(bean.unselectedIconPath) //图片路径
                .setCheckedImgPath(bean.selectedIconPath) //图片路径
                .setBottomNavColor(Color.WHITE) //底部导航白色
                .setStatusBarColor(Color.TRANSPARENT)
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                .setNavHidden(true)
                .setSwitchAccHidden(true) //切换其它登录方式是否隐藏
                .setPrivacyState(false) //协议勾选框默认是否勾选状态
                .setLogoHidden(true) //隐藏授权页LOGO
                .setNumFieldOffsetY(18) //手机号栏距离顶部距离（px）
                .setNumberSizeDp(30) //手机号符号大小（dp）
                .setNumberColor(Color.parseColor(bean.phoneNumberColor)) //手机号符号颜色
                .setNumberTypeface(typeface) //手机号符号字体风格
                .setSloganOffsetY(62)
                .setSloganTextSizeDp(12)
                .setSloganTextColor(
                    Color.parseColor(bean.phoneAuthColor)
                )
                .setLogBtnOffsetY(160) //登录按钮距离顶部距离
                .setLogBtnHeight(52)
                .setLogBtnMarginLeftAndRight(16)
                .setLogBtnTextSizeDp(16) //登录按钮字体大小（dp）
                .setLogBtnText(bean.loginBtnText) //登录按钮文字
                .setLogBtnTextColor(
                    Color.parseColor(bean.loginBtnTextColor)
                ) //登录按钮文字颜色
                .setLogBtnBackgroundPath(bean.loginBtnColorBackgroundFilePath)
                .setLightColor(true)
                .setPageBackgroundPath("dialog_one_key_page_background")
                .setAuthPageActIn("in_activity", "out_activity") //授权页面进入动画
                .setAuthPageActOut("in_activity", "out_activity") //授权页面退出动画
                .setVendorPrivacyPrefix(ResourceStrings.getString(R.string.pl_vendor_privacy_prefix))
                .setVendorPrivacySuffix(ResourceStrings.getString(R.string.pl_vendor_privacy_suffix))
                .setDialogHeight(458)
                .setDialogBottom(true)
                .setScreenOrientation(screenOrientation)
                //二次弹窗
                .setPrivacyAlertIsNeedShow(true) //是否需要二次弹窗
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true) //隐私协议二次弹窗的窗口之外是否要蒙版
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertWidth(290) //隐私协议二次弹窗宽度（px）
                .setPrivacyAlertHeight(192)
                .setPrivacyAlertCornerRadiusArray(intArrayOf(8, 8, 8, 8))
                .setPrivacyAlertMaskAlpha(0.65f)
                .setPrivacyAlertTitleTextSize(16) //隐私协议二次弹窗标题字体大小（dp）
                .setPrivacyAlertTitleTypeface(typeface)
                .setPrivacyAlertCloseBtnShow(false)
                .setPrivacyAlertTitleContent(bean.secondDialogTitleText) //隐私协议二次弹窗标题内容
                .setPrivacyAlertTitleColor(
                    Color.parseColor(bean.secondDialogTitleColor)
                )
                .setPrivacyAlertTitleOffsetY(26) //标题距顶距离（dp）
                .setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertContentColor(Color.parseColor(bean.protocolColor))
                .setPrivacyAlertContentBaseColor(
                    Color.parseColor(bean.secondDialogContentColor)
                )
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(14)
                .setPrivacyAlertBtnTextColor(
                    Color.parseColor(bean.secondDialogBtnDoneTextColor)
                )
                .setPrivacyAlertBtnBackgroundImgPath(bean.secondDialogBtnDoneBackgroundFilePath)
                .setPrivacyAlertBtnTextSize(16) //隐私协议弹窗按钮字体大小（dp）
                .setPrivacyAlertBtnWidth(112) //隐私协议弹窗按钮宽度（px）
                .setPrivacyAlertBtnHeigth(46) //隐私协议弹窗按钮高度（px）
                .setPrivacyAlertBtnHorizontalMargin(com.bumptech.glide.c.dpToPx(20f)) //隐私协议二次弹窗按钮左右边距（px）
                .setPrivacyAlertBtnGrivaty(intArrayOf(15, 11))
                .setPrivacyAlertBtnContent(bean.secondDialogBtnDoneText)
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")
                .create()
        )
        // The auth listener and the UI config are set before getLoginToken, which is given a
        // timeout of 5 * 1000 = 5000 ms.
        val loadJSListener= LoginHolder(mActivity)
        OneKeyLoginState.authHelper?.setAuthListener(loadJSListener)
        // isPreloaded is cleared on every start.
        OneKeyLoginState.isPreloaded = false
        PhoneLoginLog.logDebug(TAG, "mPhoneNumberAuthHelper getLoginToken")
        OneKeyLoginState.authHelper?.getLoginToken(mActivity,5*1000)
        PhoneLoginLog.logDebug(TAG, "showLoadingDialog")
        // The loading dialog is shown only when an activity is given. It is reused while the
        // same activity starts login again, and created anew for a different activity.
        mActivity?.let {
            // The check uses identity (!==). A dialog created for activity A is reused when A
            // starts again. When B starts, a new dialog replaces it and the owner moves to B. If A
            // has been collected, get() returns null and a new dialog is made too.
            if (OneKeyLoginState.loadingDialog == null || loadingDialogOwner?.get() !== it) {
                OneKeyLoginState.loadingDialog = LoadingDialog(mActivity)
                loadingDialogOwner = WeakReference(it)
            }
            OneKeyLoginState.loadingDialog?.show()
        }
    }


}
