/*
 * Adapts three ad formats from the com.win.opensdk SDK onto the AdEventTracker lifecycle:
 * interstitial for kind 0, video for kind 1 and splash for any other kind. loadAd reports the
 * start, builds the SDK object for the context's placement, attaches a listener that reports back
 * into this tracker, and starts loading. showAd, isAdReady and destroyAd each cast their obj to
 * the SDK type that loadAd creates for the same kind, so obj must be of that type.
 */
package ad.adapter;

import adcontext.AdContext;

import adcore.AdFactory;
import adcore.AdRequest;

import ad.track.AdEventTracker;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.win.opensdk.PBInterstitial;
import com.win.opensdk.PBSplash;
import com.win.opensdk.PBVideo;

import app.keyboard.AdLog;

import ads.feed.PbAdListener;

public final class InterstitialAdapter extends AdEventTracker {

    /**
     * Fixed at construction; 0 selects interstitial, 1 video, and every other value splash, in
     * every method below.
     */
    public final int kind;

    public InterstitialAdapter(AdContext adContext, int kind) {
        // kind picks the factory code: 1 gives 6, 2 gives 2, anything else 4 (so kind 0 and kind 3
        // both give 4 even though one is interstitial and the other splash); the three flags are
        // true only for kind 2.
        super(AdFactory.create(adContext, kind == 1 ? 6 : (kind == 2 ? 2 : 4)), adContext, kind == 2, false, kind == 2);

        this.kind = kind;
    }

    /**
     * For interstitial and video, returns the SDK readiness and shows only when ready; splash is
     * shown into viewGroup unconditionally and reports true.
     */
    @Override
    public final boolean showAd(Activity activity, ViewGroup viewGroup, String str, Object obj) {
        boolean advertIsReady;
        switch (kind) {
            case 0: {
            PBInterstitial pbInterstitial = (PBInterstitial) obj;
            // The show start is reported before the readiness check, so it is recorded even when
            // the method then returns false without showing.
            reportShowStart(pbInterstitial);
            advertIsReady = pbInterstitial.isReady();
                    boolean isReady = advertIsReady;
            if (!isReady) {
                AdLog.debug("Ad isn't ready now");
                return isReady;
            }
            pbInterstitial.show();
            advertIsReady = isReady;
            break;
            }
            case 1: {
            PBVideo pbVideo = (PBVideo) obj;
            reportShowStart(pbVideo);
            advertIsReady = pbVideo.isReady();
                    boolean isReady = advertIsReady;
            if (!isReady) {
                AdLog.debug("Ad isn't ready now");
                return isReady;
            }
            pbVideo.show();
            advertIsReady = isReady;
            break;
            }
            default:
        PBSplash pbSplash = (PBSplash) obj;
            reportShowStart(pbSplash);
        // Splash renders into the supplied container, so viewGroup must be non-null for this kind.
        pbSplash.show(viewGroup);
        advertIsReady = true;
        }

        return advertIsReady;
    }

    /**
     * A null obj is ignored for every kind; otherwise the SDK object is released.
     */
    @Override
    public final void destroyAd(Object obj) {
        switch (kind) {
            case 0:
             PBInterstitial pbInterstitial = (PBInterstitial) obj;
            if (pbInterstitial != null) {
                pbInterstitial.destroy();
            }
            break;
            case 1:
            PBVideo pbVideo = (PBVideo) obj;
            if (pbVideo != null) {
                pbVideo.destroy();
            }
            break;
            default:
             PBSplash pbSplash = (PBSplash) obj;
            if (pbSplash != null) {
                pbSplash.destroy();
            }

        }
    }

    /**
     * A null obj is never ready; splash counts any non-null object as ready because it has no
     * readiness check here.
     */
    @Override
    public final boolean isAdReady(Object obj) {
        switch (kind) {
            case 0:
             if (obj == null) {
                return false;
            }
            if (((PBInterstitial) obj).isReady()) {
                return true;
            }
            return false;
            case 1:
            if (obj == null) {
                return false;
            }
            if (((PBVideo) obj).isReady()) {
                return true;
            }
            return false;
            default:
            return obj != null;
        }
    }

    @Override
    public final void loadAd(Context context, AdRequest adRequest) {
        // Every branch calls onLoadStart before creating the SDK object, so the tracker sees the
        // request even if construction or load fails.
        switch (kind) {
            case 0:   
            onLoadStart(adRequest);
            PBInterstitial pbInterstitial = new PBInterstitial(context.getApplicationContext(), adContext.placementId);
            // The listener gets the tracker, the SDK object and tag 1; splash uses the same
            // listener class with tag 2.
            pbInterstitial.setInterstitialListener(new PbAdListener(this, pbInterstitial, 1));
            pbInterstitial.load();
            break;
            case 1:  
            onLoadStart(adRequest);
            // One id is made per load from the current time in milliseconds and handed to the
            // listener, so the click, show and reward events of this video share it.
            String adId = createTid(String.valueOf(System.currentTimeMillis()));
            PBVideo pbVideo = new PBVideo(context.getApplicationContext(), adContext.placementId);
            pbVideo.setVideoListener(new VideoAdListener(this, pbVideo, adId));
            pbVideo.load();
            break;
            default:
            onLoadStart(adRequest);
            PBSplash pbSplash = new PBSplash(context.getApplicationContext(), adContext.placementId);
            // Splash loading gives up after 5000 ms, that is five seconds.
            pbSplash.setLoadTimeOut(5000L);
            pbSplash.setSplashListener(new PbAdListener(this, pbSplash, 2));
            pbSplash.load();  
    
        }
    }
}
