package com.tools.pay

import com.tools.pay.entity.User

/**
 * Told once the SDK's first load (products and user) has finished.
 */
interface InitListener {
    fun onInit(success: Boolean)

    fun onInitComplete(success: Boolean, user: User?) = onInit(success)
}
