/*
 * Keeps a process-wide map from skin attribute names to SkinAttrApplier handlers. Loading the
 * class registers twelve built-in names, each with its own numeric argument, so later calls to
 * registerAttribute can add only new names.
 */
package app.skin;

import android.text.TextUtils;

import app.skin2.SkinAttrApplier;

import java.util.HashMap;

/**
 * Registry of skin attribute handlers, keyed by attribute name.
 */
public abstract class AttributeRegistry {

        /**
         * Filled first by the static block when the class loads; the shown code only ever adds
         * entries to it.
         */
        public static final HashMap attributes = new HashMap();

        /**
         * Registers the built-in attribute handlers.
         */
        static {
                registerAttribute("paddingStart", new SkinAttrApplier(5));
                registerAttribute("paddingTop", new SkinAttrApplier(6));
                registerAttribute("paddingEnd", new SkinAttrApplier(4));
                registerAttribute("paddingBottom", new SkinAttrApplier(3));
                registerAttribute("background", new SkinAttrApplier(0));
                registerAttribute("layout_height", new SkinAttrApplier(10));
                registerAttribute("layout_width", new SkinAttrApplier(11));
                registerAttribute("elevation", new SkinAttrApplier(1));
                registerAttribute("src", new SkinAttrApplier(2));

                registerAttribute("textColor", new SkinAttrApplier(8));
                registerAttribute("textColorHint", new SkinAttrApplier(7));
                registerAttribute("textSize", new SkinAttrApplier(9));
        }

        /**
         * Registers a handler for an attribute name; each name may be registered only once.
         */
        public static void registerAttribute(String attrName,
                app.skin.SkinAttrApplier skinAttrApplier) {

                        // A null or empty name is ignored without error, and a new name is stored.
                        // A name already present, including a built-in one such as "src", throws
                        // IllegalArgumentException.
                        if (!TextUtils.isEmpty(attrName)
                        && !attributes.containsKey(attrName)) {
                        attributes.put(attrName, skinAttrApplier);
                } else if (!TextUtils.isEmpty(attrName)
                        && attributes.containsKey(attrName)) {
                        throw new IllegalArgumentException(
                                "The attrName has been registed, please rename it");
                }
        }

}
