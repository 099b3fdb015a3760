/*
 * Callbacks reporting a login's start, its possibly null user, or an error.
 */
package com.tools.pay

import com.tools.pay.entity.User

interface LoginListener {
    fun onStart()
    fun onSuccess(user: User?)
    fun onError(code: Int, messageInfo: String, message: String)
}
