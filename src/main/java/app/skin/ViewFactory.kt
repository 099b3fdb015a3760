package app.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.deviceid.SkinResourceUtil
import app.skin.attr.SkinAttr
import skinkit.StyleParserRegistry
import skinkit.ViewBuildPass
import viewhandlers.SkinViewHandler

/**
 * The keyboard's inflater factory: builds each view through the default handlers, collects the
 * skin attributes of the layout (reference values of attribute names with an applier, built-in or
 * registered through ViewBuildPass, plus what the style parsers find) and applies the current skin
 * to them.
 */
class ViewFactory : LayoutInflater.Factory {

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        var view: View? = null
        for (handler in DefaultHandlers.handlers) {
            view = (handler as SkinViewHandler).createView(name, context, attrs)
            if (view != null) break
        }
        if (view == null) return null
        // Before ThemeManager.refreshTheme hands SkinManager its config there is no skin to apply.
        val skinConfig = SkinManager.getInstance().skinConfig ?: return view
        val viewAttrs = HashMap<String, SkinAttr>()
        for (i in 0 until attrs.attributeCount) {
            val attrName = attrs.getAttributeName(i)
            if (applierFor(attrName) == null) continue
            val resId = attrs.getAttributeResourceValue(i, 0)
            if (resId == 0) continue
            SkinResourceUtil.getSkinAttr(context, resId, attrName)?.let { viewAttrs[attrName] = it }
        }
        for (parser in StyleParserRegistry.parsers) {
            parser.parse(view, attrs, viewAttrs, null)
        }
        viewAttrs.forEach { (attrName, skinAttr) ->
            applierFor(attrName)?.apply(view, skinAttr, skinConfig)
        }
        return view
    }

    private fun applierFor(attrName: String): SkinAttrApplier? =
        AttributeRegistry.attributes[attrName] as SkinAttrApplier? ?: ViewBuildPass.appliers[attrName]
}
