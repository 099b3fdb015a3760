/*
 * Serves two roles, chosen by constructor and kind. In the ad role, kind 1 casts source to
 * PBInterstitial and any other kind to PBSplash in the callbacks both SDK interfaces share. Every
 * ad callback casts target to InterstitialAdapter to report load, display, click, dismissal or
 * error. In the lock role, the Context constructor stores a WifiManager for kind 4 and a
 * PowerManager otherwise. deactivate and setEngaged then treat target as a wake lock for kind 3
 * and a wifi lock for other kinds. The active and engaged flags act as already-shown and
 * already-clicked markers in the ad role and as the acquire gate in the lock role.
 */
package ads.feed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.win.opensdk.PBError;
import com.win.opensdk.PBInterstitial;
import com.win.opensdk.PBInterstitialListener;
import com.win.opensdk.PBSplash;
import com.win.opensdk.PBSplashListener;

import ad.track.AdEventTracker;
import ad.adapter.InterstitialAdapter;
import app.keyboard.AdLog;

/*
 * Forwards PB interstitial and splash callbacks to the tracker held in target.
 * When built from a Context it instead keeps a PowerManager or WifiManager in source
 * and drives the lock held in target.
 */
public final class PbAdListener implements PBInterstitialListener, PBSplashListener {

    /**
     * Ad role: false until the first display and passed before being set. Lock role: must be true
     * for setEngaged(true) to acquire; deactivate clears it.
     */
    public boolean active;

    /**
     * Ad role: false until the first click. Lock role: holds the last value given to setEngaged.
     */
    public boolean engaged;

    /**
     * Branch selector: 1 versus others in the shared ad callbacks, 3 versus others in the lock
     * methods, and 4 versus others in the Context constructor.
     */
    public final int kind;

    /**
     * The Context constructor leaves this null, so the lock methods only update the flags until a
     * lock is stored here.
     */
    public Object target;

    public final Object source;

    public PbAdListener(AdEventTracker adEventTracker, Object source, int kind) {
        this.kind = kind;
        this.target = adEventTracker;
        this.source = source;
    }

    /**
     * Skip and time-over both end the splash as a dismissal.
     */
    @Override // com.win.opensdk.PBSplashListener
    public final void onSkip() {
        AdLog.logCallback();
        ((InterstitialAdapter) this.target).onAdDismissed((PBSplash) this.source);
    }

    @Override // com.win.opensdk.PBSplashListener
    public final void onDisplayed() {
        AdLog.logCallback();
        ((InterstitialAdapter) this.target).reportShowSucceededWithTid((PBSplash) this.source, this.active);
        this.active = true;
    }

    @Override // com.win.opensdk.PBSplashListener
    public final void onDisplayError(PBError error) {
        // Splash display errors pass the SDK error code, while interstitial show failures below
        // pass 0 with only the message.
        AdLog.logCallback();
        ((InterstitialAdapter) this.target).onShowError(error.getCode(), (PBSplash) this.source, error.getMsg());
    }

    @Override // com.win.opensdk.PBSplashListener
    public final void onTimeOver() {
        AdLog.logCallback();
        ((InterstitialAdapter) this.target).onAdDismissed((PBSplash) this.source);
    }

    /**
     * Shared by both listener interfaces, so kind picks the source's type; the first click reports
     * engaged false, later ones true.
     */
    @Override
    public final void onClicked() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 1:
                AdLog.logCallback();
                ((InterstitialAdapter) this.target).reportClickWithTid((PBInterstitial) source, this.engaged);
                this.engaged = true;
                return;
            default:
                AdLog.logCallback();
                ((InterstitialAdapter) this.target).reportClickWithTid((PBSplash) source, this.engaged);
                this.engaged = true;
                return;
        }
    }

    @Override // com.win.opensdk.PBInterstitialListener
    public final void onInterstitialDismissed() {
        AdLog.logCallback();
        ((InterstitialAdapter) this.target).onAdDismissed((PBInterstitial) this.source);
    }

    @Override // com.win.opensdk.PBInterstitialListener
    public final void onInterstitialDisplayed() {
        AdLog.logCallback();
        ((InterstitialAdapter) this.target).reportShowSucceededWithTid((PBInterstitial) this.source, this.active);
        this.active = true;
    }

    @Override // com.win.opensdk.PBInterstitialListener
    public final void onInterstitialShowFail(String message) {
        AdLog.logCallback();
        ((InterstitialAdapter) this.target).onShowError(0, (PBInterstitial) this.source, message);
    }

    /**
     * Both branches report the same load error and differ only in the logged prefix.
     */
    @Override
    public final void onFail(PBError error) {
        switch (this.kind) {
            case 1:
                AdLog.logError("onFail code: " + error.getCode() + ", message: " + error.getMsg());
                ((InterstitialAdapter) this.target).onLoadError(error.getCode(), error.getMsg());
                return;
            default:
                AdLog.logError("JySplashAd onError code: " + error.getCode() + ", message: " + error.getMsg());
                ((InterstitialAdapter) this.target).onLoadError(error.getCode(), error.getMsg());
                return;
        }
    }

    /**
     * Shared by both interfaces; kind 1 reports the interstitial as loaded and other kinds report
     * the splash.
     */
    @Override
    public final void onLoaded() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 1:
                AdLog.logCallback();
                ((InterstitialAdapter) this.target).reportLoaded((PBInterstitial) source);
                return;
            default:
                AdLog.logCallback();
                ((InterstitialAdapter) this.target).reportLoaded((PBSplash) source);
                return;
        }
    }

    /**
     * Clears active first, so a later setEngaged(true) releases instead of acquiring; a null lock
     * is skipped.
     */
    public final void deactivate() {
        switch (this.kind) {
            case 3:
                this.active = false;
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.target;
                if (wakeLock != null) {
                    wakeLock.release();
                }
                return;
            default:
                this.active = false;
                WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) this.target;
                if (wifiLock != null) {
                    wifiLock.release();
                }
                return;
        }
    }

    /**
     * The lock is acquired only when active and engaged are both true, and every other call
     * releases it. For example, with active true, setEngaged(true) acquires and setEngaged(false)
     * releases; with active false, setEngaged(true) still releases.
     */
    public final void setEngaged(boolean engaged) {
        switch (this.kind) {
            case 3:
                this.engaged = engaged;
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.target;
                if (wakeLock != null) {
                    if (this.active && engaged) {
                        wakeLock.acquire();
                    } else {
                        wakeLock.release();
                    }
                }
                return;
            default:
                this.engaged = engaged;
                WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) this.target;
                if (wifiLock != null) {
                    if (this.active && engaged) {
                        wifiLock.acquire();
                    } else {
                        wifiLock.release();
                    }
                }
                return;
        }
    }

    /**
     * Only source is set here: a WifiManager for kind 4, a PowerManager for any other kind, both
     * taken from the application context.
     */
    public PbAdListener(Context context, int kind) {
        this.kind = kind;
        if (kind != 4) {
            this.source = (PowerManager) context.getApplicationContext().getSystemService("power");
            return;
        }
        this.source = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }
}
