package app.core2

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** A drawable of the app's resources. */
fun drawableOf(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(AppContextHolder.appContext, resId)

/** A string of the app's resources. */
fun stringOf(@StringRes resId: Int): String = AppContextHolder.appContext.getString(resId)
