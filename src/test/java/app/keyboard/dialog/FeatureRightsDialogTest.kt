package app.keyboard.dialog

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeatureRightsDialogTest {
    @Test
    fun explainsTheFeatureAndOffersSubscribeWithoutAdRights() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Today's incentive-ad rights are used up.
        host.application.getSharedPreferences("ad_cfg", Context.MODE_PRIVATE).edit()
            .putInt("incentive_ad_number", 0).commit()
        val dialog = FeatureRightsDialog(host, 4)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("友聊话术", dialog.rightsFeatType.text.toString())
        assertEquals(View.VISIBLE, dialog.subscribeBtn.visibility)
        assertEquals(View.GONE, dialog.adContent.visibility)
        dialog.close.performClick()
        assertFalse(dialog.isShowing)
    }
}
