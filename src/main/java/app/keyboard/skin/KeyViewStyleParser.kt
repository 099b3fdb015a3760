/*
 * Collects skin attributes for a key view whose layout names a style, writing them into viewAttrs
 * keyed by attribute name. It works in three passes. First, background and elevation are read from
 * the same-named style in the skin package. Next, the KeyView styleable attributes are split by
 * whether the skin package declares them. Finally, label size and color come from the skin style
 * for declared attributes and from the view's own AttributeSet for the rest. Each pass keeps an
 * entry only when AttrNameMatcher accepts the name and the value is a resource reference.
 */
package app.keyboard.skin

import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.skin.SkinAttrParser
import app.skin.attr.SkinAttr
import app.skin.SkinManager
import app.skin.match.AttrNameMatcher
import com.lanvovio.ime.ui.R

/**
 *  keyView attr 替换
 */
class KeyViewStyleParser : SkinAttrParser {
    /**
     * The framework attributes read from the skin style in the first pass. Each name is compared
     * against the attribute's entry name and used as the viewAttrs key.
     */
    val styleAttrNames = mapOf(
        android.R.attr.background to "background",
        android.R.attr.elevation to "elevation",
    )

    /**
     * Only the values are read: an attribute in the later passes is kept only when its entry name
     * equals one of these four names.
     */
    val labelAttrNames = mapOf(
        8 to "labelTextSize",
        7 to "labelTextColor",
        13 to "secondaryLabelTextSize",
        12 to "secondaryLabelTextColor"
    )

