// Stand-in for the FunAdSdk ad mediation SDK (not served): told when the SDK has finished initialising.
package adsdk;

public interface AdSdkInitListener {
    void onComplete();
}
