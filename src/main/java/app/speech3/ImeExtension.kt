package app.speech3

import android.content.Context

/**
 * The lifecycle part of a matcher: set up with the service, released with it, and reset when
 * the keyboard hides or changes type.
 */
interface ImeExtension {
    fun init(context: Context)

    fun release(context: Context) {}

    fun reset()
}