    override fun parse(
        view: View,
        attrs: AttributeSet?,
        viewAttrs: HashMap<String, SkinAttr>,
        attrNames: Array<String>?
    ) {
        val mainR = view.context.resources
        val skinResources = SkinManager.getInstance().skinConfig.skinResources
        // Without a loaded skin, skinR falls back to the app's own resources, so the style lookups
        // below read the app's style.
        val skinR = skinResources ?: mainR

        val keyViewThemeAttrs = ArrayList<Int>()
        val keyStyleabledAttrs = ArrayList<Int>()

        // With no AttributeSet or no style attribute, styleResId is 0 and the method adds nothing.
        val styleResId = attrs?.styleAttribute ?: 0
        if (styleResId != 0) {
            val styleName = mainR.getResourceEntryName(styleResId)
            Log.d("KeyVewStyleParser", "styleResName: $styleName")

            // The skin style is found by the app style's entry name, so a skin must define a style
            // with that same name for its values to apply. getIdentifier returns 0 when none
            // exists.
            val skinStyleResId = skinR.getIdentifier(
                styleName, "style", SkinManager.getInstance().skinConfig.packageName
            )

            val themeAttrs = styleAttrNames.keys.toIntArray()
            val ta = skinR.newTheme().obtainStyledAttributes(skinStyleResId, themeAttrs)

            // getIndex returns the position in themeAttrs of each attribute the style actually
            // defines, so undefined ones are never visited.
            for (i in 0 until ta.indexCount) {
                val attrIndex = ta.getIndex(i)
                styleAttrNames.forEach {
                    val parentAttrName = it.value

                    val styleAttrResName =
                        try {
                            skinR.getResourceEntryName(themeAttrs[attrIndex])
                        } catch (e: Resources.NotFoundException) {
                            null
                        }

                    // The names in styleAttrNames differ, so for each index at most one entry of
                    // the inner forEach matches.
                    if (styleAttrResName != null && styleAttrResName == parentAttrName) {
                        if (AttrNameMatcher.matches(parentAttrName, attrNames)) {
                            val resId = ta.getResourceId(attrIndex, 0)
                            val name =
                                if (resId == 0) "0" else skinR.getResourceEntryName(resId)
                            val type =
                                if (resId == 0) "" else skinR.getResourceTypeName(resId)
                            // A value that is not a resource reference, such as a literal
                            // elevation, gives resId 0 and is not recorded.
                            if (resId != 0) {
                                viewAttrs[parentAttrName] =
                                    SkinAttr(
                                        parentAttrName,
                                        resId,
                                        name,
                                        type
                                    )
                            }
                        }
                    }
                }
            }
            // recycle hands the TypedArray back to the framework, so ta must not be read after
            // this line.
            ta.recycle()

            val styleable = R.styleable.KeyView
            // With a skin loaded, each KeyView attribute goes to exactly one list: the skin's attr
            // id when the skin declares an attr of the same name and type, otherwise the app's own
            // id. For example, if the skin declares labelTextColor but not labelTextSize, the
            // color is read from the skin style and the size from the layout's AttributeSet.
            if (skinResources != null) {
                for (i in 0 until 15) {
                    val attrId = styleable[i]
                    // attrId is an app id, so its name and type are resolved through the app's
                    // resources before being searched in the skin.
                    val attrName = mainR.getResourceEntryName(attrId)
                    val attrTypeName = mainR.getResourceTypeName(attrId)
                    Log.d("KeyVewStyleParser", "keyViewAttr: $attrTypeName/$attrName")
                    val skinResId =
                        skinR.getIdentifier(
                            attrName,
                            attrTypeName,
                            SkinManager.getInstance().skinConfig.packageName
                        )
                    if (skinResId != 0) {
                        keyViewThemeAttrs.add(skinResId)
                    } else {
                        keyStyleabledAttrs.add(attrId)
                    }
                }
            } else {
                // Without a skin, every KeyView attribute is read from the AttributeSet in the
                // last pass.
                keyStyleabledAttrs.addAll(styleable.toList())
            }

            if (skinResources != null) {
                // These are the skin package's attr ids, so the style lookup and the name lookups
                // go through skinR.
                val skinAttrIds = keyViewThemeAttrs.toIntArray()
                val keyViewTypedArray =
                    skinR.newTheme().obtainStyledAttributes(skinStyleResId, skinAttrIds)
                for (i in 0 until keyViewTypedArray.indexCount) {
                    val attrIndex = keyViewTypedArray.getIndex(i)
                    val attrName = skinR.getResourceEntryName(skinAttrIds[attrIndex])
                    val resId = keyViewTypedArray.getResourceId(attrIndex, 0)
                    val name = if (resId == 0) "0" else skinR.getResourceEntryName(resId)
                    val type =
                        if (resId == 0) "" else skinR.getResourceTypeName(resId)
                    Log.d("KeyVewStyleParser", "Skin Resources: $attrName: $name")
                    // Values that are unresolved or literal are logged, then skipped.
                    if (resId == 0) continue
                    // Of the declared attributes, only label size and color, primary or secondary,
                    // are stored.
                    labelAttrNames.forEach {
                        val parentAttrName = it.value
                        if (attrName == parentAttrName) {
                            if (AttrNameMatcher.matches(parentAttrName, attrNames)) {
                                viewAttrs[attrName] = SkinAttr(attrName, resId, name, type)
                            }
                        }
                    }
                }
                keyViewTypedArray.recycle()
            }

            // The remaining attributes are read through the view's context from its AttributeSet,
            // which also applies the layout's style. Ids and names are resolved through the app's
            // resources.
            val mainAttrIds = keyStyleabledAttrs.toIntArray()
            val keyViewTypedArray = view.context.obtainStyledAttributes(
                attrs, mainAttrIds
            )
            for (i in 0 until keyViewTypedArray.indexCount) {
                val attrIndex = keyViewTypedArray.getIndex(i)
                val attrName = view.context.resources.getResourceEntryName(mainAttrIds[attrIndex])
                val resId = keyViewTypedArray.getResourceId(attrIndex, 0)
                val name =
                    if (resId == 0) "0" else view.context.resources.getResourceEntryName(resId)
                val type =
                    if (resId == 0) "" else view.context.resources.getResourceTypeName(resId)
                Log.w("KeyVewStyleParser", "Main Resources: $attrName: $name")
                // As in the skin pass, a literal or missing value is logged and skipped, so only
                // resource references reach viewAttrs.
                if (resId == 0) continue
                labelAttrNames.forEach {
                    val parentAttrName = it.value
                    if (attrName == parentAttrName) {
                        if (AttrNameMatcher.matches(parentAttrName, attrNames)) {
                            viewAttrs[attrName] = SkinAttr(attrName, resId, name, type)
                        }
                    }
                }
            }
            keyViewTypedArray.recycle()
            Log.d("KeyVewStyleParser", "-------------------------------------------------------")
        }
    }
}
