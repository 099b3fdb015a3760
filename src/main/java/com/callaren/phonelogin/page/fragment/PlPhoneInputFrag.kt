/*
 * Shows the phone-number entry page of the login flow. It builds its view references by hand into
 * a PhoneInputBinding, styles them from the theme in PhoneLoginHelper.mPhoneStyleRes and builds
 * the tappable privacy and user agreement text. It then wires the input watcher, click listeners,
 * back handling and a keyboard listener. Sending a code starts from login(), which launches
 * SendVerifyCodeTask on the fragment's lifecycleScope, and only after the agreement box is
 * selected. The agreement choice lives in agreeChecked, so it outlives the view and is cleared
 * only when the fragment is destroyed.
 */
package com.callaren.phonelogin.page.fragment

import app.phonelogin.callback.PhoneLoginCallback

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

import com.base.subscribe.helper.ClickDispatcher
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.ProductClickListener
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.callaren.phonelogin.widget.PlHideBordView

import app.subscribe.ui.BackPressHandler
import app.subscribe.ui.MultiActionLambda

import app.keyboard.ZooKeyboardUtils

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import app.config2.DigitsInputFilter
import app.config2.LoadingDialog
import app.config2.NetworkState
import app.config2.PhoneInputClickListener
import app.config2.SendVerifyCodeTask
import app.config2.PrivacyAgreementDialog
import app.config2.PhoneInputWatcher
import app.config2.PhoneInputBinding
import app.config2.PlLogger

import app.coroutine.CoroutineHelper

import w3.ViewClickListener

/**
 * 输入手机号
 */
class PlPhoneInputFrag : Fragment(), Bean {

    /**
     * Set only in onCreateView, and only when every required view was found; the methods below use
     * it null-safely, so they do nothing before that.
     */
    var binding: PhoneInputBinding? = null

    /**
     * Kept as a field so onDestroyView can detach the same instance it added to the phone input.
     */
    var phoneTextWatcher: PhoneInputWatcher? = null

    /**
     * At most one dialog at a time; showLoading reuses it and hideLoading drops it, so the next
     * show builds a new one.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Outlives the view, so a re-created view restores the box from it in initAgreement.
     */
    var agreeChecked = false //登陆页协议勾选状态  true 同意  false 不同意

    /**
     * Clearing the choice here means a new instance of the page always starts with the agreement
     * unchecked.
     */
    override fun onDestroy() {
        agreeChecked = false
        super.onDestroy()
    }

    /**
     * Detaches the watcher so it no longer reacts to text changes once the view is gone.
     */
    override fun onDestroyView() {
        binding?.phoneInput?.removeTextChangedListener(phoneTextWatcher)
        super.onDestroyView()
    }

