// Stand-in for Alibaba NUI speech SDK (com.alibaba.idst.nui, native, not served): workspace helpers.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    /** The directory the SDK's model resources live in (files/asr_my under the app's files). */
    public static String getModelPath(Context context) {
        File dir = new File(context.getFilesDir(), "asr_my");
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir.getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        return getModelPath(context) != null;
    }
}
