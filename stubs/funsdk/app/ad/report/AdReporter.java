// Stand-in for the FunAdSdk ad mediation SDK (not served): its load-error reporter (reports go nowhere here).
package app.ad.report;

public final class AdReporter {
}
