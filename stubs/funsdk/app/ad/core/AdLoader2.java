// Stand-in for the FunAdSdk ad mediation SDK (not served): one network's loader for a slot.
package app.ad.core;

public interface AdLoader2 {
    boolean isReady();

    void destroy();
}
