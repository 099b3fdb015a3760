// Stand-in for ProfileInstallerInitializer.a, the R8-renamed lambda of
// ProfileInstallerInitializer.delayAfterFirstFrame (private in profileinstaller): after the first
// frame it schedules the profile install.
package androidx.profileinstaller;

import android.content.Context;

public final class ProfileInstallerLambdas {
    private ProfileInstallerLambdas() {
    }

    public static void a(ProfileInstallerInitializer initializer, Context context) {
        initializer.installAfterDelay(context);
    }
}
