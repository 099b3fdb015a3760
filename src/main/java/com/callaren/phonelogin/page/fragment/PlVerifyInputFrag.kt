/*
 * Shows the verification-code step of the phone login. onCreateView binds the layout.
 * onViewCreated styles the views from the attributes of PhoneLoginHelper.mVerifyStyleRes, starts
 * the resend countdown at once, wires clicks, input filtering and the masked-number tip, and
 * attaches a keyboard listener that lifts the form. Sending and submitting both pass the phone
 * argument through d_2.d and launch SendCodeAction or SubmitVerifyCodeAction in lifecycleScope,
 * handing over the fragment itself. showLoading, hideLoading and startVerifyCountDown are public
 * for code that holds the fragment. The countdown length and button text ids are read from the
 * style once and kept in fields for later restarts.
 */
package com.callaren.phonelogin.page.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.config2.CountDownCoroutine
import app.config2.CountdownTextUpdater
import app.config2.DigitsInputFilter
import app.config2.LoadingDialog
import app.config2.NetworkState
import app.config2.PhoneLoginLog
import app.config2.PhoneTextWatcher
import app.config2.SendCodeAction
import app.config2.SubmitVerifyCodeAction
import app.config2.VerifyInputBinding
import app.coroutine.CountDownScope
import app.coroutine.CoroutineHelper
import app.keyboard.ZooKeyboardUtils
import app.subscribe.ui.DeferredUiAction
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean

class PlVerifyInputFrag : Fragment(), Bean {

    /**
     * Null until onCreateView runs; every use goes through ?. or a null check, so work arriving
     * before then does nothing.
     */
    private var binding: VerifyInputBinding? = null

    private fun onBackClick(v: View) {
        try {
            // findNavController throws when no NavController hosts the fragment, and that case is
            // silently ignored.
            NavHostFragment.findNavController(this).popBackStack()
        } catch (_: Exception) {
        }
    }

    /**
     * Read once from the arguments under EXTRA_PHONE; a missing argument gives an empty string.
     */
    private val phone by lazy { arguments?.getString(EXTRA_PHONE).orEmpty() }

    private fun onSubmitClick(v: View) {
        val verifyCode = binding?.phoneInput?.text?.toString().orEmpty()
        val data = d_2.d(phone)

        // A blank code, or a null or blank result from d_2.d, ends the click without any feedback.
        if (verifyCode.isBlank() || data.isNullOrBlank()) return

        PhoneLoginLog.logError("PhoneLoginHelper", "netState:${NetworkState.isAvailable()}")
        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment's
        // lifecycle is destroyed.
        CoroutineHelper.launch(lifecycleScope, block = SubmitVerifyCodeAction(this, data, verifyCode))
    }

    private fun onSendCodeClick(v: View) {
        PhoneLoginLog.logError("PhoneLoginHelper", "phone:$phone")
        val data = d_2.d(phone)
        PhoneLoginLog.logError("PhoneLoginHelper", "entry:\n${data}\n")
        PhoneLoginLog.logError("PhoneLoginHelper", "netState:${NetworkState.isAvailable()}")
        // Unlike submit, sending has no blank check and launches with whatever d_2.d returned.
        CoroutineHelper.launch(lifecycleScope, block = SendCodeAction(this, data))
    }

    private var textWatcher: PhoneTextWatcher? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Resource id of one of the send button's texts, filled from style index 15 in onViewCreated
     * and null before that.
     */
    var tipResId: Int? = null

    /**
     * Resource id read from style index 14, falling back to R.string.pl_send_code, and also used
     * as the button's initial text.
     */
    var countDownTextResId: Int? = null

    /**
     * Countdown length in seconds: 120 unless style index 18 overrides it.
     */
    var countDownSeconds = 120

    fun hideLoading() {
        loadingDialog?.dismiss()
        // Clearing the field makes the next showLoading build a new dialog instead of reshowing a
        // dismissed one.
        loadingDialog = null
    }

