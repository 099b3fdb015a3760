package app.config2

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the phone page's "get code": requests the SMS code for loginPhone. */
class SendVerifyCodeTask(
    private val frag: PlPhoneInputFrag,
    private val loginPhone: String?,
    private val extraPhone: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = frag.sendVerifyCode(loginPhone.orEmpty(), extraPhone)
}
