package com.valrarex.input.about

import androidx.appcompat.widget.SwitchCompat
import com.valrarex.input.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class AboutPagesTest {
    @Test
    fun aboutLeadsToAboutUsAndTheExperiencePlanSwitchIsStored() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<android.view.View>(R.id.about_content_layout).performClick()
        assertEquals(AboutUsActivity::class.java.name, shadowOf(about).nextStartedActivity.component?.className)
        assertTrue(about.isFinishing)

        val plan = Robolectric.buildActivity(UserExperiencePlanActivity::class.java).setup().get()
        plan.findViewById<SwitchCompat>(R.id.user_experience_plan_plan_switch).isChecked = true
        assertTrue(AppPrefs.preferences().getBoolean("experience_plan", false))
    }
}
