/*
 * Draws each banner dot as an ImageView with its own BannerGradientDrawable background. updateDot
 * colours each dot and widens it for the current real page, and scroll offsets are passed to
 * BannerDotPageListener, which blends the dots while scrolling.
 */
package com.base.subscribe.widget.banner.indictor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.subscribe.ui.BannerDotPageListener;
import app.subscribe.ui.BannerGradientDrawable;

/** Round dots; the selected one is wider and in the selected colour, blending while scrolling. */
public class BannerIndicator extends BaseBannerIndicator {

    private final BannerDotPageListener pageListener = new BannerDotPageListener(this);

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ImageView addDot(int index) {
        ImageView dot = new ImageView(getContext());
        BannerGradientDrawable background = new BannerGradientDrawable();
        // The corner radius is half the dot size, so a square dot comes out round.
        background.setCornerRadius(dotsSize / 2);
        dot.setBackground(background);
        return dot;
    }

    @Override
    public void updateDot(int index) {
        ImageView dot = dots.get(index);
        // No dot counts as selected until a pager is attached.
        boolean selected = pager != null && index == pager.currentPage();
        ((BannerGradientDrawable) dot.getBackground()).setColor(selected ? selectedDotColor : dotsColor);
        // Example: with a 6 dp dot and the default scaleFactor of 2.5, the selected dot is 15 dp
        // wide.
        dot.getLayoutParams().width = (int) (selected ? dotsSize * scaleFactor : dotsSize);
        dot.requestLayout();
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset) {
        // The position passed in is already taken modulo the real item count.
        pageListener.updateDots(position, positionOffset);
    }
}
