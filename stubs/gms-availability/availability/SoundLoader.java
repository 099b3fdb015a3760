// Stand-in for Google Play services' availability check (GoogleApiAvailabilityLight, renamed by
// R8): tells whether the installed Google Play services meet a required version.
package availability;

import android.content.Context;

public interface SoundLoader {
    /** 0 when Google Play services of at least [requiredVersion] is installed, else an error code. */
    int load(int requiredVersion, Context context);
}
