package com.base.subscribe.widget.banner.indictor;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.subscribe.ui.BannerIndicatorRunnable;
import app.subscribe.ui.ImageBannerAdapter;
import app.subscribe.ui.MultiActionLambda;

/**
 * The dots under the looping benefits banner: one dot per real banner item, the selected one
 * drawn in selectedDotColor and scaleFactor times wider. The banner's ViewPager2 repeats its items,
 * so positions are taken modulo the real item count.
 */
public abstract class BaseBannerIndicator extends LinearLayout {

    /** The banner pager as the dots see it: real item count and current real page. */
    public interface Pager {
        int getCount();

        int currentPage();
    }

    public final ArrayList<ImageView> dots = new ArrayList<>();
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public float scaleFactor = 2.5f;
    public boolean looping = true;
    public Pager pager;
    protected float dotsSize;
    protected float dotsSpacing;
    protected int dotsColor = 0x80FFFFFF;
    protected int selectedDotColor = Color.WHITE;
    private ViewPager2 viewPager;
    private ViewPager2.OnPageChangeCallback pageCallback;

    public BaseBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        dotsSize = 6 * density;
        dotsSpacing = 3 * density;
    }

    public float getDotsSize() {
        return dotsSize;
    }

    public int getDotsColor() {
        return dotsColor;
    }

    public void setDotsColor(int color) {
        dotsColor = color;
        refreshDotsColors();
    }

    public int getSelectedDotColor() {
        return selectedDotColor;
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        refreshDotsColors();
    }

    public boolean isInBounds(List<?> list, int index) {
        return index >= 0 && index < list.size();
    }

    /** A new dot view for the given index. */
    protected abstract ImageView addDot(int index);

    /** Colours (and sizes) one dot for the current page. */
    public abstract void updateDot(int index);

    /** Listens to the pager's scrolling and moves the selection between dots. */
    protected abstract void onPageScrolled(int position, float positionOffset);

    public void attachToBanner(ViewPager2 viewPager2) {
        if (viewPager != null && pageCallback != null) viewPager.unregisterOnPageChangeCallback(pageCallback);
        viewPager = viewPager2;
        pager = new Pager() {
            @Override
            public int getCount() {
                RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
                if (adapter instanceof ImageBannerAdapter) return ((ImageBannerAdapter) adapter).getItems().size();
                return adapter == null ? 0 : adapter.getItemCount();
            }

            @Override
            public int currentPage() {
                int count = getCount();
                return count == 0 ? 0 : viewPager2.getCurrentItem() % count;
            }
        };
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int count = pager.getCount();
                // The dots are built on a later pass; scrolls before that have no dots to move.
                if (count > 0 && dots.size() == count) BaseBannerIndicator.this.onPageScrolled(position % count, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(BaseBannerIndicator.this);
            }
        };
        viewPager2.registerOnPageChangeCallback(pageCallback);
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    new MultiActionLambda(BaseBannerIndicator.this, 6).invoke();
                }
            });
        }
        refreshDots();
    }

    /** Rebuilds the dots on a later pass, once the pager knows its items. */
    public void refreshDots() {
        if (pager == null) return;
        post(new BannerIndicatorRunnable(this, 1));
    }

    /** One dot per real item, then colours and sizes. */
    public static void updateDots(BaseBannerIndicator indicator) {
        if (indicator.pager == null) return;
        int count = indicator.pager.getCount();
        while (indicator.dots.size() < count) {
            ImageView dot = indicator.addDot(indicator.dots.size());
            LayoutParams params = new LayoutParams((int) indicator.dotsSize, (int) indicator.dotsSize);
            params.setMarginStart((int) indicator.dotsSpacing);
            params.setMarginEnd((int) indicator.dotsSpacing);
            indicator.addView(dot, params);
            indicator.dots.add(dot);
        }
        while (indicator.dots.size() > count) {
            indicator.removeView(indicator.dots.remove(indicator.dots.size() - 1));
        }
        updateSelection(indicator);
    }

    /** Every dot drawn for the current page. */
    public static void updateSelection(BaseBannerIndicator indicator) {
        for (int i = 0; i < indicator.dots.size(); i++) indicator.updateDot(i);
    }

    /** Every dot back to its standard size, then redrawn. */
    public static void resetDots(BaseBannerIndicator indicator) {
        for (ImageView dot : indicator.dots) {
            dot.getLayoutParams().width = (int) indicator.dotsSize;
            dot.requestLayout();
        }
        updateSelection(indicator);
    }

    protected void refreshDotsColors() {
        if (!dots.isEmpty()) updateSelection(this);
    }
}
