/*
 * Pairs an ExpressFeedAd with one wrapped response, so the listeners attached in showAd can reach
 * both.
 */
package ads.feed;

public final class ExpressAdHolder {
    public final BaiduExpressResponseWrapper adItem;
    public final ExpressFeedAd owner;

    public ExpressAdHolder(ExpressFeedAd expressFeedAd, BaiduExpressResponseWrapper baiduExpressResponseWrapper) {
        this.owner = expressFeedAd;
        this.adItem = baiduExpressResponseWrapper;
    }
}
