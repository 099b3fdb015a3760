/*
 * Sets a key view's icon drawable from a drawable skin attribute, resolved by id and name through
 * SkinResource. Views other than KeyView and other attribute types are left unchanged.
 */
package app.keyboard.skin

import android.view.View
import app.skin.SkinAttrApplier
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource
import com.lanvovio.ime.ui.widget.keyboard.KeyView

class KeyIconDrawableSkinApplier : SkinAttrApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        if (view !is KeyView) {
            return
        }
        if ("drawable" == skinAttr.type) {
            view.iconDrawable = resource.getDrawable(skinAttr.resId, skinAttr.resName)
        }
    }
}
