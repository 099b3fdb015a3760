/*
 * Click handler for AlertDialogFragment buttons; the constructor used sets the mode, with two
 * arguments for the positive action and three for the negative. The negative path dismisses first
 * and then calls negativeListener. The positive path calls positiveListener first and then
 * dismisses, so that listener runs while the dialog is still shown.
 */
package app.dialog2

import android.view.View

class DialogButtonListener : View.OnClickListener {
    private val dialog: AlertDialogFragment
    private val params: DialogParams
    private val mode: Int

    constructor(dialog: AlertDialogFragment, params: DialogParams) {
        mode = 3
        this.params = params
        this.dialog = dialog
    }

    constructor(dialog: AlertDialogFragment, params: DialogParams, index: Int) {
        mode = 0
        this.dialog = dialog
        this.params = params
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val requestCode = AlertDialogFragment.requestCode
                dialog.dismiss()
                // A null listener is skipped by the safe call, so the button then only dismisses.
                params.negativeListener?.onClick(v)
            }
            else -> {
                val requestCode = AlertDialogFragment.requestCode
                params.positiveListener?.onClick(v)
                dialog.dismiss()
            }
        }
    }
}
