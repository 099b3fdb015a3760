/*
 * Loads Baidu express feed ads and places the rendered view into a caller's ViewGroup. loadAd
 * reports a load start under a new tid and asks BaiduNativeManager for ads. ExpressAdCallback then
 * delivers BaiduExpressResponseWrapper items tagged with that tid. showAd takes one wrapper,
 * starts tracing it, attaches listeners, renders, and adds the view. destroyAd drops the trace
 * entry and clears the response.
 */
package ads.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import app.keyboard.AdLog;
import app.loader.TypedDelegate;
import config.AdContext;
import core.AdEnvironment;
import core.AdFactory;
import core.AdRequest;
import display.AdPresenter;

public final class ExpressFeedAd extends AdNetworkBase {
    public final TypedDelegate adHelper;

    public ExpressFeedAd(AdContext adContext) {
        // Type 0 selects the BiddingNotifier pricing and reporting path in AdNetworkBase.
        super(AdFactory.create(adContext, 5), adContext, 0);
        this.adHelper = new TypedDelegate(this);
    }

    @Override
    public final boolean showAd(Activity activity, ViewGroup viewGroup, String str, Object obj) {
        BaiduExpressResponseWrapper baiduExpressResponseWrapper = (BaiduExpressResponseWrapper) obj;
        // Tracing is keyed by the wrapper and its bidId, and starts before any rendering is tried.
        this.adHelper.startTrace(baiduExpressResponseWrapper, str, this.adContext, baiduExpressResponseWrapper.bidId);
        ExpressResponse expressResponse = baiduExpressResponseWrapper.response;
        ExpressAdHolder expressAdHolder = new ExpressAdHolder(this, baiduExpressResponseWrapper);
        View view = null;
        if (expressResponse != null) {
            // A render exception is logged and leaves view null, which then counts as a failed
            // show.
            try {
                expressResponse.setInteractionListener(new AnalyticsUtil(expressAdHolder));
                expressResponse.setAdDislikeListener(new FeedDislikeListener(expressAdHolder));
                expressResponse.render();
                view = expressResponse.getExpressAdView();
            } catch (Exception e) {
                AdLog.error(e.getMessage());
            }
        }
        if (view == null) {
            reportShowFailedWithTid("ExpressView Null", baiduExpressResponseWrapper, baiduExpressResponseWrapper.bidId);
            return false;
        }
        ExpressResponse shownResponse = baiduExpressResponseWrapper.response;
        // The response is bound to the activity only when one is supplied.
        if (shownResponse != null && activity != null) {
            shownResponse.bindInteractionActivity(activity);
        }
        // A view can have only one parent, and addView throws if it is still attached elsewhere.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        ViewGroup.LayoutParams layoutParams = null;
        // Style 41 takes three quarters of the screen's shorter side, whatever the orientation.
        // For example, 2400x1080 gives a width of 1080 and a view 810 px wide. The height wraps
        // its content.
        if (baiduExpressResponseWrapper.response.getStyleType() == 41) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) AdEnvironment.AppContextHolder.context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
            Rect rect = displayMetrics.widthPixels > displayMetrics.heightPixels ? new Rect(0, 0, displayMetrics.heightPixels, displayMetrics.widthPixels) : new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            layoutParams = new ViewGroup.LayoutParams((rect.width() * 3) / 4, -2);
        } else {
            // Every other style fills the parent's width and wraps its content in height.
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        viewGroup.addView(view, layoutParams);
        return true;
    }

    @Override
    public final AdPresenter createAdapter(AdContext adContext) {
        return new KeyboardDialog(adContext, 0);
    }

    @Override
    public final void destroyAd(Object obj) {
        // A null object is ignored.
        BaiduExpressResponseWrapper baiduExpressResponseWrapper = (BaiduExpressResponseWrapper) obj;
        if (baiduExpressResponseWrapper != null) {
            this.adHelper.removeEntry(baiduExpressResponseWrapper);
            // Clearing the response means a later showAd on this wrapper finds no view and reports
            // a show failure.
            baiduExpressResponseWrapper.response = null;
        }
    }

    @Override
    public final void loadAd(Context context, AdRequest adRequest) {
        AdContext adContext = this.adContext;
        String tid = generateTid(String.valueOf(System.currentTimeMillis()));
        reportLoadStartWithTid(adRequest, tid);
        new BaiduNativeManager(context.getApplicationContext(), adContext.placementId).loadExpressAd(new RequestParameters.Builder().downloadAppConfirmPolicy(1).build(), new ExpressAdCallback(this, tid));
    }
}
