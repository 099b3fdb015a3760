// Stand-in for the FunAdSdk ad mediation SDK (not served): the floor price carried at the end of a
// placement id ("..._0.8"); 0 when the id carries none.
package app.ad.serial;

public final class PriceUtil {
    private PriceUtil() {
    }

    public static double parsePrice(String adId) {
        if (adId == null) {
            return 0d;
        }
        int sep = Math.max(adId.lastIndexOf('_'), adId.lastIndexOf('-'));
        try {
            return Double.parseDouble(adId.substring(sep + 1));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
