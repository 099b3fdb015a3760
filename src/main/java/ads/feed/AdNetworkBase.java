/*
 * Base class for ad sources that load through the Baidu SDK and take part in bidding. An int
 * adType, fixed at construction, chooses one of two bid protocols. Type 0 treats each ad object as
 * a BiddingNotifier: it reads the price from an eCPM string and sends results through notify calls
 * with string codes. Any other type treats it as a BidResultReporter and reports through parameter
 * maps. loadAd reports a load start under a new time-based tid and then calls the empty doLoad
 * hook, which subclasses override or replace.
 */
package ads.feed;

import android.content.Context;

import ad.track.AdEventTracker;
import app.keyboard.AdStats;
import bidding.BidResultReporter;
import bidding.BidStatsTracker;
import config.AdContext;
import core.AdFactory;
import core.AdRequest;

import java.util.HashMap;

public abstract class AdNetworkBase extends AdEventTracker {
    public int adType;

    /**
     * Any type other than 1 becomes 0, and cacheable defaults to true.
     */
    public AdNetworkBase(AdFactory adFactory, AdContext adContext, int type) {
        this(adFactory, adContext, true, type == 1 ? 1 : 0);
    }

    @Override
    public final AdStats createAnalytics() {
        int type = this.adType;
        AdContext adContext = this.adContext;
        // Type 0 gets a BidParamsProvider; every other value gets a BidStatsTracker.
        switch (type) {
            case 0:
                return new BidParamsProvider(adContext);
            default:
                return new BidStatsTracker(adContext);
        }
    }

    /**
     * Does nothing here. loadAd calls it after reporting load start, passing the tid it generated.
     */
    public void doLoad(Context context, AdRequest adRequest, String str) {
    }

    @Override
    public final double getPrice(Object obj) {
        // Both branches read a price in cents and turn it into units. For example, 1250 becomes
        // 12.5.
        int type = this.adType;
        if (type != 0) {
            return ((BidResultReporter) obj).getBidPrice() / 100.0d;
        }
        BiddingNotifier biddingNotifier = (BiddingNotifier) obj;
        double price = 0.0d;
        // A null or non-numeric eCPM throws inside parseDouble, and the catch returns 0.0 instead.
        try {
            price = Double.parseDouble(biddingNotifier.getEcpm()) / 100.0d;
            return price;
        } catch (Exception e) {
            return price;
        }
    }

    @Override
    public void loadAd(Context context, AdRequest adRequest) {
        AdContext adContext = this.adContext;
        String tid = generateTid(String.valueOf(System.currentTimeMillis()));
        reportLoadStartWithTid(adRequest, tid);
        // dereferences the provider settings, failing early when they are missing
        String appId = adContext.provider.appId;
        doLoad(context, adRequest, tid);
    }

    @Override
    public final void reportPrice(Object obj, String adn, double price, double secondPrice, boolean won, int reason) {
        // Default network id. Each branch below replaces it for the networks it recognises.
        int adnId = 1;
        int type = this.adType;
        if (type != 0) {
            BidResultReporter bidResultReporter = (BidResultReporter) obj;
            // The callers' price is in units; it is reported in cents, so 3.5 becomes 350.0.
            double cents = price * 100.0d;
            if (won) {
                HashMap winParams = new HashMap();
                winParams.put("expectCostPrice", Double.valueOf(cents));
                winParams.put("highestLossPrice", Double.valueOf(secondPrice * 100.0d));
                bidResultReporter.reportWinResult(winParams);
                return;
            }
            // Reasons 3 and 5 map to loss reason 2. Every other reason maps to 1.
            int lossReason = (reason == 3 || reason == 5) ? 2 : 1;
            // On a loss the reported win price is this bid in cents plus 100. For example, 3.5
            // gives 450.0.
            double winPrice = 100.0d + cents;
            HashMap lossParams = new HashMap();
            lossParams.put("winPrice", Double.valueOf(winPrice));
            lossParams.put("lossReason", Integer.valueOf(lossReason));
            // Only "gdt" keeps id 1; everything else, including a null adn, gets 2.
            if (!"gdt".equals(adn)) {
                adnId = 2;
            }
            lossParams.put("adnId", Integer.valueOf(adnId));
            bidResultReporter.reportLossResult(lossParams);
            return;
        }
        BiddingNotifier biddingNotifier = (BiddingNotifier) obj;
        // The second price goes out as a cents string; for example, 2.0 is sent as "200.0".
        String secondPriceText = String.valueOf(secondPrice * 100.0d);
        if (won) {
            biddingNotifier.notifyBiddingSuccess(secondPriceText);
            return;
        }
        HashMap failParams = new HashMap();
        // The cast truncates, so 3.456 gives 345.
        failParams.put("ecpm", Integer.valueOf((int) (price * 100.0d)));
        // "csj" keeps 1, "gdt" gives 2, "ks" 3 and "sig" 4. "baidu" gives 9 only when the context
        // is not mediated, and any other value gives 10. A null adn throws here.
        if (!adn.equals("csj")) {
            if (adn.equals("gdt")) {
                adnId = 2;
            } else if (adn.equals("ks")) {
                adnId = 3;
            } else if (adn.equals("sig")) {
                adnId = 4;
            } else if (adn.equals("baidu") && !this.adContext.mediated) {
                adnId = 9;
            } else {
                adnId = 10;
            }
        }
        failParams.put("adn", Integer.valueOf(adnId));
        // Reason 3 sends "100", reason 5 sends "900", and any other reason sends "203".
        String failCode = "203";
        if (reason == 3) {
            failCode = "100";
        } else if (reason == 5) {
            failCode = "900";
        }
        biddingNotifier.notifyBiddingFail(failCode, failParams);
    }

    /**
     * Normalises type the same way as the short constructor, and leaves preload false.
     */
    public AdNetworkBase(AdFactory adFactory, AdContext adContext, boolean cacheable, int type) {
        this(adFactory, adContext, cacheable, false, type == 1 ? 1 : 0);
    }

    public AdNetworkBase(AdFactory adFactory, AdContext adContext, boolean cacheable, boolean preload, int type) {
        this(adFactory, adContext, cacheable, preload, false, type == 1 ? 1 : 0);
    }

    /**
     * This constructor stores type exactly as given. Only the shorter constructors collapse it to
     * 0 or 1.
     */
    public AdNetworkBase(AdFactory adFactory, AdContext adContext, boolean cacheable, boolean preload, boolean lazy, int type) {
        super(adFactory, adContext, cacheable, preload, lazy);
        this.adType = type;
    }
}
