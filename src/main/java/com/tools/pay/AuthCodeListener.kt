/*
 * Callbacks reporting an auth-code request's start, its code, or an error.
 */
package com.tools.pay

interface AuthCodeListener {
    fun onStart()
    fun onSuccess(code: String)
    fun onError(code: Int, messageInfo: String, message: String)
}
