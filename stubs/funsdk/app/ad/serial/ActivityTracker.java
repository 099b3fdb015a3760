// Stand-in for the FunAdSdk ad mediation SDK (not served): an entry of a slot group that the SDK picks
// among at random, highest priority first (AppUtils.selectRandomChannel).
package app.ad.serial;

public interface ActivityTracker {
    int priority();
}
