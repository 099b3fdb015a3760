/*
 * Checks how DispatchRunnable acts on its first argument. Kind 2 re-enables the given view and
 * kind 3 runs the given Runnable. An unknown kind resumes the given continuation with the second
 * argument as its failure.
 */
package app.tasks

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DispatchRunnableTest {
    @Test
    fun type2EnablesTheClickedViewAgain() {
        val view = View(ApplicationProvider.getApplicationContext<Application>())
        // The view starts disabled, so the assertion proves that run() enabled it.
        view.isEnabled = false
        DispatchRunnable(2, Any(), view).run()
        assertTrue(view.isEnabled)
    }

    @Test
    fun type3RunsItsTask() {
        var ran = 0
        // The counter shows that the task ran exactly once.
        DispatchRunnable(3, Any(), Runnable { ran++ }).run()
        assertEquals(1, ran)
    }

    @Test
    fun unknownTypeResumesTheContinuationWithOwnerAsFailure() {
        var got: Result<Any?>? = null
        val cont = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { got = result }
        }
        val error = IllegalStateException("boom")
        // 99 matches no known kind, so the exception passed as the owner comes back through
        // resumeWith as a failed Result.
        DispatchRunnable(99, error, cont).run()
        assertEquals(error, got!!.exceptionOrNull())
    }
}
