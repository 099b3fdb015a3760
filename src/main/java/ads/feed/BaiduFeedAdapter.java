/*
 * Loads native feed ads through the Baidu SDK and renders one into a caller's container. loadAd
 * tags each request with a fresh tid and hands results to FeedAdCallback. renderAd later receives
 * a NativeBidWrapper, inflates a feed layout and fills its media, title, description and header
 * from the wrapper's NativeResponse. It then registers the view with the SDK through a
 * NativeAdInteractionListener built around a PbAdListener for that wrapper. destroyAd removes the
 * wrapper from the recycler and clears its response, so a wrapper rendered after being destroyed
 * reports a show failure instead of drawing anything.
 */
package ads.feed;

import app.codec.MixedCodec;
import app.loader.TypedDelegate;
import ad.AdEnvironment;
import ad.AdFactory;
import ad.AdRequest;
import ad.context.AdContext;
import ad.presenter.AdPresenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDMarketingTextView;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.fun.ad.sdk.channel.model.baidu.CustomProgressButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BaiduFeedAdapter extends AdNetworkBase {
    /**
     * View-keyed map guarded by its own monitor; destroyAd walks it while holding that lock.
     */
    public final HashMap pendingViews;
    /**
     * Tracks wrappers for this adapter; destroyAd removes a wrapper here before clearing its
     * response.
     */
    public final TypedDelegate recycler;

    public BaiduFeedAdapter(AdContext context) {
        super(AdFactory.create(context, 5), context, true, true, 0);
        this.pendingViews = new HashMap();
        this.recycler = new TypedDelegate(this);
    }

    @Override
    public final AdPresenter newAdapter(AdContext context) {
        return new KeyboardDialog(context, 1);
    }

    @Override
    public final void destroyAd(Object ad) {
        // A null ad is ignored. Otherwise the wrapper leaves the recycler first, then its response
        // is cleared under the pendingViews lock, so a later renderAd on it sees a null response.
        NativeBidWrapper wrapper = (NativeBidWrapper) ad;
        if (wrapper != null) {
            this.recycler.removeEntry(wrapper);
            synchronized (this.pendingViews) {
                Iterator iterator = this.pendingViews.entrySet().iterator();
                // no entries are ever registered here; reaching one is treated as an error
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    View view = (View) entry.getKey();
                    androidx.concurrent.futures.a.w(entry.getValue());
                    throw null;
                }
                wrapper.response = null;
            }
        }
    }

    @Override
    public final boolean renderAd(Activity activity, ViewGroup container, String tid, Object ad) {
        NativeBidWrapper wrapper = (NativeBidWrapper) ad;
        // The show start is reported before the response is checked, so a destroyed wrapper yields
        // a start report, then an "ad is null" failure and a false return.
        reportShowStart(wrapper, wrapper.bidToken);
        NativeResponse nativeResponse = wrapper.response;
        if (nativeResponse == null) {
            reportShowFailedWithTid("ad is null", wrapper, wrapper.bidToken);
            return false;
        }
        // Kind 0 selects the non-interstitial branches of PbAdListener; this adapter is its
        // tracker and the wrapper its source.
        PbAdListener listener = new PbAdListener(this, wrapper, 0);
        // Inflated with no parent, so the view gets its layout params only when it is added to the
        // container at the end.
        View feedView = LayoutInflater.from(activity).inflate(2131558512, (ViewGroup) null);
        ImageView imageView = (ImageView) feedView.findViewById(2131363191);
        MixedCodec.loadImageWithGlide(activity, nativeResponse.getIconUrl(), imageView);
        ImageView imageMain = (ImageView) feedView.findViewById(2131363192);
        LinearLayout linearLayout = (LinearLayout) feedView.findViewById(2131361887);
        XNativeView xNativeView = (XNativeView) feedView.findViewById(2131363193);
        // Media priority is the video view when the material type is video, then the single main
        // image, then the multi-picture row. If none applies, the media views keep their layout
        // defaults.
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            xNativeView.setVisibility(0);
            linearLayout.setVisibility(8);
            imageMain.setVisibility(8);
            xNativeView.setShowProgress(true);
            xNativeView.setProgressBarColor(-7829368);
            xNativeView.setProgressBackgroundColor(-16777216);
            xNativeView.setProgressHeightInDp(1);
            // The response is bound to the video view before render is called; the process-wide
            // environment check sits between the two steps.
            xNativeView.setNativeItem(nativeResponse);
            xNativeView.setUseDownloadFrame(true);
            // fails if the shared environment has not been set up
            AdEnvironment.instance.getClass();
            xNativeView.setVideoMute(true);
            xNativeView.render();
        } else if (!TextUtils.isEmpty(nativeResponse.getImageUrl())) {
            MixedCodec.loadImageWithGlide(activity, nativeResponse.getImageUrl(), imageMain);
        } else if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
            ImageView imageMulti1 = (ImageView) feedView.findViewById(2131361892);
            ImageView imageMulti2 = (ImageView) feedView.findViewById(2131361893);
            ImageView imageMulti3 = (ImageView) feedView.findViewById(2131361894);
            imageMain.setVisibility(8);
            linearLayout.setVisibility(0);
            // One URL fills only the first slot, two fill two, and three or more fill three. For
            // example, five URLs show the first three and ignore the rest. Slots not made visible
            // keep their layout default.
            List<String> multiPicUrls = nativeResponse.getMultiPicUrls();
            if (multiPicUrls.size() < 2) {
                // This looks up the same view as imageMulti1 again.
                feedView.findViewById(2131361892).setVisibility(0);
                MixedCodec.loadImageWithGlide(activity, multiPicUrls.get(0), imageMulti1);
            } else {
                imageMulti1.setVisibility(0);
                imageMulti2.setVisibility(0);
                if (multiPicUrls.size() < 3) {
                    MixedCodec.loadImageWithGlide(activity, multiPicUrls.get(0), imageMulti1);
                    MixedCodec.loadImageWithGlide(activity, multiPicUrls.get(1), imageMulti2);
                } else {
                    imageMulti3.setVisibility(0);
                    MixedCodec.loadImageWithGlide(activity, multiPicUrls.get(0), imageMulti1);
                    MixedCodec.loadImageWithGlide(activity, multiPicUrls.get(1), imageMulti2);
                    MixedCodec.loadImageWithGlide(activity, multiPicUrls.get(2), imageMulti3);
                }
            }
        }
        TextView textDesc = (TextView) feedView.findViewById(2131363199);
        textDesc.setText(nativeResponse.getDesc());
        ImageView pendantImage = (ImageView) feedView.findViewById(2131363194);
        // The pendant and the icon are loaded whatever the material type.
        MixedCodec.loadImageWithGlide(activity, nativeResponse.getMarketingPendant(), pendantImage);
        BDMarketingTextView labelTextView = (BDMarketingTextView) feedView.findViewById(2131363200);
        labelTextView.setLabelFontSizeSp(13);
        labelTextView.setEllipsize(TextUtils.TruncateAt.END);
        labelTextView.setAdData(nativeResponse, nativeResponse.getTitle());
        CustomProgressButton progressButton = null;
        // The compact brand-only header is used unless the action type is 2 and version,
        // publisher, privacy link and permission link are all non-empty; a single empty field is
        // enough to fall back.
        if (nativeResponse.getAdActionType() != 2 || TextUtils.isEmpty(nativeResponse.getAppVersion()) || TextUtils.isEmpty(nativeResponse.getPublisher()) || TextUtils.isEmpty(nativeResponse.getAppPrivacyLink()) || TextUtils.isEmpty(nativeResponse.getAppPermissionLink())) {
            TextView textView = (TextView) feedView.findViewById(2131363189);
            textView.setText(nativeResponse.getBrandName());
            feedView.findViewById(2131361926).setVisibility(8);
            textView.setVisibility(0);
        } else {
            // Full app-info header: brand, prefixed version, publisher, two link views and a
            // progress button; the compact brand text is hidden.
            TextView brand = (TextView) feedView.findViewById(2131361929);
            brand.setText(nativeResponse.getBrandName());
            ((RelativeLayout) feedView.findViewById(2131361926)).setVisibility(0);
            TextView version = (TextView) feedView.findViewById(2131363201);
            StringBuilder sb = new StringBuilder();
            sb.append("版本 ");
            sb.append(nativeResponse.getAppVersion());
            version.setText(sb.toString());
            ((TextView) feedView.findViewById(2131363198)).setText(nativeResponse.getPublisher());
            // ButtonClickListener kinds 0 and 1 go to the two link views; kind 2 is attached to
            // both logos further down.
            feedView.findViewById(2131363197).setOnClickListener(new ButtonClickListener(nativeResponse, 0));
            feedView.findViewById(2131363196).setOnClickListener(new ButtonClickListener(nativeResponse, 1));
            progressButton = (CustomProgressButton) feedView.findViewById(2131363190);
            Context context = feedView.getContext();
            progressButton.n = nativeResponse;
            progressButton.c(nativeResponse);
            progressButton.setTextColor(Color.parseColor("#FFFFFF"));
            // Converts 12 sp to pixels, rounded to the nearest pixel. With scaledDensity 2.625
            // this gives 31.5 + 0.5 = 32.0, which becomes 32.
            progressButton.setTextSize((int) ((context.getResources().getDisplayMetrics().scaledDensity * 12.0f) + 0.5f));
            // Style 3 is Typeface.BOLD_ITALIC.
            progressButton.setTypeFace(Typeface.create(Typeface.MONOSPACE, 3));
            progressButton.setForegroundColor(Color.parseColor("#3388FF"));
            progressButton.setBackgroundColor(Color.parseColor("#D7E6FF"));
            feedView.findViewById(2131363189).setVisibility(8);
        }
        ImageView adLogoImage = (ImageView) feedView.findViewById(2131363187);
        MixedCodec.loadImageWithGlide(activity, nativeResponse.getAdLogoUrl(), adLogoImage);
        feedView.findViewById(2131363187).setOnClickListener(new ButtonClickListener(nativeResponse, 2));
        ImageView logoImage = (ImageView) feedView.findViewById(2131363188);
        MixedCodec.loadImageWithGlide(activity, nativeResponse.getBaiduLogoUrl(), logoImage);
        feedView.findViewById(2131363188).setOnClickListener(new ButtonClickListener(nativeResponse, 2));
        // The whole feed view is the only clickable view. The progress button is registered as a
        // creative view only when the app-info header was built; otherwise creativeViews stays
        // empty.
        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        clickableViews.add(feedView);
        if (progressButton != null) {
            creativeViews.add(progressButton);
        }
        nativeResponse.registerViewForInteraction(feedView, clickableViews, creativeViews, new NativeAdInteractionListener(listener, progressButton, nativeResponse));
        // Previous content is cleared so the container holds only this ad, and true is returned
        // once it is attached.
        container.removeAllViews();
        container.addView(feedView);
        return true;
    }

    @Override
    public final void loadAd(Context context, AdRequest adRequest) {
        // The tid comes from the current time in milliseconds and goes both to the load-start
        // report and to the callback, so load results can be matched to this request.
        String tid = generateTid(String.valueOf(System.currentTimeMillis()));
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        reportLoadStartWithTid(adRequest, tid);
        // The manager gets the application context, not the caller's; results arrive later in
        // FeedAdCallback.
        new BaiduNativeManager(context.getApplicationContext(), AdGlobal.appId).loadFeedAd(requestParameters, new FeedAdCallback(this, tid));
    }
}
