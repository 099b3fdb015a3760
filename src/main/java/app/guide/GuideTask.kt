package app.guide

import android.app.Activity
import com.valrarex.input.guide.GuideInputSettingActivity
import listener.SpeechListener

/**
 * Hears the guide screens' spoken step (DispatchRunnable types 23 and 24). Kind 0, the input
 * settings guide: once the step has been spoken, its callback (mode 1) gets false and schedules
 * the tips task.
 */
class GuideTask(private val activity: Activity, private val kind: Int) : SpeechListener {
    override fun onFinished() {
        if (kind == 0) {
            GuideSettingCallback(activity as GuideInputSettingActivity, 1).invoke(false)
        }
    }
}
