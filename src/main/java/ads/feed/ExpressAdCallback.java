/*
 * Receives Baidu express feed load results for one ExpressFeedAd request and reports them back to
 * that owner under the request's tid. Failures and no-ad answers become load failures with the
 * SDK's code and message. A successful batch is wrapped and passed on as one list. The other
 * callbacks only log.
 */
package ads.feed;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import app.keyboard.AdLog;

import java.util.ArrayList;
import java.util.List;

public final class ExpressAdCallback implements BaiduNativeManager.ExpressAdListener {
    public final ExpressFeedAd owner;
    public final String requestId;

    public ExpressAdCallback(ExpressFeedAd expressFeedAd, String str) {
        this.owner = expressFeedAd;
        this.requestId = str;
    }

    @Override
    public final void onLpClosed() {
        AdLog.trace();
    }

    @Override
    public final void onNativeFail(int code, String str) {
        AdLog.trace();
        this.owner.reportLoadFailedWithCode(code, str, this.requestId);
    }

    @Override
    public final void onNativeLoad(List<ExpressResponse> list) {
        ExpressFeedAd expressFeedAd = this.owner;
        String str = this.requestId;
        // A null or empty batch counts as a no-fill, reported with a fixed code instead of an SDK
        // one.
        if (list == null || list.isEmpty()) {
            expressFeedAd.reportLoadFailedWithCode(-975312468, "NoFill", str);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (ExpressResponse expressResponse : list) {
            // Every response gets the same request id as its bidId, so showAd can report against
            // the load that produced it.
            BaiduExpressResponseWrapper baiduExpressResponseWrapper = new BaiduExpressResponseWrapper();
            baiduExpressResponseWrapper.response = expressResponse;
            baiduExpressResponseWrapper.bidId = str;
            arrayList.add(baiduExpressResponseWrapper);
        }
        expressFeedAd.reportLoadSucceeded(arrayList, str);
    }

    @Override
    public final void onNoAd(int code, String str) {
        AdLog.trace();
        this.owner.reportLoadFailedWithCode(code, str, this.requestId);
    }

    @Override
    public final void onVideoDownloadFailed() {
        AdLog.trace();
    }

    @Override
    public final void onVideoDownloadSuccess() {
        AdLog.trace();
    }
}
