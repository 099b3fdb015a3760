/*
 * Adapts an SDK ExpressResponse to the BiddingNotifier interface. Each method reads the current
 * response field and does nothing when it is null, so the wrapper can exist before a response is
 * attached.
 */
package ads.feed;

import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.HashMap;

/**
 * Wrapper around {@link ExpressResponse} that exposes bid information.
 */
public final class BaiduExpressResponseWrapper implements BiddingNotifier {

    public ExpressResponse response;
    public String bidId;

    @Override
    public String getEcpm() {
        ExpressResponse resp = this.response;
        // With no response attached the price reads as the string "0", which callers parse as zero
        // instead of receiving null.
        return resp != null ? resp.getECPMLevel() : "0";
    }

    @Override
    public void notifyBiddingSuccess(String ecpm) {
        ExpressResponse resp = this.response;
        if (resp != null) {
            // Forwards the winning price string to the SDK response unchanged; with no response
            // the notification is dropped.
            resp.biddingSuccess(ecpm);
        }
    }

    @Override
    public void notifyBiddingFail(String reason, HashMap map) {
        ExpressResponse resp = this.response;
        if (resp != null) {
            resp.biddingFail(reason, map);
        }
    }
}
