/*
 * Receives Baidu native feed results for one BaiduFeedAdapter request. It wraps each
 * NativeResponse with the request's tid as its bid token and passes the list to the adapter. SDK
 * failures and no-ad answers go to reportLoadFailedWithCode. The other callbacks do nothing.
 */
package ads.feed;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeedAdCallback implements BaiduNativeManager.FeedAdListener {
    public final BaiduFeedAdapter owner;
    public final String requestId;

    public FeedAdCallback(BaiduFeedAdapter baiduFeedAdapter, String str) {
        this.owner = baiduFeedAdapter;
        this.requestId = str;
    }

    @Override
    public final void onLpClosed() {
    }

    @Override
    public final void onNativeFail(int code, String str) {
        this.owner.reportLoadFailedWithCode(code, str, this.requestId);
    }

    @Override
    public final void onNativeLoad(List<NativeResponse> list) {
        BaiduFeedAdapter baiduFeedAdapter = this.owner;
        String str = this.requestId;
        // An empty batch goes to onLoadError with code 0, not to reportLoadFailedWithCode like the
        // SDK failures.
        if (list == null || list.isEmpty()) {
            baiduFeedAdapter.onLoadError(0, "NoFill");
            return;
        }
        ArrayList arrayList = new ArrayList();
        Iterator<NativeResponse> it = list.iterator();
        while (it.hasNext()) {
            // Every wrapper carries the same request tid, so later bidding reports can be matched
            // to this load.
            NativeBidWrapper nativeBidWrapper = new NativeBidWrapper();
            nativeBidWrapper.response = it.next();
            nativeBidWrapper.bidToken = str;
            arrayList.add(nativeBidWrapper);
        }
        baiduFeedAdapter.reportLoadSucceeded(arrayList, str);
    }

    @Override
    public final void onNoAd(int code, String str) {
        this.owner.reportLoadFailedWithCode(code, str, this.requestId);
    }

    @Override
    public final void onVideoDownloadFailed() {
    }

    @Override
    public final void onVideoDownloadSuccess() {
    }
}
