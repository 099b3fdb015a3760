/*
 * Runs one countdown at a time, feeding a ScheduleBase listener through a ProductCountDownTimer
 * that reads the listener back from this controller.
 */
package app.subscribe.ui;

import app.deviceid.ScheduleBase;

/**
 * 倒计时管理
 */
public final class CountDownController {

    public ProductCountDownTimer timer;

    public ScheduleBase listener;
    public long elapsedMs;

    public final long totalMs;

    /**
     * 倒计时间隔
     */
    public final long intervalMs;

    public CountDownController(long totalMs, long intervalMs) {
        this.totalMs = totalMs;
        this.intervalMs = intervalMs;
    }

    public final void start(ScheduleBase listener) {
        // The earlier timer must be cancelled because it reads listener from this controller and
        // would otherwise keep ticking the new one.
        if (timer != null) {
            timer.cancel();
        }
        long millisInFuture = totalMs;

        elapsedMs = millisInFuture;

        this.listener = listener;

        if (millisInFuture <= 0L) {
            listener.start();
        } else {
            listener.setDelay(elapsedMs);

            // Adding half an interval moves ticks off whole-second marks: 3000 ms at a 1000 ms
            // interval gives a 3500 ms timer whose first tick reports 3500, shown as 3.
            long totalTime = elapsedMs + (intervalMs / 2);

            timer = new ProductCountDownTimer(this, totalTime, intervalMs);
            timer.start();
        }
    }
}
