/*
 * A dialog built in code: a centred message above a row where the negative and positive buttons
 * share the width. Both buttons start hidden, and binding one shows it. setMessage,
 * setPositiveButton, setNegativeButton and setOnDismissListener return the dialog, so calls chain
 * before show(). A tap runs the button's listener, if any, then dismisses.
 */
package com.tools.pay

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The SDK's message dialog: a message and up to two buttons; a button runs its listener, then
 * closes the dialog.
 */
internal class MessageDialog(context: Context) : BaseDialog(context) {

    private val messageView = TextView(context).apply {
        setTextColor(Color.parseColor("#333333"))
        textSize = 15f
        gravity = Gravity.CENTER
    }
    private val negativeButton = button(context, "#666666")
    private val positiveButton = button(context, "#8D5814")

    init {
        // The bottom padding is half the side padding and the button row adds the other half above
        // itself, because each button already carries its own padding.
        val pad = dpToPx(20).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad / 2)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dpToPx(12)
            }
            addView(messageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(0, pad / 2, 0, 0)
                // Width 0 with weight 1 splits the row evenly; a GONE button takes no space, so
                // one bound button fills the whole row.
                addView(negativeButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(positiveButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            })
        })
        // A transparent window background lets the rounded white card's corners show instead of
        // the default dialog frame.
        window?.setBackgroundDrawable(GradientDrawable().apply { setColor(Color.TRANSPARENT) })
    }

    fun setMessage(message: String): MessageDialog {
        messageView.text = message
        return this
    }

    fun setPositiveButton(text: String, listener: ((View) -> Unit)?): MessageDialog {
        bind(positiveButton, text, listener)
        return this
    }

    fun setNegativeButton(text: String, listener: ((View) -> Unit)?): MessageDialog {
        bind(negativeButton, text, listener)
        return this
    }

    fun setOnDismissListener(listener: (DialogInterface) -> Unit): MessageDialog {
        // Returning the dialog keeps this call chainable like the setters above.
        super.setOnDismissListener { listener(it) }
        return this
    }

    private fun bind(button: TextView, text: String, listener: ((View) -> Unit)?) {
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            // With a null listener the button only closes the dialog.
            listener?.invoke(it)
            dismiss()
        }
    }

    private fun button(context: Context, color: String) = TextView(context).apply {
        setTextColor(Color.parseColor(color))
        textSize = 15f
        gravity = Gravity.CENTER
        val pad = dpToPx(10).toInt()
        setPadding(pad, pad, pad, pad)
        visibility = View.GONE
    }
}
