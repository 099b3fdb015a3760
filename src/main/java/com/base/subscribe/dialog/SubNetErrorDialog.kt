/*
 * Network error dialog with cancel and retry buttons; it cannot be closed by the back key or an
 * outside tap, so one of the buttons must be used.
 */
package com.base.subscribe.dialog

import android.content.Context
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView

import com.base.subscribe.R

import app.subscribe.ui.SafeDialog
import ui.bindClick

class SubNetErrorDialog(context: Context, val retryCallback: (() -> Any?)?) :
    SafeDialog(context, R.style.AppDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(com.base.subscribe.R.layout.net_error_dialog_layout)
        findViewById<AppCompatTextView>(com.base.subscribe.R.id.net_error_tv_cancel).bindClick {
            dismiss()
        }
        findViewById<AppCompatTextView>(com.base.subscribe.R.id.net_error_tv_retry).bindClick {
            // Retry runs before dismiss; when retryCallback is null, the button only closes the
            // dialog.
            retryCallback?.invoke()
            dismiss()
        }
    }

}