    fun showLoading() {
        try {
            // requireActivity throws when the fragment is detached; the catch turns that into no
            // dialog at all.
            val act = requireActivity()
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(act)
            }
            loadingDialog?.show()
        } catch (_: Exception) {
        }
    }

    /**
     * Restarts the same countdown onViewCreated starts, from countDownSeconds - 1 (119 with the
     * default 120), reusing the stored length rather than reading the style again; without a
     * binding nothing happens.
     */
    fun startVerifyCountDown() {
        binding?.sendCodeButton?.let {
            countDown(
                time = countDownSeconds - 1,
                start = CountdownTextUpdater(it, this, 0),
                end = DeferredUiAction(5, it, this),
                next = CountdownTextUpdater(it, this, 1)
            )
        }
    }

    fun countDown(
        time: Int = 5,
        start: CountDownScope.() -> Unit,
        end: () -> Any?,
        next: (seconds: Int) -> Unit
    ) {
        // The four callbacks go into a CountDownCoroutine launched in lifecycleScope, so the
        // countdown stops when the fragment's lifecycle is destroyed; time is 5 only when a caller
        // omits it.
        CoroutineHelper.launch(lifecycleScope, block = CountDownCoroutine(time, start, end, next))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.verify_input, container, false)
        binding = VerifyInputBinding.bind(root)
        // The !! holds because binding was assigned on the line before.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Undoes the addTextChangedListener call made in onViewCreated.
        binding?.phoneInput?.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val plCallback = PhoneLoginHelper.mPlCallback
        val verifyStyle = try {
            // If the style cannot be read, verifyStyle is null and every styling step below is
            // skipped, leaving the layout's own values.
            requireContext().obtainStyledAttributes(PhoneLoginHelper.mVerifyStyleRes, R.styleable.c)
        } catch (_: Exception) {
            null
        }

        binding?.run {

            backButton.run {
                // The numbers passed to getDrawable, getString and the other getters are indexes
                // into the R.styleable.c attribute array, not resource ids.
                verifyStyle?.getDrawable(0)?.also {
                    setImageDrawable(it)
                }
                setOnClickListener { onBackClick(it) }
            }

            titleView.run {
                val titleText = verifyStyle?.getString(13)
                if (!(titleText.isNullOrBlank())) {
                    text = titleText
                }

                verifyStyle?.getColorStateList(10)?.also {
                    setTextColor(it)
                }
            }

            phoneTextView.run {
                verifyStyle?.getColorStateList(11)?.also {
                    setTextColor(it)
                }
            }

            phoneInput.run {
                val hint = verifyStyle?.getString(8)

                if (!(hint.isNullOrBlank()))
                    setHint(hint)

                verifyStyle?.getColorStateList(7)?.also {
                    setHintTextColor(it)
                }
                // getDimension returns pixels, hence COMPLEX_UNIT_PX; its second argument applies
                // only when the attribute is absent.
                verifyStyle?.getDimension(9, c.dpToPx(14f).toFloat())?.let {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                }
                verifyStyle?.getColorStateList(6)?.also {
                    setTextColor(it)
                }
            }

            inputContainer.run {

                verifyStyle?.getDrawable(5)?.also {
                    background = it
                }
            }

            sendCodeButton.run {

                // Style value first, default string otherwise; the elvis covers a null
                // verifyStyle.
                tipResId = verifyStyle?.getResourceId(15, R.string.pl_send_code_doing) ?: R.string.pl_send_code_doing
                countDownTextResId = verifyStyle?.getResourceId(14, R.string.pl_send_code) ?: R.string.pl_send_code
                // The !! holds because the field was just given a non-null value.
                text = getString(countDownTextResId!!)

                verifyStyle?.getDimension(17, c.dpToPx(14f).toFloat())?.let {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                }

                verifyStyle?.getColorStateList(16)?.also {
                    setTextColor(it)
                }

                countDownSeconds = verifyStyle?.getInt(18, 2 * 60) ?: (2 * 60)
                // The countdown begins as soon as the page appears, before any tap on send; with
                // the default 120 it starts at 119.
                countDown(
                    time = countDownSeconds - 1,
                    start = CountdownTextUpdater(this@run, this@PlVerifyInputFrag, 0),
                    end = DeferredUiAction(5, this@run, this@PlVerifyInputFrag),
                    next = CountdownTextUpdater(this@run, this@PlVerifyInputFrag, 1)
                )

                setOnClickListener { onSendCodeClick(it) }
            }

            submitButton.run {
                verifyStyle?.getString(2)?.let {
                    if (!(it.isBlank()))
                        text = it
                }

                verifyStyle?.getDimension(4, c.dpToPx(16f).toFloat())?.let {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                }

                verifyStyle?.getColorStateList(3)?.also {
                    setTextColor(it)
                }

                verifyStyle?.getDrawable(1)?.also {
                    background = it
                }

                setOnClickListener { onSubmitClick(it) }
            }

            // The watcher receives the whole binding rather than a single view.
            textWatcher = PhoneTextWatcher(binding!!)
            phoneInput.addTextChangedListener(textWatcher)
            // Appends the digits filter to the filters the field already has instead of replacing
            // them.
            phoneInput.filters = phoneInput.filters.toMutableList().apply {
                add(DigitsInputFilter(0))
            }.toTypedArray()

            // Shows the number as 86 + first three digits, four stars and the last four digits.
            val maskedPhone =
                "86${phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")}"

            // tipText is null only when verifyStyle is null, and then phoneTextView keeps its
            // layout text. Otherwise, style index 12 or R.string.pl_enter_verify_code_tip is
            // formatted with maskedPhone; for example, phone "12345678901" yields "86123****8901".
            val tipText = verifyStyle?.getResourceId(
                12,
                R.string.pl_enter_verify_code_tip
            )?.let { it1 -> getString(it1, maskedPhone) }

            if (tipText != null) {
                phoneTextView.run {
                    text = tipText
                }
            }

        }

        // The keyboard listener is attached after styling, and the TypedArray is recycled last,
        // once every attribute has been read.
        setupWindow()
        verifyStyle?.recycle()
    }

    private fun setupWindow() {
        // Any listener already on the activity window is removed before this one is attached; the
        // activity removes it again in onDestroy.
        ZooKeyboardUtils.removeKeyboardListener(requireActivity().window)
        ZooKeyboardUtils.attachKeyboardListener(requireActivity().window, ::onKeyboardHeightChanged)
    }

    // Lifts the form so the submit button stays above the keyboard.
    private fun onKeyboardHeightChanged(height: Int) {
        // The return inside let leaves onKeyboardHeightChanged itself when there is no binding.
        binding.let { binding ->
            if (binding == null) return
            PhoneLoginLog.logError("PhoneLoginHelper", "height:$height")
            val rootHeight = binding.contentView.height
            val btnTop = IntArray(2).also { binding.submitButton.getLocationInWindow(it) }
            val btnHeight = binding.submitButton.height
            PhoneLoginLog.logError("PhoneLoginHelper", "rootHeight:$rootHeight -- btnHeight:$btnHeight")
            PhoneLoginLog.logError("PhoneLoginHelper", "top:${btnTop[1]}")
            // A height of 0 or less means the keyboard is closed, and the offset resets to 0.
            if (height > 0) {
                // Example: rootHeight 2000 and keyboard 800 give kHeight 1200; a button top of
                // 1100 plus height 150 gives btnDistance 1250, so the form moves up by 50.
                val (kHeight, btnDistance) = rootHeight - height to (btnHeight + btnTop[1])
                PhoneLoginLog.logError("PhoneLoginHelper", "kHeight:$kHeight -- btnDistance:$btnDistance")
                // When the button bottom already sits at or above the keyboard top, translationY
                // is left unchanged.
                if (btnDistance > kHeight)
                    (btnDistance - kHeight).toFloat().let { offset ->
                        binding.keyboardTarget.translationY = -offset
                    }
            } else
                binding.keyboardTarget.translationY = 0f
        }
    }

    companion object {
        const val EXTRA_PHONE = "extra_phone"
    }

}