    /**
     * Each lookup first stores its id in id, then leaves run on a miss. Control then falls through
     * to the throw, whose message names exactly the view that was missing.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_pl_phone_input, container, false)
        var id = R.id.pl_phone_input_agreement_text
        run {
            val agreementText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.pl_phone_input_get_code_button
            val getCodeButton = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.pl_phone_input_view_fe
            // This view and the one at R.id.pl_phone_input_view_7df are not kept in the binding, but
            // the layout must still contain them or inflation fails.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.close
            val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.pl_phone_input_phone_input
            val phoneInput = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.pl_phone_input_ali_login_layout
            val aliLoginLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.pl_phone_input_clear_button
            val clearButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.pl_phone_input_icon_image
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.pl_phone_input_ali_login_button
            val aliLoginButton = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.pl_phone_input_input_layout
            val inputLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.pl_phone_input_content_layout
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.pl_phone_input_agreement_check
            val agreementCheck = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            // The layout root must be a PlHideBordView, otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            val root = view as PlHideBordView
            id = R.id.pl_phone_input_extra_text
            val extraText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.pl_phone_input_desc_text
            val descText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.pl_phone_input_secondary_text
            val secondaryText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvTitle
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.pl_phone_input_view_7df
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // root is passed twice, once as the binding root and once as hideBordView, which
            // onKeyboardHeightChanged measures.
            binding = PhoneInputBinding(
                root, agreementText, getCodeButton, closeButton, phoneInput,
                aliLoginLayout, clearButton, iconImage, aliLoginButton, inputLayout,
                contentLayout, agreementCheck, root, extraText, descText,
                secondaryText, titleText
            )
            return root
        }
        // Reached only when a lookup returned null; id still holds that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackCallback()
        // If the style can't be read, typedArray is null and every styling step below is skipped,
        // leaving the layout's own values.
        val typedArray: TypedArray? =
            try {
                requireContext().obtainStyledAttributes(
                    PhoneLoginHelper.mPhoneStyleRes,
                    R.styleable.PlPhoneLoginStyle
                )
            } catch (e: Exception) {
                null
            }
        // Text attributes that are missing or blank keep the layout text. The size defaults only
        // apply when the array exists but lacks that attribute.
        binding?.apply {
            // region 应用样式

            //关闭按钮
            typedArray?.getDrawable(0)?.let {
                closeButton.setImageDrawable(it)
            }

            //头部标题
            typedArray?.getString(0x18)?.takeIf { it.isNotBlank() }?.let { titleText.text = it }
            typedArray?.getColorStateList(0x15)?.let { titleText.setTextColor(it) }

            //头部描述
            typedArray?.getString(0x17)?.takeIf { it.isNotBlank() }?.let { descText.text = it }
            typedArray?.getColorStateList(0x16)?.let { descText.setTextColor(it) }

            //次按钮文本
            typedArray?.getString(0x10)?.takeIf { it.isNotBlank() }?.let { secondaryText.text = it }
            typedArray?.getColorStateList(0x11)?.let { secondaryText.setTextColor(it) }

            //手机号文本框
            typedArray?.getString(0xE)?.takeIf { it.isNotBlank() }?.let { phoneInput.hint = it }
            typedArray?.getColorStateList(0xD)?.let { phoneInput.setHintTextColor(it) }
            // The stored dimension is in pixels, so the size is set with COMPLEX_UNIT_PX.
            typedArray?.getDimension(0xF, com.bumptech.glide.c.dpToPx(14f).toFloat())
                ?.let { phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            typedArray?.getColorStateList(0xC)?.let { phoneInput.setTextColor(it) }

            //清除按钮
            typedArray?.getDrawable(0x7)?.let { clearButton.setImageDrawable(it) }

            //输入框背景
            typedArray?.getDrawable(0xB)?.let { inputLayout.background = it }

            //协议勾选框
            typedArray?.getDrawable(0x14)?.let { agreementCheck.setImageDrawable(it) }

            //协议文本
            typedArray?.getDimension(0x9, com.bumptech.glide.c.dpToPx(12f).toFloat())
                ?.let { agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            typedArray?.getColorStateList(0x8)?.let { agreementText.setTextColor(it) }

            //获取验证码按钮
            typedArray?.getString(0x4)?.takeIf { it.isNotBlank() }?.let { getCodeButton.text = it }
            typedArray?.getDimension(0x6, com.bumptech.glide.c.dpToPx(16f).toFloat())
                ?.let { getCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            typedArray?.getColorStateList(0x5)?.let { getCodeButton.setTextColor(it) }
            typedArray?.getDrawable(0x3)?.let { getCodeButton.background = it }

            typedArray?.getString(0x2)?.takeIf { it.isNotBlank() }?.let { extraText.text = it }
            typedArray?.getDrawable(0x1)?.let {
                iconImage.setImageDrawable(it)
            }
            // endregion

            // 添加输入过滤器
            val filtersArrayList: ArrayList<InputFilter> =
                arrayListOf(*phoneInput.filters)
            // Keeps any filters the layout already set and appends DigitsInputFilter(1) after
            // them.
            filtersArrayList.add(DigitsInputFilter(1))
            // 设置过滤器
            phoneInput.filters = filtersArrayList.toTypedArray()

            //监听输入框
            phoneTextWatcher = PhoneInputWatcher(this, this@PlPhoneInputFrag)
            // The watcher gets both the binding and the fragment.
            phoneInput.addTextChangedListener(phoneTextWatcher)

            //关闭页面
            closeButton.setOnClickListener(ViewClickListener(this@PlPhoneInputFrag, 0))

            //清空输入框
            clearButton.setOnClickListener(androidx.navigation.MultiActionClickListener(this, 10))

            //点击获取验证码
            getCodeButton.setOnClickListener(ClickDispatcher(4, this, this@PlPhoneInputFrag))

            // applyStyle can throw, for example when the formatted agreement string lacks one of
            // the names. The failure is swallowed and the agreement text keeps its layout content.
            try {
                //协议文本设置点击事件
                applyStyle(this, typedArray)
            } catch (e: Exception) {
            }
            //协议栏部分
            initAgreement()
        }

        // Recycled only after applyStyle, which still reads colors, names and URLs from the same
        // array.
        typedArray?.recycle()
    }

    /**
     * 初始化页面上的协议状态和内容
     */
    fun initAgreement() {
        //设置下默认值，不设置默认是没选状态
        binding?.agreementCheck?.isSelected = agreeChecked
        // isSelected on this view is the agreement state that onLoginClick checks before sending a
        // code.
        binding?.agreementCheck?.setOnClickListener(ViewClickListener(this, 1))
        // 监听键盘高度，键盘弹出时上移内容，避免遮挡按钮
        ZooKeyboardUtils.removeKeyboardListener(requireActivity().window)
        // Any keyboard listener on the window is removed before this one is attached, so repeated
        // view creation attaches the new listener only.
        val activity = requireActivity()
        val keyboardListener = androidx.constraintlayout.core.state.SizeChangeListener(this, 28)
        ZooKeyboardUtils.attachKeyboardListener(activity.window, keyboardListener)
    }

