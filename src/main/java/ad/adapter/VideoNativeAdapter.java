/*
 * Adapts two SDK formats onto AdEventTracker: draw video for kind 0 and native for any other kind,
 * the native one rendered into an inflated JYNativeAdView. loadAd attaches a TypedDelegate
 * listener to the new SDK object, while a separate TypedDelegate held in helper records each shown
 * ad through startTrace and drops it through removeEntry in destroyAd. showAd replaces whatever
 * the container held with the ad's view.
 */
package ad.adapter;

import adcontext.AdContext;

import app.loader.TypedDelegate;

import app.codec.MixedCodec;

import adcore.AdEnvironment;
import adcore.AdFactory;
import adcore.AdRequest;

import ad.track.AdEventTracker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fun.ad.sdk.channel.model.jy.JYNativeAdView;
import com.win.opensdk.PBDrawVideo;
import com.win.opensdk.PBNative;

public final class VideoNativeAdapter extends AdEventTracker {

    public final int kind;
    public final TypedDelegate helper;

    public VideoNativeAdapter(AdContext context, int kind) {
        // Factory code is 5 for kind 1 and 7 otherwise; the first two flags are true only for kind
        // 1 and the third is always false.
        super(AdFactory.create(context, kind == 1 ? 5 : 7), context, kind == 1, kind == 1, false);
        // One helper per adapter, so shows and destroys across all its ads share the same record.
        this.helper = new TypedDelegate(this);
        this.kind = kind;
    }

    @Override
    public final boolean showAd(Activity activity, ViewGroup viewGroup, String str, Object obj) {
        AdContext adContext = this.adContext;
        View inflate;
        TypedDelegate helper = this.helper;
        switch (kind) {
            case 0:
                PBDrawVideo pbDrawVideo = (PBDrawVideo) obj;
                helper.startTrace(pbDrawVideo, str, adContext);
                View drawVideoView;
                drawVideoView = pbDrawVideo.getDrawVideoView();
                // An Android view can have only one parent, so addView below would throw if the
                // SDK view were still attached elsewhere.
                if (drawVideoView.getParent() != null) {
                    ((ViewGroup) drawVideoView.getParent()).removeView(drawVideoView);
                }
                // Clearing first leaves the ad as the container's only child.
                viewGroup.removeAllViews();
                viewGroup.addView(drawVideoView);
                break;
            default:
            PBNative pbNative = (PBNative) obj;
            helper.startTrace(pbNative, str, adContext);
            // The layout is inflated from the shared environment context, not from the activity
            // passed in.
            Context context = AdEnvironment.instance.context;
             // Inflated without a root, then cast; the layout's root must be a JYNativeAdView or
             // the cast throws ClassCastException.
             inflate = LayoutInflater.from(context)
                    .inflate(2131558526, null, false);
                    ((JYNativeAdView) inflate).a.setText(pbNative.getBody());
            JYNativeAdView jyNativeAdView1 = (JYNativeAdView) inflate;
            jyNativeAdView1.d.setText(pbNative.getHeadline());
            MixedCodec.loadImageWithGlide(jyNativeAdView1.getContext(), pbNative.getIcon(), jyNativeAdView1.e);
                    ((JYNativeAdView) inflate).f.setText(pbNative.getCallToAction());
            JYNativeAdView jyNativeAdView2 = (JYNativeAdView) inflate;
                    // Media aspect ratio, e.g. 1280 wide by 720 high gives about 1.78; float
                    // division means a zero height yields infinity or NaN instead of throwing.
                    jyNativeAdView2.g = (((float) pbNative.getMediaViewWidth()) * 1.0f) / (((float) pbNative.getMediaViewHeight()) * 1.0f);
            // The SDK tracks interaction on the whole inflated view together with c.
            pbNative.registerViewForInteraction((View) inflate, jyNativeAdView2.c);
            viewGroup.removeAllViews();
            viewGroup.addView((View) inflate);

        }
        // Both branches report success; no readiness check is made here.
        return true;
    }

    @Override
    public final void destroyAd(Object obj) {
        TypedDelegate helper = this.helper;
        switch (kind) {
            case 0:
                PBDrawVideo pbDrawVideo = (PBDrawVideo) obj;
                if (pbDrawVideo != null) {
                    helper.removeEntry(pbDrawVideo);
                    pbDrawVideo.destroy();
                }
                break;
            default:
            PBNative pbNative = (PBNative) obj;
            if (pbNative != null) {
                helper.removeEntry(pbNative);
                pbNative.destroy();
            }
        }
    }

    /**
     * Only kind 1 asks the native SDK whether it is ready; kind 0 and any kind above 1, which also
     * loads a native ad, count any non-null object as ready.
     */
    @Override
    public final boolean isAdReady(Object obj) {
        switch (kind) {
            default:
                return obj != null;
            case 1:
            if (obj == null) {
                return false;
            }
            if (((PBNative) obj).isReady()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void loadAd(Context context, AdRequest adRequest) {
        switch (kind) {
            case 0:
            onLoadStart(adRequest);
            PBDrawVideo pbDrawVideo = new PBDrawVideo(context.getApplicationContext(), adContext.placementId);
            // The listener tag is 23 for draw video and 24 for native.
            pbDrawVideo.setDrawVideoListener(new TypedDelegate(this, pbDrawVideo, 23));
            pbDrawVideo.load();
            break;
            default:
            onLoadStart(adRequest);
            PBNative pbNative = new PBNative(context.getApplicationContext(), adContext.placementId);
            pbNative.setNativeListener(new TypedDelegate(this, pbNative, 24));
            pbNative.load();
        }
    }
}
