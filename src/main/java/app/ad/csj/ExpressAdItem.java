/*
 * Express ad item whose request id is read from the ad's media extra info under "request_id" and
 * cached. If the map or the key is missing, the empty string is returned and the lookup runs again
 * on the next call.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class ExpressAdItem extends AdItem {

    @Override
    public final String getRequestId() {
        if (this.requestId.isEmpty()) {
            if (((TTNativeExpressAd) this.nativeAd).getMediaExtraInfo() != null) {
                final String id = (String) ((TTNativeExpressAd) this.nativeAd).getMediaExtraInfo().get("request_id");
                if (id != null) {
                    this.requestId = id;
                }
            }
        }
        return this.requestId;
    }

    public ExpressAdItem(final Object o) {
        super(o);
    }
}
