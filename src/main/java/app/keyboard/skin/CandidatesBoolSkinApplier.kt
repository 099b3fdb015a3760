/*
 * Sets whether the candidates view clips to a rounded shape, from a bool skin attribute. Other
 * views and attribute types are skipped. The value is read first from the app's resources. When a
 * skin is loaded, the skin package's bool of the same name overrides it.
 */
package app.keyboard.skin

import android.content.res.Resources
import android.view.View
import app.skin.SkinAttrApplier
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView

/**
 * 候选区是否需要圆角
 */
class CandidatesBoolSkinApplier : SkinAttrApplier {
    override fun apply(view: View, skinAttr: SkinAttr, resource: SkinResource) {
        if (view !is CandidatesView) {
            return
        }
        if ("bool" == skinAttr.type) {
            val resId = skinAttr.resId
            val resName = skinAttr.resName
            val r = resource.resources
            // If the id no longer resolves, the stored name is used instead, so the comparison
            // below finds no mismatch.
            val resolvedEntryName = try {
                r.getResourceEntryName(resId)
            } catch (e: Resources.NotFoundException) {
                resName
            }
            // A non-blank stored name that differs from the id's entry name wins. The bool is then
            // looked up again by that name, so the name rather than the id picks the value.
            val finalResId = if (resName.isNotBlank() && resName != resolvedEntryName) {
                r.getIdentifier(resName, "bool", resource.packageName)
            } else {
                resId
            }
            // Stays false when neither the app nor the skin provides the bool.
            var isBool = false
            try {
                isBool = r.getBoolean(finalResId)
            } catch (e: Resources.NotFoundException) {
            }
            val skinResources = resource.skinResources
            if (skinResources != null) {
                // Prefers the stored name and falls back to the entry name of the app id.
                val targetName = if (resName.isNotBlank()) resName else resolvedEntryName
                val skinResId = skinResources.getIdentifier(
                    targetName, "bool", resource.packageName
                )
                // If the skin lacks the bool, the exception is logged and the app's value stays in
                // place.
                try {
                    isBool = skinResources.getBoolean(skinResId)
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
            view.clipToRound = isBool
        }
    }
}
