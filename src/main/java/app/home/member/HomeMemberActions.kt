/*
 * Runs one step of the member page's loading-dialog flow, picked by actionId, as a no-argument
 * function object that can be passed wherever a () -> Unit callback is expected. Every branch
 * works on the dialog stored in the activity's productDialog field, so separate instances share
 * one dialog: an instance built with 0 shows it and a later one built with 1 dismisses that same
 * dialog.
 */
package app.home.member

import android.widget.Toast
import app.config2.CommonUtils2
import app.dialog2.AutoDismissDialogFragment
import com.valrarex.input.member.activity.HomeMemberActivity

/**
 * 会员页加载弹窗的动作：0 显示，1 关闭，其余提示视频加载失败并关闭
 */
class HomeMemberActions(
    private val activity: HomeMemberActivity,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        performAction()
    }

    private fun performAction() {
        when (actionId) {
            0 -> {
                // 显示
                if (activity.productDialog == null) {
                    // The dialog is created only on first show and kept on the activity, so later
                    // show and dismiss actions reach this same instance.
                    activity.productDialog = AutoDismissDialogFragment()
                }
                activity.productDialog?.let {
                    with(CommonUtils2) { it.showLoadingDialog(activity.supportFragmentManager) }
                }
            }

            1 -> {
                // 关闭
                activity.productDialog?.let {
                    with(CommonUtils2) { it.dismissDialogSafely(activity.supportFragmentManager) }
                }
            }

            else -> {
                // Any id other than 0 or 1, for example 2 or -1, lands here: the failure toast is
                // shown and then the dialog is dismissed as in case 1.
                Toast.makeText(activity, "视频加载失败，请重试", Toast.LENGTH_SHORT).show()
                activity.productDialog?.let {
                    with(CommonUtils2) { it.dismissDialogSafely(activity.supportFragmentManager) }
                }
            }
        }
    }
}
