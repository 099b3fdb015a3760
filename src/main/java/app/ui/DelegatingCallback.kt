/*
 * Adapts a single owner object to many callback interfaces. Each override casts owner to the type
 * that interface needs, so an instance only serves the interface that matches the owner it was
 * built with. kind picks the branch in handleResult, is passed to the transition listener in
 * invoke, and is the sheet state set in perform.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.mlkit.vision.digitalink.RecognitionCandidate
import com.valrarex.input.permission.PermissionRequestTransparencyActivity
import app.async.AsyncResult
import app.async.ResultListener
import app.asyncutil.AsyncResults
import app.net.ResultCallback
import app.permission.PermissionGrantHandler
import app.recognition.RecognitionOutcome
import app.candidates.CandidateBuffer
import app.speech2.InkRecognitionTask
import app.speech3.Candidate
import app.speech3.CandidateList
import app.speech3.TextCommitter
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

public class DelegatingCallback(
    public val owner: Any,
    public val kind: Int
) : ResultCallback, AccessibilityViewCommand,
    OnApplyWindowInsetsListener, ResultListener,
    ActivityResultCallback<Any?>, EventListener.Factory, EventSource.Factory {

    /**
     * Wraps the OkHttpClient held in owner in a new event-source factory on every call and
     * delegates to it.
     */
    override fun newEventSource(request: Request, listener: EventSourceListener): EventSource {
        return EventSources.createFactory(owner as OkHttpClient).newEventSource(request, listener)
    }

    /**
     * Passes the TransitionItem in owner, together with kind, to the listener supplied as param.
     */
    override fun invoke(param: Any?) {
        val item = owner as TransitionItem
        (param as TransitionListener).onTransition(item, kind)
    }

    /**
     * Kind 1 treats result as a list of recognition candidates. Any other kind treats it as the
     * RecognitionOutcome for the InkRecognitionTask in owner.
     */
    override fun handleResult(result: Any?): AsyncResult {
        when (kind) {
            1 -> {
                // Commits the best candidate and publishes the whole candidate list.
                val committer = owner as TextCommitter
                val candidates = result as List<RecognitionCandidate>
                // An empty list commits nothing and leaves the shared buffer unchanged, and the
                // method still completes with null.
                if (candidates.isNotEmpty()) {
                    val items = ArrayList<Candidate>()
                    committer.commitText(candidates[0].text)
                    for ((index, candidate) in candidates.withIndex()) {
                        items.add(Candidate(candidate.text, index))
                    }
                    // The shared buffer is cleared first, so it holds only this result's
                    // candidates, each tagged with its rank. For example, the third candidate gets
                    // index 2.
                    val buffer = CandidateBuffer.candidates
                    buffer.clear()
                    buffer.addAll(items)
                    committer.showCandidates(CandidateList(items, 3))
                }
                return AsyncResults.completed(null)
            }

            else -> {
                val task = owner as InkRecognitionTask
                val outcome = result as RecognitionOutcome
                // Candidates pass on only when the task is not cancelled and the outcome is
                // non-empty. delivered is set before the result completes, and every other case
                // completes with null.
                return if (!task.cancelled.get() && !outcome.candidates.isEmpty()) {
                    val candidates = outcome.candidates
                    task.delivered.set(true)
                    AsyncResults.completed(candidates)
                } else {
                    AsyncResults.completed(null)
                }
            }
        }
    }

    override fun onActivityResult(callbackResult: Any?) {
        // The activity finishes whether or not permission was granted, and only a grant reaches
        // PermissionGrantHandler.
        val activity: Activity = owner as PermissionRequestTransparencyActivity
        val granted = callbackResult as Boolean
        if (granted) {
            PermissionGrantHandler.instance.onPermissionGranted(activity)
        }
        activity.finish()
    }

    override fun perform(view: View, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        // kind is the sheet state this accessibility action moves to.
        (owner as SideSheetBehavior<*>).setState(kind)
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Moves the ConstraintLayout below the system window's top inset; for example, a 63-pixel
        // inset gives topMargin 63. It returns the same insets object without consuming it.
        val target: View = owner as ConstraintLayout
        val params = target.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.systemWindowInsetTop
        target.layoutParams = params
        return insets
    }

    /**
     * Every call gets the same EventListener from owner, whatever the Call is.
     */
    override fun create(call: Call): EventListener = owner as EventListener
}
