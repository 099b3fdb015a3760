/*
 * An action bound to a HomeActivity and picked by kind. A kind of 0 calls launchCoroutine and
 * shows a failure toast; any other value loads a rewarded ad tagged with the popups position.
 */
package home.ads

import android.widget.Toast
import com.valrarex.input.home.HomeActivity

internal class ToastOrPopupAction(
    @JvmField
    val activity: HomeActivity,
    @JvmField
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        val activity = activity
        when (kind) {
            0 -> {
                activity.launchCoroutine()
                Toast.makeText(activity, "拉取信息失败", Toast.LENGTH_SHORT).show()
            }

            else -> activity.loadRewardedAd("RewardedAD_state_popups")
        }
    }
}
