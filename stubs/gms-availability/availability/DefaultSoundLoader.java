// Stand-in for Google Play services' GoogleApiAvailabilityLight (renamed by R8): reads the installed
// com.google.android.gms package from the PackageManager.
package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class DefaultSoundLoader implements SoundLoader {
    public static final DefaultSoundLoader INSTANCE = new DefaultSoundLoader();

    @Override
    public int load(int requiredVersion, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // 0 SUCCESS, 2 SERVICE_VERSION_UPDATE_REQUIRED, 3 SERVICE_DISABLED, 1 SERVICE_MISSING
            if (info.versionCode < requiredVersion) {
                return 2;
            }
            if (info.applicationInfo != null && !info.applicationInfo.enabled) {
                return 3;
            }
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
