/*
 * Wraps a splash ad. getRequestId reads request_id from the media extra info only while the cached
 * id is empty, and keeps it once found.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashAdWrapper extends AdItem {

    @Override
    public final String getRequestId() {
        if (requestId.isEmpty() && ((CSJSplashAd) nativeAd).getMediaExtraInfo() != null) {
            String id = (String) ((CSJSplashAd) nativeAd).getMediaExtraInfo().get("request_id");
            if (id != null) {
                requestId = id;
            }
        }
        return requestId;
    }

    public SplashAdWrapper(Object nativeAd) {
        super(nativeAd);
    }
}
