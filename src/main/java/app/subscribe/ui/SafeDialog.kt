/*
 * Base dialog whose final show() does nothing when its Activity context is finishing or destroyed
 * and swallows BadTokenException; a non-Activity context skips the state check.
 */
package app.subscribe.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.WindowManager

/** 宿主 Activity 已结束或销毁时不再显示的对话框 */
abstract class SafeDialog(val ctx: Context, themeResId: Int) : Dialog(ctx, themeResId) {

    final override fun show() {
        val activity = ctx as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // 窗口令牌失效时忽略
        }
    }
}
