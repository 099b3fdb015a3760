/*
 * Shows a non-cancelable confirmation card, 80% of the screen width, whose three views are wired
 * to FragmentClickListener. The secondary view (mode 0) logs the user out in the fragment's
 * lifecycle scope and then dismisses. The primary view and the icon only dismiss.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardLayoutBinding
import com.valrarex.input.R

class ConfirmDialogFragment : BaseDialogFragment() {
    private lateinit var binding: CardLayoutBinding

    companion object {
        val requestCode = 0
    }

    init {
        // Set in init so it already holds when the dialog is created; only the wired views can
        // close the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = LayoutInflater.from(requireContext()).inflate(R.layout.layout_logout, null, false)
        binding = CardLayoutBinding.bind(root)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width comes from the resources' display metrics; for example, 720 px gives (720 ×
            // 0.8).toInt() = 576 px.
            window.setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The modes must match FragmentClickListener: 0 logs out, while 1 and 2 only dismiss.
        super.onViewCreated(view, savedInstanceState)
        (binding.secondaryView as TextView).setOnClickListener(FragmentClickListener(this, 0))
        (binding.primaryView as TextView).setOnClickListener(FragmentClickListener(this, 1))
        (binding.iconView as ImageView).setOnClickListener(FragmentClickListener(this, 2))
    }
}
