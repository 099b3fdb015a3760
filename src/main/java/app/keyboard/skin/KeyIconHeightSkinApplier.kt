/*
 * Sets a key view's icon height from a dimen skin attribute. The float dimension is truncated with
 * toInt, so 23.7 becomes 23. Views other than KeyView and other types are ignored.
 */
package app.keyboard.skin

import android.view.View
import app.skin.SkinAttrApplier
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource
import com.lanvovio.ime.ui.widget.keyboard.KeyView

class KeyIconHeightSkinApplier : SkinAttrApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        if (view !is KeyView) {
            return
        }
        if ("dimen" == skinAttr.type) {
            view.iconHeight =
                resource.getDimension(skinAttr.resId, skinAttr.resName).toInt()
        }
    }
}
