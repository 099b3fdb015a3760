/*
 * Wraps one SDK ad object with a request id and slot id, both starting empty; subclasses fill the
 * request id from the ad on first use.
 */
package app.ad.csj;

public abstract class AdItem {
    public final Object nativeAd;
    public String requestId;
    public String slotId;

    public AdItem(final Object o) {
        this.requestId = "";
        this.slotId = "";
        this.nativeAd = o;
    }

    public abstract String getRequestId();
}
