package app.core2

import android.content.Context
import android.widget.Toast

/** Short system toasts, shown from the app's main process. */
object ToastHelper {
    fun show(context: Context, text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, text: CharSequence) = show(context, text)
}
