/*
 * Native ad item whose request id is read from the ad's media extra info under "request_id" and
 * cached. When the map or the key is absent, the empty string is returned and the lookup is
 * retried on the next call.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public final class NativeAdItem extends AdItem {

    @Override
    public final String getRequestId() {
        if (this.requestId.isEmpty()) {
            if (((TTNativeAd) this.nativeAd).getMediaExtraInfo() != null) {
                final String id = (String) ((TTNativeAd) this.nativeAd).getMediaExtraInfo().get("request_id");
                if (id != null) {
                    this.requestId = id;
                }
            }
        }
        return this.requestId;
    }

    public NativeAdItem(final Object o) {
        super(o);
    }
}
