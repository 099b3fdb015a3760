// Stand-in for the FunAdSdk ad mediation SDK (not served): its own event reporter, started by init. It sends nothing.
package adreport;

public final class ReportCenter {
    public static final class Reporter {
        public volatile boolean started;

        public void start() {
            started = true;
        }
    }

    public static final Reporter reporter = new Reporter();

    private ReportCenter() {
    }
}
