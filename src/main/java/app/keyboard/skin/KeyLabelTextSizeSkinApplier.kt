/*
 * Sets a key view's label text size from a dimen skin attribute, keeping the float dimension
 * without rounding. Views other than KeyView and other types are skipped.
 */
package app.keyboard.skin

import android.view.View
import app.skin.SkinAttrApplier
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource
import com.lanvovio.ime.ui.widget.keyboard.KeyView

class KeyLabelTextSizeSkinApplier : SkinAttrApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        if (view !is KeyView) {
            return
        }
        if ("dimen" == skinAttr.type) {
            view.labelTextSize =
                resource.getDimension(skinAttr.resId, skinAttr.resName)
        }
    }
}
