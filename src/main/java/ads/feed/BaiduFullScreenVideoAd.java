/*
 * Extends the SDK's FullScreenVideoAd so one object acts as both the SDK ad and a BiddingNotifier.
 * The constructor forwards the context, slot id, listener and download flag to the superclass
 * unchanged.
 */
package ads.feed;

import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

/**
 * Baidu full-screen video ad wrapper.
 */
public final class BaiduFullScreenVideoAd extends FullScreenVideoAd
        implements BiddingNotifier {

    public String slotId;

    public BaiduFullScreenVideoAd(
            Context context,
            String slotId,
            FullScreenVideoAd.FullScreenVideoAdListener listener,
            boolean onlyDownload) {
        super(context, slotId, listener, onlyDownload);
    }

}
