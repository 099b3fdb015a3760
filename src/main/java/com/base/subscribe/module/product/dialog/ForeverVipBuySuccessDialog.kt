/*
 * Shows a confirmation dialog after a forever-membership purchase and runs one caller-supplied
 * action when it closes. The order of use is newInstance, an optional setThemeStyle, then
 * showDialog, which stores the action and adds the fragment tagged with its class name.
 * onCreateView inflates the layout in the chosen theme and sets only the title. Both the button
 * and any other dismissal reach onDismiss, which hands the stored action over exactly once.
 */
package com.base.subscribe.module.product.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.subscribe.ui.DialogForeverVipBuySuccessBinding
import com.base.subscribe.R

/** A forever membership was bought: the button (or closing) dismisses it and runs the caller's action once. */
class ForeverVipBuySuccessDialog : DialogFragment() {

    companion object {
        fun newInstance(): ForeverVipBuySuccessDialog = ForeverVipBuySuccessDialog()
    }

    /**
     * Read only in onCreateView, so a later setThemeStyle does not restyle a view that already
     * exists.
     */
    private var themeStyle = R.style.ProductDialog
    private var onClose: (() -> Any?)? = null

    fun setThemeStyle(style: Int) {
        themeStyle = style
    }

    fun showDialog(manager: FragmentManager, onClose: (() -> Any?)?) {
        this.onClose = onClose
        show(manager, ForeverVipBuySuccessDialog::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val themed = inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeStyle))
        val binding = DialogForeverVipBuySuccessBinding.inflate(themed, container, false)
        binding.tvTitle.setText(R.string.str_forever_vip_buy_success_title)
        binding.btn.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing before invoking means a second onDismiss call sees null and does nothing.
        val action = onClose
        onClose = null
        action?.invoke()
    }
}
