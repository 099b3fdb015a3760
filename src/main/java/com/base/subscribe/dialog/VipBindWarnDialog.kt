/*
 * Shows a warning dialog about binding a VIP account. Part of the body text is clickable, and it
 * is handled by a listener that receives this dialog. The confirm button runs mListener and then
 * closes the dialog. The cancel button only closes it. A bottom padding of 20dp is applied to the
 * window's decor view.
 */
package com.base.subscribe.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.base.subscribe.R
import app.subscribe.ui.SafeDialog
import app.subscribe.ui.SubscribeClickListener
import app.subscribe.ui.VipBindWarnBinding
import app.core2.AppContextHolder

class VipBindWarnDialog(ctx: Context, private val mListener: () -> Unit) :
    SafeDialog(ctx, R.style.CustomDialog) {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBind: VipBindWarnBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = VipBindWarnBinding.inflate(layoutInflater)
        setContentView(viewBind.root)

        // setupViews reads viewBind, so it must run after the inflate step.
        setupViews()

        // Converts 20dp to pixels and rounds by adding 0.5 before truncating. For example, a
        // density of 3 gives 60.5, which becomes 60 px.
        window?.decorView?.setPadding(
            0, 0, 0,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, AppContextHolder.application.resources.displayMetrics
            ) + 0.5f).toInt()
        )
    }

    fun setupViews() {
        val vipBindInstruction = context.getString(R.string.string_vip_instruction)
        val vipBindDescription = context.getString(R.string.str_account_bind_info_title, vipBindInstruction)

        // Makes the instruction part of the description clickable
        val spannableString = SpannableString(vipBindDescription)
        // The span covers the first place where the instruction text appears inside the formatted
        // title.
        val startIndex = vipBindDescription.indexOf(vipBindInstruction)

        spannableString.setSpan(
            SubscribeClickListener(this), startIndex, startIndex + vipBindInstruction.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight hides the colored flash when the span is tapped.
        viewBind.tvBindBody.highlightColor = ContextCompat.getColor(context, R.color.transparent)
        viewBind.tvBindBody.text = spannableString
        // Without a link movement method, the span in the text would not receive taps.
        viewBind.tvBindBody.movementMethod = LinkMovementMethod.getInstance()

        // The listener runs before dismiss, so it still sees the dialog as open.
        viewBind.tvToBind.setOnClickListener {
            mListener()
            dismiss()
        }
        viewBind.tvBindCancel.setOnClickListener {
            dismiss()
        }
    }
}
