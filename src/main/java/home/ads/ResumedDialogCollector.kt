/*
 * Each time the activity reaches RESUMED, this dismisses any loadingDialog through CommonUtils2
 * and then nulls the field. collect suspends until the lifecycle is destroyed, so it must run
 * inside a coroutine.
 */
package home.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.config2.CommonUtils2
import com.valrarex.input.home.HomeActivity

/**
 * 在 RESUMED 生命周期内自动关闭 [HomeActivity.loadingDialog]。
 */
class ResumedDialogCollector(private val activity: HomeActivity) {

    suspend fun collect() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.loadingDialog?.let {
                with(CommonUtils2) { it.dismissDialogSafely(activity.supportFragmentManager) }
            }
            activity.loadingDialog = null
        }
    }
}
