package app.home

import android.view.View
import com.base.subscribe.SubPush

internal class UnreadCountUpdater(
    private val fragment: HomeMineFragment
) {
    suspend fun update() {
        val count = SubPush.getUnReadCount()
        val host = fragment
        host.requireBinding().notificationCount.visibility =
            if (count > 0) View.VISIBLE else View.GONE
        host.requireBinding().notificationCount.text =
            count.toString()
    }
}
