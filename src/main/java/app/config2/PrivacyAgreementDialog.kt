/*
 * Shows the privacy consent dialog, taking its texts, colors, sizes and button backgrounds from
 * the PlPrivacyDialog attributes of PhoneLoginHelper.mConfirmDialogStyleRes and keeping the
 * layout's values for anything absent. onCreate installs the lazily built binding, applies those
 * attributes and wires both buttons to DialogClickListener. It then passes the same still-open
 * TypedArray to setupAgreementText before recycling it. setupAgreementText writes both titles into
 * a string resource and covers each one with a clickable span.
 */
package app.config2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.subscribe.ui.MultiActionLambda
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import kotlin.jvm.internal.Ref

class PrivacyAgreementDialog(
    context: Context,
    val onConfirm: MultiActionLambda?
) : Dialog(context, R.style.Jy_Pl_Dialog_Privacy) {

    val binding: TextViewsBinding by lazy(MultiActionLambda(this, 21) as () -> TextViewsBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)

        // If the style can't be read, ts is null: every ts?. step below is skipped, and
        // setupAgreementText falls back to string resources and the accent color.
        val ts: TypedArray? = try {
            context.obtainStyledAttributes(PhoneLoginHelper.mConfirmDialogStyleRes, R.styleable.PlPrivacyDialog)
        } catch (_: Exception) {
            null
        }

        // Blank texts are ignored so the layout's own title stays; the button texts below follow
        // the same rule.
        ts?.getString(14)?.let { titleText ->
            if (titleText.isNotBlank()) {
                binding.tvTitle.text = titleText
            }
        }
        ts?.getColorStateList(13)?.let { binding.tvTitle.setTextColor(it) }
        ts?.getColorStateList(8)?.let { binding.tvContent.setTextColor(it) }
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX rather than as
        // sp.
        ts?.getDimension(9, com.bumptech.glide.c.dpToPx(14.0f).toFloat())?.let { binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        ts?.getString(1)?.let { leftText ->
            if (leftText.isNotBlank()) {
                binding.btnCancel.text = leftText
            }
        }
        ts?.getDimension(3, com.bumptech.glide.c.dpToPx(16.0f).toFloat())?.let { binding.btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        ts?.getColorStateList(2)?.let { binding.btnCancel.setTextColor(it) }
        ts?.getDrawable(0)?.let { binding.btnCancel.background = it }
        ts?.getString(5)?.let { rightText ->
            if (rightText.isNotBlank()) {
                binding.btnConfirm.text = rightText
            }
        }
        ts?.getDimension(7, com.bumptech.glide.c.dpToPx(16.0f).toFloat())?.let { binding.btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        ts?.getColorStateList(6)?.let { binding.btnConfirm.setTextColor(it) }
        ts?.getDrawable(4)?.let { binding.btnConfirm.background = it }

        binding.btnCancel.setOnClickListener(DialogClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(DialogClickListener(this, 1))

        // Failures while building the agreement text are swallowed so the dialog still opens, and
        // tvContent may then keep its layout text.
        try {
            setupAgreementText(ts)
        } catch (_: Exception) {
        }

        // Recycled only after setupAgreementText, which still reads from it.
        ts?.recycle()
    }

    fun setupAgreementText(ta: TypedArray?) {
        // A missing attribute and a blank one both fall back to the str_pl_privacy_policy
        // resource; the title is handed to its span inside a Ref.ObjectRef.
        val privacyTitle: String = ta?.getString(11) ?: context.getString(R.string.str_pl_privacy_policy)
        val privacyTitleValue = Ref.ObjectRef<String>().apply {
            element = if (!privacyTitle.isBlank()) privacyTitle else context.getString(R.string.str_pl_privacy_policy)
        }

        val privacyUrl = ta?.getString(12) ?: ""
        val agreementTitleStr: String = ta?.getString(16) ?: ""
        val agreementTitle: String = ta?.getString(15) ?: context.getString(R.string.str_pl_str_protocol)
        val agreementTitleValue = Ref.ObjectRef<String>().apply {
            element = if (!agreementTitle.isBlank()) agreementTitle else context.getString(R.string.str_pl_str_protocol)
        }

        // The inner default covers an absent attribute, and the outer one covers a null
        // TypedArray.
        val highlightColor = ta?.getColor(10, ContextCompat.getColor(context, R.color.app_phonelogin_colorAccent))
            ?: ContextCompat.getColor(context, R.color.app_phonelogin_colorAccent)

        // Each title is wrapped in 《》 so the exact bracketed text can be found in the formatted
        // sentence; for example, "Privacy Policy" becomes a span 16 characters long starting at
        // its index.
        val privacy = "\u300a${privacyTitleValue.element}\u300b"
        val protocol = "\u300a${agreementTitleValue.element}\u300b"
        val fullText = context.getString(R.string.str_pl_privacy_info, privacy, protocol)
        val spannableString = SpannableString(fullText)
        // indexOf returns -1 when the formatted resource lacks a title, and setSpan then throws,
        // which onCreate catches.
        val startPrivacy = fullText.indexOf(privacy)
        val startAgreement = fullText.indexOf(protocol)

        val privacySpan = OpenWebPageClickListener(highlightColor, this, privacyTitleValue, 0)
        val agreementSpan = OpenWebPageClickListener(highlightColor, this, agreementTitleValue, 1)

        spannableString.setSpan(privacySpan, startPrivacy, startPrivacy + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(agreementSpan, startAgreement, startAgreement + protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvContent.text = spannableString
        // LinkMovementMethod makes the TextView pass taps to its clickable spans; the transparent
        // highlight hides the pressed-span background.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }

    override fun show() {
        val ctx = context
        // Showing a dialog for a finishing or destroyed Activity fails on a stale window token;
        // the catch covers a BadTokenException raised anyway.
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
        try {
            super.show()
        } catch (_: WindowManager.BadTokenException) {
        }
    }
}
