/*
 * Shows CustomerServiceDialog in a bare FragmentActivity and reads the number in its footer view.
 * It then taps the tertiary view and expects the dialog's fragment to be gone from the fragment
 * manager.
 */
package app.support.dialog

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerServiceDialogTest {
    @Test
    fun showsThePhoneNumberAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CustomerServiceDialog()
        dialog.show(activity.supportFragmentManager, "cs")
        // show() commits a fragment transaction, so the main looper is idled before the binding is
        // read.
        ShadowLooper.idleMainLooper()
        val b = dialog.userCustomerServiceBinding
        assertEquals("400-000-0000", (b.footerView as TextView).text.toString())
        b.tertiaryView.performClick()
        // Dismissal is also a transaction, so the looper is idled again before the tag is looked
        // up.
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("cs"))
    }
}
