package utils

import android.graphics.drawable.Drawable
import android.view.View

/** A drawable of the view's own context (themed). */
fun View.getDrawable(id: Int): Drawable? = context.getDrawable(id)

/** A string of the view's own context. */
fun View.getString(id: Int): String = context.getString(id)
