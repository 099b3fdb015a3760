/*
 * Copies a dimen skin attribute into the candidates view's clip radius, resolved by id and name
 * through SkinResource. Other views and attribute types are ignored.
 */
package app.keyboard.skin

import android.view.View
import app.skin.SkinAttrApplier
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView

/**
 * 候选区圆角
 */
class CandidatesRadiusSkinApplier : SkinAttrApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        if (view !is CandidatesView) {
            return
        }
        if ("dimen" == skinAttr.type) {
            view.clipRadius = resource.getDimension(skinAttr.resId, skinAttr.resName)
        }
    }
}
