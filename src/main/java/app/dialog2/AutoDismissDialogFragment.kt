/*
 * Shows a small, non-cancelable loading view in a 55 dp square at screen center and dismisses it
 * itself after 20 seconds. The timer is posted to the main looper in onResume and removed in
 * onPause. Each resume therefore starts the full 20 s countdown again, and time spent paused does
 * not count toward it.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.SimpleRootBinding
import com.valrarex.input.R

class AutoDismissDialogFragment : BaseDialogFragment() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Mode 0 of DeferredAction dismisses this fragment, but only if it is still added and visible
     * when the timer fires.
     */
    private val dismissRunnable = DeferredAction(this, 0)

    companion object {
        const val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close it; only the timer or an explicit dismiss
        // ends it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = LayoutInflater.from(requireContext()).inflate(R.layout.layout_loading, null, false)
            ?: throw NullPointerException("rootView")

        // The cast requires the layout's root view to be a ConstraintLayout.
        SimpleRootBinding.bind(root as ConstraintLayout)
        return root
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(dismissRunnable)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(dismissRunnable, 20000L)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                resources.getDimensionPixelOffset(R.dimen.dp_55),
                resources.getDimensionPixelOffset(R.dimen.dp_55)
            )
            it.setGravity(Gravity.CENTER)
        }
    }
}
