/*
 * Handles two kinds of callback for the course list fragment. Kind 0 is a card click: it receives
 * a HomeCourse, reports an analytics event and opens the playback activity. Any other kind
 * receives loaded Materials and pushes their tutorial video list into both the fragment's course
 * field and its adapter.
 */
package app.homecourse

import android.content.Intent
import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper
import com.valrarex.input.course.HomeCoursePlayActivity
import com.valrarex.input.course.model.HomeCourse
import com.valrarex.input.requester.model.Materials

class HomeCourseCallback(
    private val fragment: HomeCourseFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as HomeCourse).let { course ->
                    val event = AnalyticsEvent.COURSE_PLAY
                    // The source value is one of two fixed labels, picked by whether the shared
                    // view model's courseSource equals keyboard.
                    event.send(
                        mapOf(
                            "type" to course.name,
                            "source" to if (fragment.viewModel.value.courseSource == "keyboard") "键盘" else "页面"
                        )
                    )
                    CoroutineHelper.track(event)
                    val title = course.name
                    val videoUrl = course.url
                    // requireContext throws once the fragment is detached, so a click that arrives
                    // after detachment is dropped instead of crashing.
                    if (fragment.isAdded) {
                        val intent = Intent(fragment.requireContext(), HomeCoursePlayActivity::class.java)
                        intent.putExtra("course_title", title)
                        intent.putExtra("VIDEO_URL", videoUrl)
                        fragment.startActivity(intent)
                    }
                }
            }

            else -> {
                (p1 as Materials?)?.let { materials ->
                    materials.tutorialVideoList?.let { courses ->
                        fragment.courses = courses
                        // If the adapter does not exist yet, only fragment.courses changes, and
                        // onViewCreated later builds the adapter from that list. A null Materials
                        // or a null video list leaves both untouched.
                        fragment.adapter?.let { adapter ->
                            adapter.courses = courses
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
