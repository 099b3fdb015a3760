/*
 * Wraps a reward video ad. getRequestId reads request_id from the media extra info only while the
 * cached id is empty, and casts and keeps it once found.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardVideoAdWrapper extends AdItem {

    @Override
    public final String getRequestId() {
        if (requestId.isEmpty() && ((TTRewardVideoAd) nativeAd).getMediaExtraInfo() != null) {
            Object value = ((TTRewardVideoAd) nativeAd).getMediaExtraInfo().get("request_id");
            if (value != null) {
                requestId = (String) value;
            }
        }
        return requestId;
    }

    public RewardVideoAdWrapper(Object nativeAd) {
        super(nativeAd);
    }
}
