/*
 * Runs a navigation action on the owner fragment's activity and does nothing unless it is a
 * HomeActivity. Kind 0 shows its exit dialog with an empty string, and other kinds open the member
 * activity with "speech_script_banner".
 */
package app.dialogue

import com.valrarex.input.home.HomeActivity

class HomeActivityAction(
    val owner: QuaroNixSearchFragment,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = owner.activity as? HomeActivity
                activity?.showExitDialog("")
            }
            else -> {
                val activity = owner.activity as? HomeActivity
                if (activity != null) {
                    HomeActivity.openMemberActivity(activity, "speech_script_banner")
                }
            }
        }
    }
}
