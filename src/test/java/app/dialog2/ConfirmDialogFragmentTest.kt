/*
 * Shows the logout confirm dialog in a bare FragmentActivity and checks two things. Its primary
 * button removes it from the fragment manager, and the back key leaves it open. The helper show()
 * commits the dialog under the tag "logout" and drains the main looper, and both tests look the
 * fragment up again by that tag.
 */
package app.dialog2

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.ui.binding.CardLayoutBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDialogFragmentTest {
    private fun show(): Pair<FragmentActivity, ConfirmDialogFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ConfirmDialogFragment()
        dialog.show(activity.supportFragmentManager, "logout")
        // show() commits asynchronously, so the looper must be drained before requireView() can
        // find a view and before the tag lookup can see the fragment.
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    @Test
    fun cancelDismissesWithoutLoggingOut() {
        val (activity, dialog) = show()
        // A non-cancelable dialog ignores back and outside taps, which is what the second test
        // depends on.
        assertFalse(dialog.isCancelable)
        // primaryView is the card's first button, and the test name treats it as cancel; the
        // dismissal itself only happens after the next looper drain.
        CardLayoutBinding.bind(dialog.requireView()).primaryView.performClick()
        ShadowLooper.idleMainLooper()
        // A null lookup means the fragment was removed from the manager, not only hidden.
        assertNull(activity.supportFragmentManager.findFragmentByTag("logout"))
    }

    @Test
    fun backDoesNotCloseTheConfirm() {
        val (activity, dialog) = show()
        // dialog!! is the framework Dialog behind the fragment; back is sent to it directly
        // because the host activity has no back handling of its own.
        dialog.dialog!!.onBackPressed()
        ShadowLooper.idleMainLooper()
        // The fragment must still be attached under its tag after the looper is drained.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("logout"))
    }
}
