/*
 * Wraps an express ad for the shared adapter. getRequestId reads request_id from the media extra
 * info only while the cached id is empty, and keeps it once found.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class SharedExpressAdWrapper extends AdItem {

    @Override
    public final String getRequestId() {
        if (requestId.isEmpty() && ((TTNativeExpressAd) nativeAd).getMediaExtraInfo() != null) {
            String id = (String) ((TTNativeExpressAd) nativeAd).getMediaExtraInfo().get("request_id");
            if (id != null) {
                requestId = id;
            }
        }
        return requestId;
    }

    public SharedExpressAdWrapper(Object nativeAd) {
        super(nativeAd);
    }
}
