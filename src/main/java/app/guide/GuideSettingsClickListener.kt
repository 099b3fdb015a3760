/*
 * Handles the buttons of the input-setting screen, with the branch chosen by mode. Mode 0 needs a
 * validated network and launches a CollectFlowBlock wrapping a mode-0 GuideSettingCallback on the
 * activity's lifecycle scope. Mode 1 opens the system input method settings, starts the keyboard
 * guide screen and sets a flag on the activity. Every other mode shows the input method picker.
 */
package app.guide

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineHelper
import app.download.NetworkUtils
import app.coroutine.flow.CollectFlowBlock
import com.valrarex.input.guide.GuideInputSettingActivity
import com.valrarex.input.guide.GuideOpenInputKeyboardActivity

/**
 * Обработчик кнопок экрана настройки ввода [GuideInputSettingActivity]:
 * - mode 0: загрузить материалы и открыть обучающее видео (если есть сеть);
 * - mode 1: открыть системные настройки способов ввода;
 * - иначе: показать системный выбор способа ввода.
 */
class GuideSettingsClickListener(
    internal val activity: GuideInputSettingActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // When there is no validated network, nothing is launched and only the toast in
                // the else branch appears.
                if (NetworkUtils.isNetworkValidated()) {
                    CoroutineHelper.launch(
                        activity.lifecycleScope,
                        null,
                        null,
                        CollectFlowBlock(GuideSettingCallback(activity, 0), null),
                        3,
                    )
                } else {
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> { // 去设置
                // The system settings screen is requested first and the keyboard guide screen
                // second, in two back-to-back starts.
                activity.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))

                activity.startActivity(
                    Intent(activity, GuideOpenInputKeyboardActivity::class.java)
                )
                // Set only on this branch, after both activities are started; the other modes
                // leave the flag as it is.
                activity.showTipsDialog = true
            }
            else -> { // 选择输入法
                // This is the same picker call as mode 0 of GuideInputPickerRunnable, but it runs
                // at once on the click instead of being posted.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showInputMethodPicker()
            }
        }
    }
}
