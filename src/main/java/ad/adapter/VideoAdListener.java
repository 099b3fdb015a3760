/*
 * Relays the callbacks of one PBVideo to the InterstitialAdapter that loaded it, attaching the
 * load-time id to click, open and reward reports. The two flags hold whether a click or an open
 * was already reported, and each report receives the flag's old value before it is set, so the
 * first event sees false and repeats see true.
 */
package ad.adapter;

import com.win.opensdk.PBError;
import com.win.opensdk.PBVideo;
import com.win.opensdk.PBVideoListener;

import app.keyboard.AdLog;

public final class VideoAdListener implements PBVideoListener {

    public final InterstitialAdapter owner;
    public final PBVideo video;
    public final String adId;
    /**
     * Becomes true after the first click report; read before being set in onClicked.
     */
    public boolean clicked;
    /**
     * Set on open, not on reward; it marks that an open was already reported.
     */
    public boolean rewarded;

    public VideoAdListener(InterstitialAdapter owner, PBVideo video, String adId) {
        this.owner = owner;
        this.video = video;
        this.adId = adId;
    }

    @Override
    public final void onClicked() {
        AdLog.trace();
        // Passes the old flag, e.g. first click false, second click true.
        owner.reportClickWithTid(video, clicked, new String[]{adId});
        clicked = true;
    }

    @Override
    public final void onFail(PBError error) {
        AdLog.debug("onFail errorCode: " + error.getCode() + ", errorMessage: " + error.getMsg());
        owner.onLoadError(error.getCode(), error.getMsg());
    }

    @Override
    public final void onLoaded() {
        AdLog.trace();
        // Load success carries no extra ids, hence the empty array.
        owner.onAdLoaded(video, new String[0]);
    }

    @Override
    public final void onRewardedAdClosed() {
        AdLog.trace();
        // Closing the rewarded video is what the owner records as the ad having been shown.
        owner.reportAdShown(video);
    }

    @Override
    public final void onRewardedAdOpened() {
        AdLog.trace();
        // Same pattern as clicks: the first open reports false, later opens true.
        owner.reportShowSucceededWithTid(video, rewarded, new String[]{adId});
        rewarded = true;
    }

    @Override
    public final void onRewardedShowFail(String str) {
        AdLog.trace();
        // Show failures carry only a message here, so the code is reported as 0.
        owner.reportShowFailed(0, video, str);
    }

    @Override
    public final void onUserEarnedReward(boolean earned, long rewardValue) {
        AdLog.trace();
        // Only the earned flag reaches the owner.
        owner.reportRewardGrantedWithTid(video, earned, new String[]{adId});
    }
}
