/*
 * Shows the close-timer countdown of a product page and unlocks closing when it ends, on either a
 * multi-product or a single-product fragment chosen by kind. CountDownController calls setDelay
 * once when a countdown starts. ProductCountDownTimer then calls scheduleAt on each tick, and
 * scheduleAt(0) followed by start when time runs out. The controller instead calls start directly
 * when the total is zero or less. The fragment must be of the type kind selects, because each
 * method casts it without a check.
 */
package app.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.subscribe.module.product.MultProductFragment;
import com.base.subscribe.module.product.SingleProductFragment;

import app.deviceid.ScheduleBase;

/**
 * 各个活动页面统一倒计时
 */
public final class CountDownCallback extends ScheduleBase {

    public final Fragment fragment;
    // 0 为多产品页面,其他为单产品页面
    public final int kind;

    public CountDownCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void scheduleAt(long millis) {
        // The number shown is whole seconds rounded down, so 2500 ms left shows 2 and anything
        // under 1000 ms shows 0.
        switch (this.kind) {
            case 0:
                MultProductFragment m = (MultProductFragment) this.fragment;
                m.getViewBinding().vipMultipleTvCloseTimer.setText(String.valueOf(millis / 1000));
                return;
            default:
                // The single-product binding can be null, and then nothing is updated.
                ViewSingleProductBinding vm = ((SingleProductFragment) this.fragment).getMBinding();
                TextView textView = vm == null ? null : vm.countDownText;
                if (textView != null) {
                    textView.setText(String.valueOf(millis / 1000));
                    return;
                }
                return;
        }
    }

    @Override
    public final void setDelay(long millis) {
        switch (this.kind) {
            case 0:
                MultProductFragment f = (MultProductFragment) this.fragment;
                // Writes the fixed text 3, whatever millis is passed in.
                f.getViewBinding().vipMultipleTvCloseTimer.setText("3");
                return;
            default:
                ViewSingleProductBinding b = ((SingleProductFragment) this.fragment).getMBinding();
                TextView tv = b == null ? null : b.countDownText;
                if (tv != null) {
                    tv.setText("3");
                    return;
                }
                return;
        }
    }

    @Override
    public final void start() {
        switch (this.kind) {
            case 0:
                MultProductFragment f = (MultProductFragment) this.fragment;
                // Closing becomes allowed before the timer text is hidden, and the back button
                // shows only when the fragment's isShowCloseIcon is set.
                f.mIsCanClose = true;
                f.getViewBinding().vipMultipleTvCloseTimer.setVisibility(View.GONE);
                f.getViewBinding().back.setVisibility(f.isShowCloseIcon ? View.VISIBLE : View.GONE);
                return;
            default:
                SingleProductFragment s = (SingleProductFragment) this.fragment;

                s.setMIsCanClose(true);
                ViewSingleProductBinding b = s.getMBinding();
                TextView textView = b == null ? null : b.countDownText;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                ViewSingleProductBinding b2 = s.getMBinding();
                View view = b2 == null ? null : b2.closeIcon;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
