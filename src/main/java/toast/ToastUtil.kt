/*
 * Wraps Toast with the short duration, and all three entry points show the same toast.
 */
package toast

import android.view.View
import android.widget.Toast

/** Short toasts shown from a view's context. */
object ToastUtil {
    @JvmStatic
    fun show(view: View, text: CharSequence) {
        // Needs only the view's context.
        Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Alias of show.
     */
    @JvmStatic
    fun showToast(view: View, text: CharSequence) = show(view, text)

    /**
     * Alias of show.
     */
    @JvmStatic
    fun showInView(view: View, text: CharSequence) = show(view, text)
}
