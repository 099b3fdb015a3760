package viewhandlers

import android.content.Context
import android.util.AttributeSet
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View

/**
 * Creates the views of an inflated layout for the skin factory. Kind 0 builds the framework's views
 * named without a package (android.widget, android.view, android.webkit); kind 1 builds views named
 * by their full class name.
 */
class SkinViewHandler(val kind: Int) {

    fun createView(name: String, context: Context, attrs: AttributeSet): View? {
        val inflater = LayoutInflater.from(context)
        if (kind == 1) {
            return if (name.contains('.')) inflater.createView(context, name, null, attrs) else null
        }
        if (name.contains('.')) return null
        for (prefix in arrayOf("android.widget.", "android.view.", "android.webkit.")) {
            try {
                return inflater.createView(context, name, prefix, attrs)
            } catch (e: ClassNotFoundException) {
            } catch (e: InflateException) {
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean = other is SkinViewHandler && other.kind == kind

    override fun hashCode(): Int = kind
}
