// Stand-in for the FunAdSdk ad mediation SDK (not served): the show callback a bidding slot reports to.
package app.deviceid;

public interface CallbackHolder {
    void onReady();

    void onDataReady();
}
