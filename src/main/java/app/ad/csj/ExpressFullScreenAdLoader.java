/*
 * A full-screen video loader whose ad slot also passes each request's express view size to the
 * SDK. Loading and showing stay in the base class, whose requestAd calls this slot builder.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.AdSlot;

import app.ad.context.AdContext;
import app.ad.core.AdEnvironment;
import app.ad.core.AdFactory;
import app.ad.core.AdRequest;

public final class ExpressFullScreenAdLoader extends FullScreenAdLoader {

    public ExpressFullScreenAdLoader(AdFactory adFactory, AdContext adContext, boolean allowHotBoot,
            boolean allowColdBoot) {
        super(adFactory, adContext, allowHotBoot, allowColdBoot);
    }

    @Override
    public final AdSlot createAdSlot(AdRequest request) {
        int expressWidth = request.expressWidth;
        int expressHeight = request.expressHeight;
        // Both sizes being zero is rejected only in debug mode; otherwise the request goes ahead
        // as 0 by 0.
        if (expressWidth == 0 && expressHeight == 0 && AdEnvironment.isDebugMode()) {
            throw new RuntimeException("Invalid expressWidth and expressHeight.");
        }
        return new AdSlot.Builder()
                .setCodeId(adContext.codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setOrientation(adContext.vertical ? 2 : 1)
                .build();
    }
}
