/*
 * Wraps a full-screen video ad. getRequestId reads request_id from the media extra info only while
 * the cached id is empty, and keeps it once found.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenAdWrapper extends AdItem {

    @Override
    public final String getRequestId() {
        if (requestId.isEmpty() && ((TTFullScreenVideoAd) nativeAd).getMediaExtraInfo() != null) {
            String id = (String) ((TTFullScreenVideoAd) nativeAd).getMediaExtraInfo().get("request_id");
            if (id != null) {
                requestId = id;
            }
        }
        return requestId;
    }

    public FullScreenAdWrapper(Object nativeAd) {
        super(nativeAd);
    }
}
