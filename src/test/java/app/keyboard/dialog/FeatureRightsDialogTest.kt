/*
 * Taps voice-panel rows on the keyboard test harness as a non-member and checks the rights dialog
 * that opens. The label names the feature, subscribe is shown, and the ad option is hidden because
 * the day's incentive-ad count is set to zero first. tapRow() takes a selector for the row view,
 * and each test passes a different row.
 */
package app.keyboard.dialog

import android.content.Context
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.Keyboard
import testing.PHONE
import testing.screenshot
import testing.click

/** B11: a non-member tapping a voice-panel row is told which member feature it is, with a way to subscribe. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeatureRightsDialogTest {
    private fun tapRow(row: (Keyboard) -> View): FeatureRightsDialog {
        val kb = Keyboard()
        // Today's incentive-ad rights are used up.
        kb.host.application.getSharedPreferences("ad_cfg", Context.MODE_PRIVATE).edit()
            .putInt("incentive_ad_number", 0).commit()
        screenshot(kb.view, "voice-panel")
        kb.tap(row(kb))
        // Casting the latest dialog fails the test if the tap opened some other dialog or none.
        return ShadowDialog.getLatestDialog() as FeatureRightsDialog
    }

    @Test
    fun readAloudRowExplainsReadAloudAndOffersSubscribeWithoutAdRights() {
        val dialog = tapRow { it.view.binding.voiceCfg.binding.ttsArea }
        assertEquals("播报", dialog.rightsFeatType.text.toString())
        assertEquals(View.VISIBLE, dialog.subscribeBtn.visibility)
        // With no incentive-ad rights left, the ad route is gone and only subscribe stays.
        assertEquals(View.GONE, dialog.adContent.visibility)
        screenshot(dialog.close, "rights-dialog")
        click(dialog.close)
        // Close must dismiss the dialog, not only hide its content.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun clickReadingRowExplainsClickReading() {
        val dialog = tapRow { it.view.binding.voiceCfg.binding.clickReadingArea }
        assertEquals("点读", dialog.rightsFeatType.text.toString())
    }
}
