/*
 * Builds the revenue and bid values attached to report events for one placement, taking the
 * bidding flag and placement id from the AdContext given at construction.
 */
package ads.feed;

import android.text.TextUtils;
import android.util.Pair;

import ad.config.AdContext;
import ad.core.AdEnvironment;
import ad.core.EventLogger;
import app.ad.serial.PriceUtil;
import app.deviceid.Md5Util;
import app.keyboard.ReportParamsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies bid parameters for the Baidu ad network.
 */
public final class BidParamsProvider extends ReportParamsProvider {

    public final boolean isBidding;
    public final String placementId;

    public BidParamsProvider(AdContext context) {
        super(context.placementId, context.type, context.platform.name);
        this.isBidding = context.isBidding;
        this.placementId = context.placementId;
    }

    @Override
    public List buildBidParams(Object response) {
        BiddingNotifier notifier = (BiddingNotifier) response;
        // A null response casts to a null notifier, and the method then returns null instead of an
        // empty list.
        if (notifier == null) {
            return null;
        }

        List extras = new ArrayList();

        boolean isBidding = this.isBidding;
        double ylPrice;
        // Without bidding, the price comes from PriceUtil for this placement id, and the
        // response's own ecpm is ignored.
        if (!isBidding) {
            AdEnvironment environment = EventLogger.environment;
            ylPrice = PriceUtil.getPrice(this.placementId);
        } else {
            String ecpm = notifier.getEcpm();
            if (!TextUtils.isEmpty(ecpm)) {
                // The ecpm string is divided by 100 and then by 1000; for example "100000" gives
                // 1.0. A string that is not numeric makes parseDouble throw NumberFormatException.
                ylPrice = Double.parseDouble(ecpm) / 100.0d / 1000.0d;
            } else {
                ylPrice = 0.0d;
            }
        }

        // Scales the price to millionths and floors it, so 1.0 becomes 1000000. Only this
        // integer's MD5 is reported as rvnM, next to the raw price as rvn.
        int micro = (int) Math.floor(1E06 * ylPrice);
        extras.add(Pair.create("rvn", Double.valueOf(ylPrice)));
        extras.add(Pair.create("rvnM", Md5Util.md5(String.valueOf(micro))));
        extras.add(Pair.create("bid", Boolean.valueOf(isBidding)));

        return extras;
    }
}
