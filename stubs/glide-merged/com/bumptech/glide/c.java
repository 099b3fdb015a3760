// Stand-in for com.bumptech.glide.c: not a Glide class but small app helpers that an R8 build
// merged into Glide's package (dp to px, screen size, clamping). Only the members callers use.
package com.bumptech.glide;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.phrases.PhrasesPagingSourceFactory;
import com.lanvovio.chat.fenbetra.model.PhrasesDetail;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class c {
    private c() {
    }

    /** dp to px, rounded. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /** The activity's screen height in px. */
    public static int screenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The activity's screen width in px. */
    public static int screenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** value clamped to [min, max]. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The phrases of one category, 20 a page, cached in scope (the phrase detail page). */
    public static Flow<PagingData<PhrasesDetail>> pagedPhrases(int categoryId, CoroutineScope scope) {
        Pager<Integer, PhrasesDetail> pager = new Pager<>(new PagingConfig(20), null, new PhrasesPagingSourceFactory(categoryId));
        return CachedPagingDataKt.cachedIn(pager.getFlow(), scope);
    }
}
