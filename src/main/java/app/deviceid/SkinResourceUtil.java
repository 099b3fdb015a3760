/*
 * Resolves a resource from the active skin package when it has a matching entry, and otherwise
 * from the app's own resources. getSkinAttr translates the id into its entry and type names, and
 * parseSkinAttr wraps the chosen id and names in a SkinAttr.
 */
package app.deviceid;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import app.skin.SkinManager;
import app.skin.attr.SkinAttr;

public abstract class SkinResourceUtil {
    public static final int NO_RESOURCE = 0;

    public static SkinAttr getSkinAttr(Context context, int resId, String attrName) {
        // These lookups sit outside any try block, so an unknown resId throws
        // Resources.NotFoundException to the caller.
        String entryName = context.getResources().getResourceEntryName(resId);
        String typeName = context.getResources().getResourceTypeName(resId);
        Resources skinPackageResources = SkinManager.getInstance().skinConfig.skinResources;
        if (skinPackageResources != null) {
            // Matches by name and type, not by id. For example, a color named primary in the app
            // maps to the skin package's own color named primary, whose numeric id may differ.
            int identifier = skinPackageResources.getIdentifier(entryName, typeName, SkinManager.getInstance().skinConfig.packageName);
            // getIdentifier returns 0 when the skin package has no such entry, which triggers the
            // fallback below.
            if (identifier != 0) {
                return parseSkinAttr(skinPackageResources, attrName, identifier);
            }
        }
        // Reached when no skin resources are loaded or the skin lacks the entry; keeps the
        // caller's original resId.
        return parseSkinAttr(context.getResources(), attrName, resId);
    }

    public static SkinAttr parseSkinAttr(Resources resources, String attrName, int resId) {
        SkinAttr skinAttr = null;
        try {
            String entryName = resources.getResourceEntryName(resId);
            String typeName = resources.getResourceTypeName(resId);
            skinAttr = new SkinAttr(attrName, resId, entryName, typeName);
            return skinAttr;
        } catch (Exception e) {
            Log.e("T2", " parseSkinAttr--- error happened ", e);
            return skinAttr;
        }
    }
}
