/*
 * Hosts a HomeCoursePlayFragment. The course title and video URL are read from the launching
 * intent and passed to the fragment, which is then placed in the activity's content container.
 */
package com.valrarex.input.course

import android.os.Bundle
import com.valrarex.input.R
import app.homecourse.HomeCoursePlayFragment
import v4.BaseActivity

class HomeCoursePlayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_course_play)
        // getStringExtra returns null for a missing extra, and the value is handed to the fragment
        // unchanged.
        val title = intent.getStringExtra("course_title")
        val videoUrl = intent.getStringExtra("VIDEO_URL")
        val fragment = HomeCoursePlayFragment()

        fragment.title = title
        fragment.videoUrl = videoUrl
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment the container holds, including one restored from
        // savedInstanceState.
        transaction.replace(R.id.content_home_course_play_activity, fragment)
        transaction.commit()
    }
}
