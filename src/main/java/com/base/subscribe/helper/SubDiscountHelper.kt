package com.base.subscribe.helper

import android.view.View

/** The discount offer shown on the member page: a tap on its close view hides the offer. */
class SubDiscountHelper {
    companion object {
        @JvmStatic
        fun handleClick(offerView: View, helper: SubDiscountHelper, clicked: View) {
            offerView.visibility = View.GONE
        }
    }
}
