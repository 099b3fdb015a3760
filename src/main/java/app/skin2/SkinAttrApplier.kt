/*
 * Applies one skin attribute to a view, and the mode given at construction fixes which property
 * changes: background, elevation, image, one padding side, hint or text color, text size, height
 * or width. Each mode acts only when the attribute type is the one it expects, and the image and
 * text modes act only on an ImageView or TextView; anything else is ignored. Values are read from
 * SkinResource by id and name. Height and width are handed to ViewSizeRunnable, which is posted to
 * the view.
 */
package app.skin2

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.skin.attr.SkinAttr
import app.skin.res.SkinResource

class SkinAttrApplier(val mode: Int) : app.skin.SkinAttrApplier {

    override fun apply(view: View, attr: SkinAttr, resource: SkinResource) {
        val attrType = attr.type
        val resName = attr.resName
        val resId = attr.resId
        // Modes 0 to 10 are matched one by one; every other value, negative ones included, falls
        // to the width case.
        when(mode){
            0 -> {
                if ("color" == attrType) {
                    view.setBackgroundColor(resource.getColor(resId, resName))
                } else if ("drawable" == attrType) {
                    val background: Drawable? = resource.getDrawable(resId, resName)
                    view.background = background
                }
            }
            1 -> {
                if (attrType == "dimen") {
                    val elevation: Float = resource.getDimension(resId, resName)
                    view.elevation = elevation
                }
            }
            2 -> {
                if (view is ImageView) {
                    var drawable: Drawable? = null
                    if ("color" == attrType) {
                        drawable = ColorDrawable(resource.getColor(resId, resName))
                    } else if ("drawable" == attrType) {
                        drawable = resource.getDrawable(resId, resName)
                    } else if ("mipmap" == attrType) {
                        // Resolve the mipmap by name; a drawable found in fallbackResources takes precedence
                        val resources = resource.resources
                        // If the id is unknown to the base resources, the entry name falls back to
                        // resName.
                        val resourceEntryName = try {
                            resources.getResourceEntryName(resId)
                        } catch (e: Resources.NotFoundException) {
                            resName
                        }
                        // A non-blank resName that differs from the id's entry name wins and is
                        // looked up as a mipmap by name; for example, id entry icon_a with resName
                        // icon_b loads icon_b. An unknown name gives id 0, whose lookup throws and
                        // leaves drawable null.
                        val originResResId =
                                if (!resName.isBlank() && resName != resourceEntryName)
                                    resources.getIdentifier(resName, "mipmap", resource.packageName)
                                else resId
                        drawable = try {
                            resources.getDrawable(originResResId)
                        } catch (e: Resources.NotFoundException) {
                            null
                        }
                        // Without skin resources the base drawable is required, so a missing one
                        // throws rather than leaving the image as it was.
                        if (resource.skinResources == null) {
                            if (drawable == null) {
                                throw Resources.NotFoundException("no drawable found in both resources.")
                            }
                        } else {
                            // The skin lookup is by name only, using resName or, when it is blank,
                            // the base entry name.
                            val fallbackResName = if (resName.isBlank()) resourceEntryName else resName
                            val fallbackResResId =
                                    resource.skinResources!!
                                            .getIdentifier(fallbackResName, "mipmap", resource.packageName)
                            try {
                                drawable = resource.skinResources!!.getDrawable(
                                        fallbackResResId,
                                        null
                                )!!
                            } catch (e: Resources.NotFoundException) {
                                // A NotFoundException from the skin lookup keeps the base
                                // drawable; it throws only when neither set had one.
                                if (drawable == null) {
                                    throw Resources.NotFoundException("no drawable found in both resources.")
                                }
                            }
                        }
                    }
                    // Types other than color, drawable and mipmap leave drawable null, so the
                    // image is not touched.
                    if (drawable != null) {
                        view.setImageDrawable(drawable)
                    }
                }
            }
            // Modes 3 to 6 each replace one relative padding side (3 bottom, 4 end, 5 start, 6
            // top) and keep the other three; toInt truncates, so 12.7 becomes 12.
            3 -> {
                if (attrType == "dimen") {
                    view.setPaddingRelative(
                            view.paddingStart, view.paddingTop, view.paddingEnd,
                            resource.getDimension(resId, resName).toInt()
                    )
                }
            }
            4 -> {
                if (attrType == "dimen") {
                    view.setPaddingRelative(
                            view.paddingStart, view.paddingTop,
                            resource.getDimension(resId, resName).toInt(), view.paddingBottom
                    )
                }
            }
            5 -> {
                if (attrType == "dimen") {
                    view.setPaddingRelative(
                            resource.getDimension(resId, resName).toInt(),
                            view.paddingTop,
                            view.paddingEnd,
                            view.paddingBottom
                    )
                }
            }
            6 -> {
                if (attrType == "dimen") {
                    view.setPaddingRelative(
                            view.paddingStart,
                            resource.getDimension(resId, resName).toInt(),
                            view.paddingEnd,
                            view.paddingBottom
                    )
                }
            }
            // Modes 7 and 8 set hint and text color from a color state list, so state-dependent
            // colors are kept.
            7 -> {
                if (view is TextView) {
                    if ("color" == attrType) {
                        view.setHintTextColor(resource.getColorStateList(resId, resName))
                    }
                }
            }
            8 -> {
                if (view is TextView) {
                    if ("color" == attrType) {
                        view.setTextColor(resource.getColorStateList(resId, resName))
                    }
                }
            }
            9 -> {
                if (view is TextView) {
                    if ("dimen" == attrType) {
                        // COMPLEX_UNIT_PX makes the value count as raw pixels, with no sp scaling
                        // applied.
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(attr.resId, attr.resName))
                    }
                }
            }
            10 -> {
                if ("dimen" == attrType) {
                    val size = resource.getDimension(resId, resName)
                    // The height change is posted to the view's queue instead of applied now;
                    // ViewSizeRunnable mode 0 sets height.
                    view.post(ViewSizeRunnable(view, size, 0))
                }
            }
            else -> {
                if ("dimen" == attrType) {
                    val size = resource.getDimension(resId, resName)
                    // ViewSizeRunnable mode 1 sets width.
                    view.post(ViewSizeRunnable(view, size, 1))
                }
            }
        }

    }
}
