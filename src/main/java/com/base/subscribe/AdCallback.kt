package com.base.subscribe

/** The rewarded-ad button of a VIP dialog. */
interface AdCallback {
    fun onAdButtonClick()
}
