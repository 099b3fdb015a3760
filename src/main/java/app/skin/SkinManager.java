/*
 * Loads an external skin package and swaps in its resources. getInstance creates the shared
 * instance on first call with empty observer and listener collections; context and skinConfig are
 * not set there and must be assigned before loadSkin or the getters run. loadSkin reads the
 * package name, builds a Resources object over the file and stores both in skinConfig.
 * notifySkinChanged then clears observers and signals once per listener. A missing file resets
 * skinConfig to the default instead, and getDrawable and getDimension resolve values through
 * skinConfig.
 */
package app.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import app.speech3.VoiceInputController;

import media.SkinListener;

import app.skin.res.SkinResource;

import skinpackage.SkinPackages;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Singleton that loads skin resources from an external package file.
 */
public final class SkinManager {

        public static SkinManager instance;
        /**
         * Weak keys let entries disappear once nothing else refers to them, and notifySkinChanged
         * empties the map on every skin change.
         */
        public WeakHashMap observers;
        public ArrayList listeners;

        public boolean skinLoaded;

        public SkinResource skinConfig;
        public Context context;

        public static SkinManager getInstance() {
                if (instance == null) {
                        SkinManager manager = new SkinManager();
                        manager.skinLoaded = false;
                        manager.observers = new WeakHashMap();
                        manager.listeners = new ArrayList();
                        instance = manager;
                }
                return instance;
        }

        public final void loadSkin(String skinPackagePath) {
            // An empty path, or one naming no existing file, falls through to restoring the
            // default skin.
            if (!TextUtils.isEmpty(skinPackagePath) && new File(skinPackagePath).exists()) {
              if (!TextUtils.isEmpty(skinPackagePath) && new File(skinPackagePath).exists()) {
                SkinPackages skinPackageManager = SkinPackages.getInstance(context);
                skinPackageManager.pathCache.get(skinPackagePath);
                PackageManager mPm = skinPackageManager.context.getPackageManager();
                PackageInfo mInfo = null;
                try {
                    // Reads only the archive's metadata. A failure is printed and leaves mInfo
                    // null, which later stops the skin from being applied.
                    mInfo = mPm.getPackageArchiveInfo(skinPackagePath, PackageManager.GET_ACTIVITIES
                            | PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SkinPackages skinResourceManager = SkinPackages.getInstance(context);
                skinResourceManager.pathCache.get(skinPackagePath);
                AssetManager mAssetManager = null;

                try {
                    // The AssetManager is created and given the package path through reflection;
                    // any failure is printed and leaves mAssetManager null.
                    mAssetManager = (AssetManager) AssetManager.class.newInstance();
                    AssetManager.class.getMethod("addAssetPath", String.class).invoke(mAssetManager, skinPackagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    mAssetManager = null;
                }
                Resources mResources = null;
                if (mAssetManager != null) {
                    Resources superRes = skinResourceManager.context.getResources();
                    // Takes the host app's display metrics and configuration so skin values
                    // resolve for the same screen and locale.
                    mResources = new Resources(mAssetManager, superRes
                            .getDisplayMetrics(),
                            superRes.getConfiguration());
                }
                // If either step failed or the package name is empty, the method returns with
                // skinConfig unchanged and sends no notification; only an empty or missing path
                // restores the default.
                if (mInfo != null && mResources != null) {
                    String skinPkgName = mInfo.packageName;
                    if (!TextUtils.isEmpty(skinPkgName)) {
                        skinConfig.skinResources = mResources;
                        skinConfig.packageName = skinPkgName;

                        notifySkinChanged();
                        return;
                    }
                }
              }
            }
        else {
              Log.w("b", " Try to load skin apk, but file is not exist, file path -->  " + skinPackagePath + " So, restore to default skin.");
             restoreDefaultSkin();
            }
        }

        public final void notifySkinChanged() {
                observers.entrySet().iterator();
                // Every observer entry is discarded on each skin change rather than being called.
                observers.clear();

                // VoiceInputController.INSTANCE.notifyMatch runs once per registered listener, so
                // nothing is signalled when there are no listeners. getClass throws
                // NullPointerException for a null entry.
                for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                       SkinListener skinListener = (SkinListener) iterator.next();
                       skinListener.getClass();
                       VoiceInputController holder = VoiceInputController.INSTANCE;
                       holder.notifyMatch();
                }
        }

    public final void restoreDefaultSkin()
    {
        // Does nothing, not even notify, while skinConfig is unset. Otherwise it clears the skin
        // resources and package name, then notifies.
        if (skinConfig != null) {
            skinConfig.skinResources = null;
            skinConfig.packageName = null;
            this.notifySkinChanged();
        }
    }

        /**
         * Delegates to skinConfig, which must be set first or this throws NullPointerException;
         * getDimension below works the same way.
         */
        public final Drawable getDrawable(int resId) {
                Drawable originDrawable = null;
                originDrawable = skinConfig.getDrawable(resId, "");
                return originDrawable;
        }


        public final float getDimension(int resId) {
                float dimensionPixelSize = 0f;
                dimensionPixelSize = skinConfig.getDimension(resId, "");
                return dimensionPixelSize;
        }


}
