package com.base.subscribe.module.product

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

/** A click listener whose kind picks the action. 1: the phone login page's Alipay login button. */
class ProductClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> PlPhoneInputFrag.onAliLoginClick(view)
        }
    }
}
