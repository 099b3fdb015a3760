// Stand-in for ExoPlayer's Util.SDK_INT as R8 renamed it: the device's API level.
package app.net;

import com.google.android.exoplayer2.util.Util;

public final class SystemInfo {
    public static final int apiLevel = Util.SDK_INT;

    private SystemInfo() {
    }
}
