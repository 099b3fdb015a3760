package app.skin

import android.view.View
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource

/** Writes one skin attribute onto a view. */
interface SkinAttrApplier {
    fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource)
}
