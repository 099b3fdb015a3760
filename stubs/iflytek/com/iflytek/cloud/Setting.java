// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served: global log switch.
package com.iflytek.cloud;

public class Setting {
    private static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static boolean getShowLog() {
        return showLog;
    }
}
