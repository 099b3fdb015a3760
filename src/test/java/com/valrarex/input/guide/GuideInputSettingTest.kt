package com.valrarex.input.guide

import android.provider.Settings
import app.guide.GuideSettingCallback
import com.valrarex.input.requester.model.Materials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuideInputSettingTest {
    @Test
    fun stepOneOpensTheInputMethodSettingsWithTheHintOnTop() {
        val activity = Robolectric.buildActivity(GuideInputSettingActivity::class.java).setup().get()
        val b = activity.guideInputSettingActivityBinding
        // The keyboard is not enabled yet: only step one can be tapped.
        assertTrue(b.stepOneButton.isEnabled)
        assertFalse(b.stepTwoButton.isEnabled)

        b.stepOneButton.performClick()
        val shadow = shadowOf(activity)
        // nextStartedActivity pops the most recent start first: the hint screen opens above the settings.
        assertEquals(GuideOpenInputKeyboardActivity::class.java.name, shadow.nextStartedActivity.component?.className)
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadow.nextStartedActivity.action)
        assertTrue(activity.showTipsDialog)
    }

    @Test
    fun materialsWithNoGuideVideoShowTheNetworkToast() {
        val activity = Robolectric.buildActivity(GuideInputSettingActivity::class.java).setup().get()
        // The server's materials as the video button's request hands them on, with an empty guide list.
        GuideSettingCallback(activity, 0).invoke(Materials(null, null, emptyList(), null, null, null))
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
