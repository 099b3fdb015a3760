// Stand-in for the FunAdSdk ad mediation SDK (not served): its ad statistics (shown ads' info by unit).
package app.ad.stats;

import app.ad.report.AdReporter;

public final class AdStats {
    public static final AdStatsRecorder recorder = new AdStatsRecorder();
    public static final AdReporter reporter = new AdReporter();

    private AdStats() {
    }
}
