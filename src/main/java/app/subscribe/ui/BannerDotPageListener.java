/*
 * Resizes and refreshes one dot of a BannerIndicator when a banner page passes it, on top of the
 * position tracking inherited from BannerIndicatorUpdater.
 */
package app.subscribe.ui;

import android.widget.ImageView;

import com.base.subscribe.widget.banner.indictor.BannerIndicator;

public final class BannerDotPageListener extends BannerIndicatorUpdater {
    public final BannerIndicator mIndicator;

    /**
     * Both last positions start at -1, which matches no dot index, so no dot counts as selected
     * before the first page change.
     */
    public BannerDotPageListener(BannerIndicator indicator) {
        this.mIndicator = indicator;
        setMLastSelectedPosition(-1);
        setMLastNextPosition(-1);
    }

    @Override
    public final void onDotPassed(int position) {
        // position must be a valid index into the indicator's dots list, or get throws.
        ImageView view = (ImageView) mIndicator.dots.get(position);
        view.getLayoutParams().width = (int) mIndicator.getDotsSize();
        ((ImageView) mIndicator.dots.get(position)).requestLayout();
        mIndicator.updateDot(position);
    }
}
