package com.tools.pay

/**
 * Pay funnel events (pay_suc, pay_wx_cancel ...): written to the SDK log.
 */
object PayEvents {
    fun report(event: String) {
        Logger2.log("event $event")
    }

    fun track(event: String) = report(event)
}
