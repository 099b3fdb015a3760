package app.subscribe.ui

import com.base.subscribe.dialog.LoadDialog
import com.base.subscribe.module.product.SingleProductFragment

// Deferred actions of SingleProductFragment, chosen by step; the last one creates its loading dialog.
internal class SingleProductAction(private val fragment: SingleProductFragment, private val step: Int) : () -> Any {
    override fun invoke(): Any {
        return when (step) {
            // The check box is selected only when the binding exists; goPay runs either way.
            0 -> { fragment.mBinding?.ivAgree?.isSelected = true; fragment.goPay(); Unit }
            1 -> { fragment.initData(true); Unit }
            // Steps 2 and 3 both finish the host activity.
            2 -> fragment.requireActivity().finish()
            3 -> fragment.requireActivity().finish()
            else -> LoadDialog(fragment.requireActivity())
        }
    }
}
