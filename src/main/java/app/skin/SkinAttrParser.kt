package app.skin

import android.util.AttributeSet
import android.view.View
import app.skin.attr.SkinAttr

/** Adds the skin attributes it finds for a view (e.g. from its style) to viewAttrs. */
interface SkinAttrParser {
    fun parse(view: View, attrs: AttributeSet?, viewAttrs: HashMap<String, SkinAttr>, attrNames: Array<String>?)
}
