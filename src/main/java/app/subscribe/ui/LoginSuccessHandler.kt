package app.subscribe.ui

import android.app.Activity
import android.widget.Toast
import com.base.subscribe.R
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.login.ALiLoginActivity

// Shows the login success toast and closes the activity with RESULT_OK.
internal class LoginSuccessHandler(private val activity: ALiLoginActivity) : (UserInfo?) -> Unit {
    /**
     * The user argument is never read, so any callback counts as success, even with null.
     */
    override fun invoke(user: UserInfo?) {
        Toast.makeText(activity, R.string.str_login_suc, Toast.LENGTH_SHORT).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