    /**
     * 发送验证码
     */
    fun login() {
        // Uses the trimmed input; with no binding or no text it works on an empty string.
        val phone = binding?.phoneInput?.text?.toString()?.trim() ?: ""
        PlLogger.log("PhoneLoginHelper", "phone-phone:$phone")
        val phoneEntry = com.bumptech.glide.d_2.d(phone)
        PlLogger.log("PhoneLoginHelper", "phone-entry:\n$phoneEntry\n")
        val netState = NetworkState.lazyInstance.value as NetworkState
        // Whether the network is available is only logged here; the send task below is launched
        // either way.
        val netAvailable: Boolean = if (Build.VERSION.SDK_INT >= 24) {
            netState.isAvailable
        } else {
            val connectivityManager = netState.connectivityManager
            if (connectivityManager != null) {
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            } else {
                false
            }
        }
        PlLogger.log("PhoneLoginHelper", "netState:$netAvailable")
        // The task gets the fragment, the value from d_2.d and the raw trimmed phone, and runs on
        // the fragment's lifecycleScope.
        CoroutineHelper.launch(this.lifecycleScope, null, null, SendVerifyCodeTask(this, phoneEntry, phone), 3)
    }

    /**
     * 隐藏加载中
     */
    fun hideLoading() {
        loadingDialog?.dismiss()
        // Nulling the field makes the next showLoading build a fresh dialog for the current
        // activity.
        loadingDialog = null
    }

