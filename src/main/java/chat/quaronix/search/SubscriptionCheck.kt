/*
 * Returns true for positions 0 and 1, and otherwise the session's isVipOrTrialActive result;
 * SUBSCRIPTION_CHECK is a shared instance.
 */
package chat.quaronix.search

import app.user.session.UserSession

/**
 * 订阅校验，大于等于 2 的都需要校验是否为订阅用户
 */
class SubscriptionCheck : (Int) -> Boolean {

    companion object {

        val SUBSCRIPTION_CHECK = SubscriptionCheck()
    }

    override fun invoke(position: Int): Boolean {
        return if (position < 2) true else UserSession.isVipOrTrialActive()
    }
}
