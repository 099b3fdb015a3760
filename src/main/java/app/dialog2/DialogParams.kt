package app.dialog2

import android.view.View

/** What AlertDialogFragment shows: the message (HTML), the button texts and their listeners. */
class DialogParams {
    var cancelable: Boolean = true
    var message: String? = null
    var negativeText: String? = null
    var positiveText: String? = null
    var negativeListener: View.OnClickListener? = null
    var positiveListener: View.OnClickListener? = null
}
