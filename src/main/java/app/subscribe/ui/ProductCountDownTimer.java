package app.subscribe.ui;

import android.os.CountDownTimer;

import app.deviceid.ScheduleBase;

public final class ProductCountDownTimer extends CountDownTimer {

    public final CountDownController controller;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval 要向onTick(long)回调的间隔时间。
     */
    public ProductCountDownTimer(CountDownController controller, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The listener is read from the controller on every tick, so replacing it there takes
        // effect at once.
        ScheduleBase listener = controller.listener;
        if (listener != null) {
            listener.scheduleAt(millisUntilFinished);
        }
    }

    @Override
    public final void onFinish() {
        // Sends 0 first so the display reaches zero before start() runs. The listener is read
        // again between the two calls.
        ScheduleBase tickListener = controller.listener;
        if (tickListener != null) {
            long remainingMs = 0;
            tickListener.scheduleAt(remainingMs);
        }
        ScheduleBase finishListener = controller.listener;
        if (finishListener != null) {
            finishListener.start();
        }
    }
}
