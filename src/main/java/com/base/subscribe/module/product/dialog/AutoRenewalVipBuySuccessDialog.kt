/*
 * Shows a confirmation dialog after an auto-renewing membership purchase and runs one
 * caller-supplied action when the dialog goes away. The caller builds it with newInstance, may
 * call setThemeStyle before it is shown, then calls showDialog, which stores the action and adds
 * the fragment under its class name as tag. onCreateView inflates the layout under the chosen
 * theme and fills the title and info text. The button only dismisses, so every way of closing ends
 * in onDismiss, which runs the stored action.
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
import app.subscribe.ui.DialogAutoVipBuySuccessBinding
import com.base.subscribe.R

/** An auto-renew membership was bought: the button (or closing) dismisses it and runs the caller's action once. */
class AutoRenewalVipBuySuccessDialog : DialogFragment() {

    companion object {
        fun newInstance(): AutoRenewalVipBuySuccessDialog = AutoRenewalVipBuySuccessDialog()
    }

    private var themeStyle = R.style.ProductDialog
    /**
     * Kept only in memory: a fragment the system recreates starts with null here, so no action
     * runs for it.
     */
    private var onClose: (() -> Any?)? = null

    /**
     * Takes effect only if called before onCreateView, because the theme is read there when the
     * layout is inflated.
     */
    fun setThemeStyle(style: Int) {
        themeStyle = style
    }

    fun showDialog(manager: FragmentManager, onClose: (() -> Any?)?) {
        this.onClose = onClose
        show(manager, AutoRenewalVipBuySuccessDialog::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val themed = inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeStyle))
        val binding = DialogAutoVipBuySuccessBinding.inflate(themed, container, false)
        binding.tvTitle.setText(R.string.str_auto_vip_buy_success_title)
        binding.tvInfo.setText(R.string.str_auto_vip_buy_success_info)
        binding.btn.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The field is cleared before the action runs, so a repeated dismiss callback finds null
        // and cannot run the action twice.
        val action = onClose
        onClose = null
        action?.invoke()
    }
}
