/*
 * Sets a key view's label text color from a color skin attribute, resolved by id and name through
 * SkinResource. Views other than KeyView and other types are skipped.
 */
package app.keyboard.skin

import android.view.View
import app.skin.SkinAttrApplier
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource
import com.lanvovio.ime.ui.widget.keyboard.KeyView

class KeyLabelColorSkinApplier : SkinAttrApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        if (view !is KeyView) {
            return
        }
        if ("color" == skinAttr.type) {
            view.labelTextColor = resource.getColor(skinAttr.resId, skinAttr.resName)
        }
    }
}
