/*
 * Wraps one of several deferred UI steps as a no-argument function: kind picks the step, target is
 * the object it acts on and arg is its input, both cast at run time, so a kind paired with the
 * wrong types throws ClassCastException when invoked.
 */
package app.subscribe.ui

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.base.subscribe.module.product.dialog.VipExpireDialog
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.valrarex.input.R
import com.valrarex.input.home.HomeActivity

/** 延迟执行的界面操作，由 kind 区分 */
class DeferredUiAction(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?
) : Function0<Any?> {
    /**
     * Every branch except kind 3 returns Unit; kind 3 returns the CreationExtras it resolves.
     */
    override fun invoke(): Any? = when (kind) {
        0 ->
            {
                val dialog = target as VipExitDetainmentDialog
            dialog.viewBinding.agreementCheckBox.isChecked = true
            dialog.clickPay(dialog.exitProduct, dialog.getPayChannel(arg as ProductEntity))
                Unit
            }
        1 -> {
            val f = target as MultProductFragment
            f.viewBinding.recyclerView.layoutManager = f.getProductLayoutManager(arg as List<ProductEntity>)
            // Clearing the adapter before attaching it again makes the list rebind its items under
            // the layout manager just set.
            f.viewBinding.recyclerView.adapter = null
            f.viewBinding.recyclerView.adapter = f.productAdapter
            Unit
        }
        2 -> {
            val a = target as HomeActivity
            a.loadRewardedAd(arg as String)
            Unit
        }
        // Uses the target supplier's extras; if the target is null or returns null, it falls back
        // to the activity's default extras.
        3 -> (target as (() -> CreationExtras?)?)?.invoke()?: (arg as ComponentActivity).defaultViewModelCreationExtras
        4 -> {
            (target as ((VipExpireDialog) -> Unit)?)?.invoke(arg as VipExpireDialog)
            Unit
        }
        else -> {
            (target as AppCompatTextView).apply {
                // Any kind other than 0 to 4 lands here, re-enabling the text view and restoring
                // its resend text.
                isEnabled = true
                val args = arg as PlVerifyInputFrag
                // 未指定文案时使用默认字符串资源
                setText(args.getString(args.countDownTextResId ?: R.string.pl_send_code_again))
            }
            Unit
        }
    }
}
