/*
 * Shows a centered dialog with a transparent background whose width is 80% of the screen. A tap on
 * the content view records a confirmation and dismisses the dialog. onCreateView builds the
 * binding, onViewCreated attaches the click, onStart sizes the window, and onDismiss reports the
 * confirmed flag to onDismissCallback.
 */
package app.jallalor

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialog2.BaseDialogFragment
import com.valrarex.input.R
import ui.binding.SwitchRootBinding

class JallaLorDialog : BaseDialogFragment() {
    /**
     * Assigned only in onCreateView; onViewCreated reads it, so touching it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var jallaLorDialogBinding: SwitchRootBinding
    /**
     * Receives true only when the content-view click dismissed the dialog, and false for any other
     * dismissal.
     */
    var onDismissCallback: ((Boolean) -> Unit)? = null
    var onShowCallback: (() -> Unit)? = null
    /**
     * Starts false and is set to true only by the content click, just before that click dismisses
     * the dialog.
     */
    var confirmed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's XML layout params are not applied here; onStart
        // sets the window size instead.
        val view = inflater.inflate(R.layout.dialog_jalla_lor, null, false)
        // Looks up the required child views; the id of the first missing one is reported.
        var missingId = R.id.msg
        val firstText = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (firstText != null) {
            missingId = R.id.confirm_button
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, missingId)
            if (button != null) {
                missingId = R.id.title
                val secondText = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (secondText != null) {
                    // If all three lookups succeed, the views go into the binding; otherwise
                    // control falls through with missingId set to the first view that was not
                    // found.
                    jallaLorDialogBinding =
                        SwitchRootBinding(view as ConstraintLayout, firstText, button, secondText, 5)
                    return jallaLorDialogBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // For example, if msg exists but confirm_button does not, the message names
        // confirm_button.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling, with whatever confirmed holds at that
        // moment.
        onDismissCallback?.invoke(confirmed)
    }


    override fun onStart() {
        super.onStart()
        // Both non-null assertions throw if the fragment is not currently showing a dialog window.
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a display 1080 px wide gives a window 864 px wide; the height wraps the
        // content.
        val rootWidth = (displayMetrics.widthPixels * 0.8f).toInt()
        val width = rootWidth
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        jallaLorDialogBinding.let {
            (it.contentHolder as View).setOnClickListener {
                confirmed = true
                // The state-loss variant lets the dismissal go through even if the fragment state
                // has already been saved. The dismissal then reaches onDismiss, which calls
                // onDismissCallback with true.
                dismissAllowingStateLoss()
            }
        }
    }
}
