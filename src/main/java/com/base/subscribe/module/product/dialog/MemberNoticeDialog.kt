/*
 * Builds a full-width, non-cancelable notice dialog for one product. On creation it reads
 * drawables, colors and protocol names from the style in themeStyle, applies them to the inflated
 * layout, and wires the close and confirm buttons. For a subscription product with a nonzero
 * subscribePrice, the bottom text is left to a MemberNoticeTextBinder passed to
 * PaySdkManager.getAutoSubPrice. Any other product gets a fixed notice built here, with one
 * tappable protocol span.
 */
package com.base.subscribe.module.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.subscribe.ui.DialogMemberNoticeBinding
import app.subscribe.ui.MemberNoticeTextBinder
import app.subscribe.ui.ProtocolClickListener
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity

class MemberNoticeDialog(context: Context, val product: ProductEntity, val onBtnClick: (() -> Any?)?) :
   Dialog(context, R.style.SubDialogStyle) {

  /**
   * Read only in onCreate, so another style must be assigned before the dialog is first shown;
   * later changes have no effect.
   */
  var themeStyle: Int = R.style.MemberNoticeDialog

  val viewBinding by lazy {
    DialogMemberNoticeBinding.inflate(layoutInflater)
  }

  private var closeIcon: Drawable? = null
  private var background: Drawable? = null
  private var titleColor: Int = Color.BLACK
  /**
   * Overwritten in onCreate from the theme, with the same default, so a value set before show() is
   * replaced. The result colors ProtocolClickListener in the non-subscription path.
   */
  var subLinkSpanColor: Int = 0xFF0660FC.toInt()
  private var subProtocolTextColor: Int = 0xFF7E7975.toInt()
  private var buttonBackground: Drawable? = null
  private var buttonTextColor: Int = Color.BLACK
  /**
   * Both protocol names are filled from the theme in onCreate and fall back to an empty string
   * when the style omits them.
   */
  var vipServiceProtocol: String = ""
  var vipRenewalProtocol: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(viewBinding.root)


    // Attributes missing from themeStyle fall back to the defaults given in each read. The
    // TypedArray is recycled only after every read.
    val typedArray = context.theme.obtainStyledAttributes(themeStyle, R.styleable.ProtocolDialogTheme)
    closeIcon = typedArray.getDrawable(R.styleable.ProtocolDialogTheme_closeIcon)
      ?: AppCompatResources.getDrawable(context, R.drawable.ic_dialog_close)
    background = typedArray.getDrawable(R.styleable.ProtocolDialogTheme_background)
      ?: AppCompatResources.getDrawable(context, R.drawable.bg_white_radius_16)
    titleColor = typedArray.getColor(R.styleable.ProtocolDialogTheme_titleColor, Color.BLACK)
    subLinkSpanColor =
      typedArray.getColor(R.styleable.ProtocolDialogTheme_subLinkSpanColor, Color.parseColor("#FF0660FC"))
    subProtocolTextColor =
      typedArray.getColor(R.styleable.ProtocolDialogTheme_subProtocolTextColor, Color.parseColor("#FF7E7975"))
    buttonBackground = typedArray.getDrawable(R.styleable.ProtocolDialogTheme_buttonBackground)
      ?: ColorDrawable(Color.WHITE)
    buttonTextColor = typedArray.getColor(R.styleable.ProtocolDialogTheme_buttonTextColor, Color.BLACK)
    vipServiceProtocol = typedArray.getString(R.styleable.ProtocolDialogTheme_vipServiceProtocol) ?: ""
    vipRenewalProtocol = typedArray.getString(R.styleable.ProtocolDialogTheme_vipRenewalProtocol) ?: ""
    typedArray.recycle()


    // With both disabled, back presses and outside taps do nothing, so only ivClose and btnNext
    // close the dialog.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    val window = this.window
    if (window != null) {

      window.setWindowAnimations(R.style.show_bottom_in_out)

      // Only the width is forced; the height keeps whatever the window attributes already hold.
      val layoutParams = window.attributes
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
      window.attributes = layoutParams
    }

    viewBinding.let { lean ->
      lean.llContainer.background = background
      lean.ivClose.setImageDrawable(closeIcon)
      lean.tvTitle.setTextColor(titleColor)
      lean.tvSub.setTextColor(subProtocolTextColor)
      lean.btnNext.background = buttonBackground
      lean.btnNext.setTextColor(buttonTextColor)
    }
    bindClickListeners()


    // Subscription products get their notice text once the auto-renew price is known
    if (product.isSubProduct && product.sku.subscribePrice != 0L) {
      // Until that call reports back, tvSub keeps its layout text. A subscribePrice of 0 sends
      // even a subscription product to the fixed text below.
      PaySdkManager.getAutoSubPrice(product.sku, MemberNoticeTextBinder(this))
    } else {
      val bottomProtocolStr =
        "《${context.getString(R.string.string_protocol_vip_service)}》"
      val bottom = context.getString(R.string.str_member_notice_bottom_forever, bottomProtocolStr)
      val spanned = SpannableString(bottom).apply {
        // The span covers the whole bracketed name, including the brackets. For bottom "ab《cd》",
        // the index is 2 and the span ends at 2 + 4 = 6.
        val bottomProtocolIndex = bottom.indexOf(bottomProtocolStr)


        val protocolTextClickListener = ProtocolClickListener(this@MemberNoticeDialog, subLinkSpanColor)
        setSpan(
          protocolTextClickListener,
          bottomProtocolIndex,
          bottomProtocolIndex + bottomProtocolStr.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }


      // A transparent highlight stops the span area from being tinted when tapped. The movement
      // method routes touches on tvSub to its spans.
      viewBinding.tvSub.highlightColor = ContextCompat.getColor(context, R.color.transparent)
      viewBinding.tvSub.text = spanned
      viewBinding.tvSub.movementMethod = LinkMovementMethod.getInstance()
    }
  }


  private fun bindClickListeners() {
    viewBinding.let {
      it.ivClose.setOnClickListener { dismiss() }
      it.btnNext.setOnClickListener {
        // The dialog is dismissed before the callback runs, and whatever the callback returns is
        // ignored.
        dismiss()
        onBtnClick?.invoke()
      }
    }
  }

  /**
   * Resolved against the dialog's context, so the string follows that context's configuration.
   */
  fun getString(@StringRes strRes: Int): String {
    return context.getString(strRes)
  }

}
