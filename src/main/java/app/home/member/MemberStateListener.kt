package app.home.member

import com.valrarex.input.member.activity.HomeMemberActivity

/** When the read-aloud of a product ends, hides the speaking badge of the product that was read. */
class MemberStateListener(private val activity: HomeMemberActivity) : () -> Unit {
    override fun invoke() {
        activity.productViewHolder?.showRightBadge(false)
    }
}
