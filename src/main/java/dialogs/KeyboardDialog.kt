package dialogs

import android.app.Dialog
import android.content.Context

/** A dialog shown over the keyboard's window. */
class KeyboardDialog(context: Context) : Dialog(context)
