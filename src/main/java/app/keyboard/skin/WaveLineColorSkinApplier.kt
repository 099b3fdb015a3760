/*
 * Applies a color skin attribute to a WaveLineView's line through setLineColor. Any other view or
 * attribute type is ignored, so the applier can safely be offered every view.
 */
package app.keyboard.skin

import android.view.View
import app.skin.SkinAttrApplier
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource
import jaygoo.widget.wlv.WaveLineView

class WaveLineColorSkinApplier : SkinAttrApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        if (view !is WaveLineView) {
            return
        }
        if ("color" == skinAttr.type) {
            view.setLineColor(resource.getColor(skinAttr.resId, skinAttr.resName))
        }
    }
}
