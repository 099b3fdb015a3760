/*
 * Shows a customer service card as a centered dialog fragment. onCreateView inflates the card,
 * looks up its children and keeps them in a CardLayoutBinding. onViewCreated then fills in the
 * phone text and wires a click listener through that binding, so it depends on onCreateView having
 * run first. onStart sizes the dialog window each time the fragment starts.
 */
package app.support.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.MultiActionClickListener
import androidx.viewbinding.ViewBindings
import app.dialog2.BaseDialogFragment
import app.ui.binding.CardLayoutBinding

class CustomerServiceDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userCustomerServiceBinding: CardLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set in onStart instead.
        val v: View = LayoutInflater.from(context).inflate(R.layout.customer_service_layout, null, false)
        val closeButton = ViewBindings.findChildViewById<TextView>(v, R.id.close_icon)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.close_icon))
        val callButton = ViewBindings.findChildViewById<TextView>(v, R.id.call_layout)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.call_layout))
        val phone = ViewBindings.findChildViewById<TextView>(v, R.id.customer_service_phone)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.customer_service_phone))
        val title = ViewBindings.findChildViewById<TextView>(v, R.id.customer_service_call)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.customer_service_call))
        val arrowImage = ViewBindings.findChildViewById<TextView>(v, R.id.arrow_image)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.arrow_image))
        // The root is cast to ConstraintLayout, so this throws unless the layout's root element is
        // one.
        var binding = CardLayoutBinding(v as ConstraintLayout, closeButton, callButton, phone, title, arrowImage, 2)
        this.userCustomerServiceBinding = binding
        return binding.rootLayout
    }

    override fun onStart() {
        super.onStart()
        // Both assertions throw if the fragment starts without a dialog or without a window.
        val window: Window = dialog!!.window!!
        // A transparent window background leaves only the card's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wm: WindowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // Width is 80 percent of the display width; on a screen 1080 pixels wide that gives 864.
        val width = (metrics.widthPixels * 0.8f).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (userCustomerServiceBinding.footerView as TextView).text = "400-000-0000"
        (userCustomerServiceBinding.tertiaryView as TextView).setOnClickListener(MultiActionClickListener(this, 27))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
