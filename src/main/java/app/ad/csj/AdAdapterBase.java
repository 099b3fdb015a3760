/*
 * Shared base for the ad adapters built on TTAdSdk. startLoad creates a request id from the
 * current time and reports the load start. It then creates the TTAdNative from the application
 * context if none exists yet, and hands off to the subclass's requestAd. Tracking parameters come
 * from the ad context's code id, ad type and network id, and SDK error codes become grouping keys
 * through getErrorKey. destroy clears the TTAdNative, so the next startLoad creates a new one.
 */
package app.ad.csj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ad.track.AdEventTracker;
import ads.feed.AdInfoExtractor;
import app.keyboard.AdStats;
import config.AdContext;
import core.AdFactory;
import core.AdRequest;
import registry.AdLoaderRegistry;
import support.LoadMonitor;
import tracking.FeedTrackable;

public abstract class AdAdapterBase extends AdEventTracker {
    /**
     * Created on first use in startLoad and set to null in destroy; subclasses that read it in
     * requestAd depend on startLoad having run first.
     */
    public TTAdNative adNative;

    @Override
    public final AdStats createAnalytics() {
        final AdContext adContext = this.adContext;
        return new CsjTrackParams(adContext.codeId, adContext.adType, adContext.network.id);
    }

    // code 20001 is keyed by the first multi-digit number found in its message
    @Override
    public final Object getErrorKey(final int n, final String s) {
        if (n == 20001 && !TextUtils.isEmpty(s)) {
            // Splitting on runs of non-digits turns the message "err 7 code 40021" into ["", "7",
            // "40021"]; the empty and single-digit pieces are skipped, so the key becomes
            // "20001_40021".
            final String[] split = s.split("\\D+");
            String key = "";
            for (int length = split.length, i = 0; i < length; ++i) {
                final String s2 = split[i];
                if (s2.length() > 1) {
                    key = n + "_" + s2;
                    break;
                }
            }
            // With no multi-digit piece the key stays empty and the bare code is returned boxed,
            // so callers get either an Integer or a String key.
            return TextUtils.isEmpty(key) ? Integer.valueOf(n) : key;
        }
        return n;
    }

    @Override
    public final synchronized void destroy() {
        super.destroy();
        this.adNative = null;
    }

    @Override
    public final FeedTrackable createTrackable(final AdContext c) {
        return new AdInfoExtractor(c, 3);
    }

    /**
     * Called by startLoad once adNative exists; the id passed in is the one just reported, and
     * subclasses give it to their load listeners, which store it as each item's slotId.
     */
    public abstract void requestAd(final Context context, final AdRequest request, final String tid);

    public AdAdapterBase(AdFactory presenterFactory, final AdContext c, final boolean b, final boolean b2) {
        super(presenterFactory, c, true, b, b2);
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void startLoad(final Context context, final AdRequest request) {
        // The id for this load comes from the current time in milliseconds through createTid and
        // is reported before any SDK call is made.
        final String tid = createTid(String.valueOf(System.currentTimeMillis()));
        this.reportLoadStartWithTid(request, tid);

        if (this.adNative == null) {
            this.adNative = TTAdSdk.getAdManager().createAdNative(context.getApplicationContext());
        }

        final LoadMonitor monitor = AdLoaderRegistry.instance;
        final String networkId = this.adContext.network.id;
        monitor.getClass();

        this.requestAd(context, request, tid);
    }
}
