package com.base.subscribe

import com.base.subscribe.bean.UserInfo
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The membership pages' view of the signed-in user, kept by the pay SDK.
 */
object UserManager {
    private val scope = MainScope()

    private fun toUserInfo(user: User?): UserInfo? = user?.let {
        UserInfo(
            it.id, it.bizId, it.name, it.nickName, it.avatar,
            if (it.isVip()) 1 else 0, if (it.isForeverVip()) 1 else 0,
            it.vipExpireTimeTimestamp, it.paymentThirdPlatformUserId
        )
    }

    fun getLocalUserInfo(): UserInfo? = toUserInfo(PaySdk.userFlow.value)

    fun isLogin(): Boolean = PaySdk.isLogin

    fun isVip(): Boolean = PaySdk.isVip

    fun isForeverVip(): Boolean = PaySdk.userFlow.value?.isForeverVip() == true

    fun vipExpireTimeTimestamp(): Long = PaySdk.userFlow.value?.vipExpireTimeTimestamp ?: 0L

    /** Queries the user from the backend; the callback gets null when that fails. */
    fun fetchUserInfo(callback: ((UserInfo?) -> Unit)?) {
        scope.launch {
            val user = runCatching { PaySdk.queryUser() }.getOrNull()
            callback?.invoke(toUserInfo(user))
        }
    }

    /** Keeps the user a login returned and hands it on. */
    fun updateUserInfo(user: User?, callback: ((UserInfo?) -> Unit)?) {
        if (user != null) (PaySdk.userFlow as? MutableStateFlow<User?>)?.value = user
        callback?.invoke(toUserInfo(user))
    }

    suspend fun logout(): Boolean = runCatching { PaySdk.logout() }.getOrDefault(false)
}
