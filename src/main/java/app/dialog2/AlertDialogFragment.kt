/*
 * Shows a centered alert built from a DialogParams set before display, with an HTML message, a
 * negative button and a positive button, each hidden when its text is null. onCreateView inflates
 * and binds the layout, onViewCreated caches the child views and applies params once, and onStart
 * sizes the window. Button taps go to DialogButtonListener, which dismisses the dialog and calls
 * the matching listener from params. If params is null, the layout keeps its default content and
 * no click handlers are set.
 */
package app.dialog2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AlertDialogBinding
import com.valrarex.input.R

class AlertDialogFragment : BaseDialogFragment() {
    private lateinit var dialogAlertBinding: AlertDialogBinding
    private lateinit var title: TextView
    private lateinit var msg: TextView
    private lateinit var positiveBtn: TextView
    private lateinit var neutralBtn: TextView
    private lateinit var negativeBtn: TextView
    private lateinit var additionalBtn: TextView

    /**
     * Read once in onViewCreated, so it must be assigned before the view is created; later changes
     * do not update a dialog already shown.
     */
    var params: DialogParams? = null

    companion object {
        val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the XML root's layout params are not applied; the window
        // size is set in onStart instead.
        val root = LayoutInflater.from(requireContext()).inflate(R.layout.alert_dialog, null, false)
        dialogAlertBinding = AlertDialogBinding.bind(root)
        return dialogAlertBinding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        // Replacing the default window background with a transparent one leaves only the inflated
        // layout drawing.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        // Example: on a 1080-pixel-wide display the width is (0.8 × 1080).toInt() = 864 px, and
        // the height follows the content.
        window.setLayout((0.8f * screenWidth).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = dialogAlertBinding.title
        msg = dialogAlertBinding.msg
        positiveBtn = dialogAlertBinding.positiveBtn
        neutralBtn = dialogAlertBinding.neutralBtn
        negativeBtn = dialogAlertBinding.negativeBtn
        additionalBtn = dialogAlertBinding.additionalBtn
        dialogAlertBinding.buttonFlow as Flow
        params?.let { p ->
            isCancelable = p.cancelable
            // The title is hidden whatever params holds.
            title.visibility = View.GONE
            if (p.message != null) {
                // Html.fromHtml turns tags in the message into styled text.
                msg.text = Html.fromHtml(p.message)
            } else {
                msg.visibility = View.GONE
            }
            if (p.negativeText != null) {
                negativeBtn.text = p.negativeText
                // The three-argument constructor selects the negative path, which dismisses before
                // calling negativeListener.
                negativeBtn.setOnClickListener(DialogButtonListener(this, p, 0))
            } else {
                negativeBtn.visibility = View.GONE
            }
            neutralBtn.visibility = View.GONE
            additionalBtn.visibility = View.GONE
            if (p.positiveText != null) {
                positiveBtn.text = p.positiveText
                // The two-argument constructor selects the positive path, which calls
                // positiveListener before dismissing.
                positiveBtn.setOnClickListener(DialogButtonListener(this, p))
            } else {
                positiveBtn.visibility = View.GONE
            }
        }
    }
}
