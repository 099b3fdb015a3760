/*
 * A Baidu reward video ad that also implements BiddingNotifier, so AdNetworkBase's type-0 price
 * paths can cast it. requestId carries a load tid.
 */
package ads.feed;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;

public final class RewardVideoAdImpl extends RewardVideoAd implements BiddingNotifier {
    public String requestId;

    public RewardVideoAdImpl(Context context, String str, RewardVideoAd.RewardVideoAdListener rewardVideoAdListener, boolean useSurfaceView) {
        super(context, str, rewardVideoAdListener, useSurfaceView);
    }
}
