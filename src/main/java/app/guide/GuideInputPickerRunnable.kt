package app.guide

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.valrarex.input.guide.GuideInputSettingActivity

/**
 * Отложенные действия экрана [GuideInputSettingActivity]:
 * - mode 0: показать системный выбор способа ввода;
 * - mode 1: произнести подсказку второго шага; если TTS есть, но озвучка
 *   не началась, повторить через 200 мс.
 */
class GuideInputPickerRunnable(
    private val activity: GuideInputSettingActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showInputMethodPicker()
            }
            else -> {
                // With no TTS, nothing is spoken and no retry is posted. While speak returns
                // false, this same runnable reposts itself every 200 ms, with no retry limit.
                if (activity.getPresenter().tts != null &&
                    !activity.getPresenter().speak(
                        "第二步 切换到语音手写输入法",
                        null,
                    )
                ) {
                    activity.handler.postDelayed(this, 200L)
                }
            }
        }
    }
}
