/*
 * Serves the note login activity in two modes. Mode 0 closes it with no exit animation and returns
 * Unit. Any other mode inflates its layout and returns a NoteLoginBinding. Callers get Any and
 * must cast it to the type their mode returns.
 */
package app.config2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.valrarex.input.R

class PlNoteLoginLambda(
    private val activity: PlNoteLoginActivity,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                activity.finish()
                activity.overridePendingTransition(0, 0)
                return Unit
            }
            else -> {
                // The layout is inflated with a null parent and is not attached, so the caller
                // decides where the root goes.
                val view = activity.layoutInflater.inflate(
                    R.layout.activity_pl_note_login, null, false
                )

                // Throws, naming the resource, if the layout lacks phone_login_container.
                val id = R.id.phone_login_container
                val container = ViewBindings.findChildViewById<FragmentContainerView>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

                // The root must be a ConstraintLayout or this cast throws, and the same root fills
                // two binding slots.
                val layout = view as ConstraintLayout
                return NoteLoginBinding(layout, container, layout)
            }
        }
    }
}
