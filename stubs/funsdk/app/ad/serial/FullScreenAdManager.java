// Stand-in for the FunAdSdk ad mediation SDK (not served): orders loaders by price, highest first.
package app.ad.serial;

import java.util.Comparator;

import ad.track.AdLoader;

public final class FullScreenAdManager implements Comparator<AdLoader> {
    public final int mode;

    public FullScreenAdManager(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(AdLoader a, AdLoader b) {
        return Double.compare(b.getPrice(), a.getPrice());
    }
}
