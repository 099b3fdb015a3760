package com.base.subscribe

/** The host's init hooks that SubInitManager calls after the pay SDK is set up. */
interface InitListener {
    fun initOaId()

    fun initAntiFraud()
}
