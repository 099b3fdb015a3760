// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served: builds the "fo|path" resource strings of offline engines.
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {
    public enum RESOURCE_TYPE { assets, res, path }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        switch (type) {
            case assets:
                return "fo|" + path;
            case res:
                return "fo|" + path;
            default:
                return path;
        }
    }
}
