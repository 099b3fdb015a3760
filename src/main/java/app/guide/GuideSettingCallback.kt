package app.guide

import android.content.Intent
import android.widget.Toast
import com.valrarex.input.course.HomeCoursePlayActivity
import com.valrarex.input.guide.GuideInputSettingActivity
import com.valrarex.input.requester.model.Materials

/**
 * Обратные вызовы экрана [GuideInputSettingActivity]:
 * - mode 0: получает [Materials] и открывает первое обучающее видео;
 * - иначе: получает результат озвучки; если он ложный и TTS не говорит,
 *   через 5 секунд запускает отложенную задачу экрана.
 */
class GuideSettingCallback(
    private val activity: GuideInputSettingActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null Materials or a null guideVideoList gives a null course and a toast. An
                // empty list also gives a null course and a toast.
                val materials = value as Materials?
                val course = materials?.guideVideoList?.firstOrNull()
                if (course == null) {
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
                } else {
                    val title = course.name
                    val url = course.url
                    val intent = Intent(activity, HomeCoursePlayActivity::class.java).apply {
                        putExtra("course_title", title)
                        putExtra("VIDEO_URL", url)
                    }
                    activity.startActivity(intent)
                }
            }
            else -> {
                // Any value in this mode is cast to Boolean. Only false can schedule the delayed
                // task.
                if (!(value as Boolean)) {
                    val tts = activity.getPresenter().tts
                    // A null tts counts as not speaking. Nothing is posted while speech is
                    // running.
                    if (tts == null || !tts.isSpeaking) {
                        // The pending task runs after 5000 ms, or 5 s.
                        activity.handler.postDelayed(activity.pendingRunnable, 5000L)
                    }
                }
            }
        }
    }
}
