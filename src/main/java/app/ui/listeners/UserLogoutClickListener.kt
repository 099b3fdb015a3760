/*
 * Handles logout-screen clicks: kind 0 closes the screen, and any other kind asks UserSession to
 * log out.
 */
package app.ui.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.subscribe.ui.MultiActionLambda
import app.user.session.UserSession
import com.valrarex.input.about.UserLogoutActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserLogoutClickListener(
    private val activity: UserLogoutActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.finish();
            }

            else -> {
                val hasThirdPartyPayment = UserSession.hasThirdPartyPayment();

                // Without a stored, non-blank third-party payment id, the tap does nothing.
                if (!hasThirdPartyPayment) {
                    return;
                }

                // logout suspends and switches to Main itself for its UI work, so it starts on IO
                // in the activity's lifecycle scope.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    UserSession.logout(activity, MultiActionLambda(activity, 11));
                }

            }

        }

    }
}
