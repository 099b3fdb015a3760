/*
 * Tracking parameters for these adapters. buildExtras adds one csj_rq_id pair holding the item's
 * request id. It returns null rather than an empty list when the item or its ad object is null.
 */
package app.ad.csj;

import android.util.Pair;

import app.keyboard.AdStats;

import java.util.ArrayList;
import java.util.List;

public final class CsjTrackParams extends AdStats {

    @Override
    public final List buildExtras(final Object o) {
        // The argument must be an AdItem or null; any other type throws a ClassCastException here.
        final AdItem nativeAdItem = (AdItem) o;
        ArrayList<Pair<String, String>> arrayList = null;
        if (!(nativeAdItem == null || nativeAdItem.nativeAd == null)) {
            arrayList = new ArrayList<>();
            arrayList.add(Pair.create("csj_rq_id", nativeAdItem.getRequestId()));
        }
        return arrayList;
    }

    public CsjTrackParams(String moduleId, String slotId, String network) {
        super(moduleId, slotId, network);
    }
}
