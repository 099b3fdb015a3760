/*
 * Click listener that closes the reading guide screen; both branches of the mode switch call
 * finish, so the mode value never changes the outcome.
 */
package app.guide

import android.view.View
import com.valrarex.input.guide.GuideOpenClickReadingActivity

/**
 * Кнопки экрана [GuideOpenClickReadingActivity], закрывающие его.
 * Оба режима ([mode]) завершают activity.
 */
class GuideReadingFinishListener(
    private val activity: GuideOpenClickReadingActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any mode other than 0, including negative values, takes the else branch.
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