    /**
     * 弹出加载中
     */
    fun showLoading() {
        try {
            val ac = requireActivity()
            // If the fragment is detached, requireActivity throws, the catch swallows it and no
            // dialog is shown.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(ac)
            }
            loadingDialog?.show()
        } catch (e: Exception) {
        }
    }

    //隐私协议
    fun clickPrivacy(text: String, privacyPolicyUrl: String?) {
        // The URL is read from PhoneLoginHelper.mProtocolParams when tapped, and the span's text
        // becomes the page title, passed under the keys "url" and "title".
        val argument: Bundle = Bundle().apply {
            putString(
                "url",
                PhoneLoginHelper.mProtocolParams.privacyPolicyUrl
            )
            putString("title", text)
        }
        val context: Context = requireActivity()
        val intent = Intent(context, PhoneLoginWebClientActivity::class.java)
        intent.putExtras(argument)
        context.startActivity(intent)
    }

    //协议
    fun clickProtocol(text: String, userAgreeUrl: String?) {
        // Same as clickPrivacy, but the URL comes from mProtocolParams.userAgreeUrl.
        val argument: Bundle = Bundle().apply {
            putString(
                "url",
                PhoneLoginHelper.mProtocolParams.userAgreeUrl
            )
            putString("title", text)
        }
        val context: Context = requireActivity()
        val intent = Intent(context, PhoneLoginWebClientActivity::class.java)
        intent.putExtras(argument)
        context.startActivity(intent)
    }

    /**
     * 协议文本设置点击事件
     */
    fun applyStyle(it: PhoneInputBinding, array: TypedArray?) {
        // Names fall back twice: to the string resource when the attribute is missing, and again
        // when it is present but blank.
        val privacyAgreementName: String = array?.getString(18) ?: getString(R.string.pl_privacy_agreement_name)
        val privacyAgreementName1 =
             privacyAgreementName.takeIf { it.isNotBlank() }
                ?: requireActivity().getString(R.string.pl_privacy_agreement_name)
        // Each span gets the Ref holder, not the bare string.
        val privacyNameRef = Ref.ObjectRef<String>()
        privacyNameRef.element = privacyAgreementName1
        val privacyAgreementUrl: String? = array?.getString(19)

        val userAgreeUrl: String? = array?.getString(26)
        val userAgreeName: String = array?.getString(25) ?: getString(R.string.pl_user_agreement_name)
        val userAgreeName1: String =
            (userAgreeName.takeIf { it.isNotBlank() }) ?: requireActivity().getString(R.string.pl_user_agreement_name)
        val userAgreeName2: String = userAgreeName1
        val userNameRef = Ref.ObjectRef<String>()
        userNameRef.element = userAgreeName2

        // The inner default covers an array without this color; the outer one covers a null array.
        val privacyTxtColor =
            array?.getColor(10, ContextCompat.getColor(requireContext(), R.color.color_2782FF))
                ?: ContextCompat.getColor(requireContext(), R.color.color_2782FF)
        //隐私协议
        val privacyAgreementName2: String = "《${privacyNameRef.element}》"
        //用户协议
        val userAgreeName3: String = "《${userNameRef.element}》"
        // The two bracketed names are formatted into the resource string and then located with
        // indexOf. If the content were "Agree to 《A》 and 《B》", the privacy span would cover [9,
        // 12). If a name is not found, indexOf gives -1 and setSpan throws. If both names are
        // equal, both spans land on the first occurrence.
        val privacyAgreeContent =
            requireActivity().getString(R.string.pl_privacy_agree_content, privacyAgreementName2, userAgreeName3)
        val privacyUsTxt = SpannableString(privacyAgreeContent)
        val privacyAgreementNameStart = privacyAgreeContent.indexOf(privacyAgreementName2)
        val userAgreeNameStart = privacyAgreeContent.indexOf(userAgreeName3)
        //隐私协议
        val privacySpan = PhoneInputClickListener(
            privacyTxtColor,
            this,
            privacyNameRef,
            privacyAgreementUrl,
            1)
        //用户协议
        val userSpan =
            PhoneInputClickListener(privacyTxtColor, this, userNameRef, userAgreeUrl, 0)
        //隐私协议
        privacyUsTxt.setSpan(
            privacySpan,
            privacyAgreementNameStart,
            privacyAgreementNameStart + privacyAgreementName2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //用户协议
        privacyUsTxt.setSpan(
            userSpan,
            userAgreeNameStart,
            userAgreeNameStart + userAgreeName3.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        it.agreementText.text = privacyUsTxt
        // LinkMovementMethod is what lets click spans in the text receive taps; the transparent
        // highlight hides the tap highlight color.
        it.agreementText.movementMethod = LinkMovementMethod.getInstance()
        it.agreementText.highlightColor = Color.TRANSPARENT
    }

    /**
     * 返回键事件拦截
     */
    fun setupBackCallback() {
        try {
            //处理APP内返回事件
            val backPressHandler = BackPressHandler(this, 2)
            // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when this
            // view is destroyed. An exception here is swallowed, and back presses then go through
            // without it.
            requireActivity().onBackPressedDispatcher.addCallback(
                this@PlPhoneInputFrag.viewLifecycleOwner,
                backPressHandler)
        } catch (e: Exception) {
        }

        //阿里秒验适配
        val aliLoginShow: Boolean =
            NavHostFragment.findNavController(this).graph.arguments["type_extra"]?.defaultValue.let {
                (it as Bundle).getBoolean("is_show_ali_login", false)
            }

        // The nav graph must define type_extra with a Bundle default, or the cast above throws
        // outside any catch. A missing is_show_ali_login key hides the layout.
        binding?.aliLoginLayout?.isVisible = aliLoginShow
        binding?.aliLoginButton?.setOnClickListener(ProductClickListener(1))
    }

    companion object {

        /**
         * 关闭页面
         */
        @JvmStatic
        fun onCloseClick(frag: PlPhoneInputFrag, view: View) {
            try {
                // Finishes the whole host activity; if the fragment is detached, the exception is
                // swallowed.
                frag.requireActivity().finish()
            } catch (e: Exception) {
            }
        }

        /**
         * 清空输入框
         */
        @JvmStatic
        fun clearPhone(bind: PhoneInputBinding, view: View) {
            // Setting empty text also runs the attached text watcher.
            bind.phoneInput.setText("")
        }

        /**
         * 点击获取验证码，未勾选协议时先弹出协议弹窗
         */
        @JvmStatic
        fun onLoginClick(bind: PhoneInputBinding, frag: PlPhoneInputFrag, view: View) {
            try {
                // Only a selected agreement box leads straight to sending a code; otherwise the
                // agreement dialog is shown and given MultiActionLambda(frag, 19).
                if (bind.agreementCheck.isSelected) {
                    frag.login()
                } else {
                    val context = frag.requireContext()
                    val onAgree = MultiActionLambda(frag, 19)
                    PrivacyAgreementDialog(context, onAgree).show()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * 阿里秒验
         */
        @JvmStatic
        fun onAliLoginClick(view: View) {
            try {
                // Nothing happens without a registered callback. A callback that is not a
                // PhoneLoginCallback fails the cast, and the exception is swallowed.
                val callback = PhoneLoginHelper.mPlCallback
                if (callback != null) {
                    val phoneLoginCallback = callback as PhoneLoginCallback
                    // The login page is closed before the next activity is launched from the
                    // callback's activity.
                    PhoneLoginHelper.closeLoginPage()
                    ALiLoginActivity.launchForResult(phoneLoginCallback.activity, 0)
                }
            } catch (e: Exception) {
            }
        }

        /**
         * 切换协议勾选状态
         */
        @JvmStatic
        fun toggleAgreement(frag: PlPhoneInputFrag, view: View) {
            // Mirrors the view's new state into agreeChecked so it survives view re-creation.
            view.isSelected = !view.isSelected
            frag.agreeChecked = view.isSelected
        }

        /**
         * 键盘高度变化时上移内容，避免遮挡获取验证码按钮
         */
        @JvmStatic
        fun onKeyboardHeightChanged(frag: PlPhoneInputFrag, keyboardHeight: Int) {
            // Gives up before the binding exists or after a failed onCreateView.
            val bind = frag.binding ?: return
            PlLogger.log("PhoneLoginHelper", "phone-k-height:$keyboardHeight")
            // Compares root height with a window coordinate, which assumes the root starts at the
            // top of the window.
            val rootHeight = bind.hideBordView.height
            val location = IntArray(2)
            val button: View = bind.getCodeButton
            button.getLocationInWindow(location)
            val btnHeight = button.height
            PlLogger.log("PhoneLoginHelper", "phone-rootHeight:$rootHeight -- btnHeight:$btnHeight")
            PlLogger.log("PhoneLoginHelper", "phone-btn-top:" + location[1])
            val content: View = bind.contentLayout
            // Example: root 2000, keyboard 800, visible height 1200; button top 1100 and height
            // 150 give a bottom of 1250, so the content moves up by 50.
            if (keyboardHeight > 0) {
                val visibleHeight = rootHeight - keyboardHeight
                val btnDistance = btnHeight + location[1]
                PlLogger.log("PhoneLoginHelper", "phone-kHeight:$visibleHeight -- btnDistance:$btnDistance")
                // When the button already fits, the current translation is left as it is.
                if (btnDistance > visibleHeight) {
                    content.translationY = -(btnDistance - visibleHeight).toFloat()
                }
            } else {
                // A height of zero or less means the keyboard is closed, so the content returns to
                // its place.
                content.translationY = 0f
            }
        }
    }
}
