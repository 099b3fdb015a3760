/*
 * Sets a key view's secondary label text from a string skin attribute, resolved by id and name
 * through SkinResource. Views other than KeyView and other types are skipped.
 */
package app.keyboard.skin

import android.view.View
import app.skin.SkinAttrApplier
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource
import com.lanvovio.ime.ui.widget.keyboard.KeyView

class KeySecondaryLabelTextSkinApplier : SkinAttrApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        if (view !is KeyView) {
            return
        }
        if ("string" == skinAttr.type) {
            view.secondaryLabelText = resource.getString(skinAttr.resId, skinAttr.resName)
        }
    }
}
