package app.subscribe.ui

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.MultProductFragment
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

/**
 * Back key of the login and product pages: kind 0 ALiLoginActivity (cancels the login), kind 1
 * MultProductFragment (exit dialog first, once closing is allowed), kind 2 PlPhoneInputFrag.
 */
class BackPressHandler(private val host: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (host as ALiLoginActivity).apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            1 -> {
                val fragment = host as MultProductFragment
                if (!fragment.mIsCanClose) return
                if (fragment.isShowExitDetainmentDialog()) fragment.tryShowExitDialog() else fragment.activity?.finish()
            }
            else -> (host as PlPhoneInputFrag).activity?.finish()
        }
    }
}
