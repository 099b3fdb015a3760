// Stand-in for the FunAdSdk ad mediation SDK (not served): the callbacks of a shown ad, by sid.
package app.ad.core;

public interface AdInteractionCallback {
    void onAdShow(String sid);

    void onAdError(String sid);

    void onAdClick(String sid);

    void onAdClose(String sid);

    void onRewardedVideo(String sid);
}
