// Stand-in for the FunAdSdk ad mediation SDK (not served): the SDK's report sender (a MultiModeHandler of
// mode 2 drives it). Reports are sent only once the switch is on; the SDK's report server is not here, so
// a send reaches nobody.
package app.ad.serial;

import android.util.Log;

public final class ReportCounter {
    public volatile boolean reportSwitchOn;

    public static void sendReports(ReportCounter counter) {
        if (counter.reportSwitchOn) {
            Log.d("FunAdReport", "reports not sent: no report server");
        }
    }
}
