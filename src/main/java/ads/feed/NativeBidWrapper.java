/*
 * Holds a native ad response and its bid token, and forwards ECPM and bidding calls to that
 * response. With no response it reports level "0" and ignores success and failure notices.
 */
package ads.feed;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.HashMap;

public final class NativeBidWrapper implements BiddingNotifier {
    public String bidToken;
    public NativeResponse response;

    @Override
    public final String getEcpmLevel() {
        if (response != null) {
            return response.getECPMLevel();
        }
        return "0";
    }

    @Override
    public final void notifyBiddingSuccess(String price) {
        if (response != null) {
            response.biddingSuccess(price);
        }
    }

    @Override
    public final void notifyBiddingFail(String reason, HashMap extra) {
        if (response != null) {
            response.biddingFail(reason, extra);
        }
    }
}
