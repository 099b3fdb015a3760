/*
 * Base class for config loaders that fetch once and retry with growing delays. scheduleLoad posts
 * a first attempt when needsLoad says so and registers the loader with ActivityTracker.
 * loadWithRetry stores the attempt count in preferences and posts an empty JSON body to getPath
 * with retryCount on EventTracker's executor, with LoginHolder as the callback. retry reads the
 * stored count and schedules the next loadWithRetry through a DelayedTask on the main thread;
 * subclasses supply the path, the name, the check and the response handling.
 */
package app.login;

import app.login2.LoginHolder;
import app.deviceid.DeviceInfo;
import app.http.HttpRequest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public abstract class RetryableLoader {

    /**
     * Main-looper handler: delayed attempts are posted on the UI thread, while the request itself
     * runs on the executor.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Run and cleared by ActivityTracker when the app comes to the foreground.
     */
    public DelayedTask pendingTask = null;

    /**
     * Static, so it is shared by every loader; true while at least one activity is started.
     */
    public static boolean foreground;

    public final void loadWithRetry(int retryCount) {
        String retryName = getName();
        // Stored as retryCount + 1 before the request goes out, so the next retry reads one more
        // than this attempt; attempt 0 stores 1.
        DeviceInfo.getPrefs().edit().putInt("key_event_count_" + retryName, retryCount + 1).apply();
        HttpRequest clickRequest = new HttpRequest(DeviceInfo.buildReportUrl(EventTracker.application, getPath() + "?retryCount=" + retryCount), new JSONObject(), new LoginHolder(this));
        EventTracker.executor.execute(new RequestTask(clickRequest, 1));
    }

    public final void scheduleLoad(long delayMillis) {
        if (needsLoad()) {
            handler.postDelayed(new androidx.constraintlayout.helper.widget.PostedRunnable(this, 9), delayMillis);
        }
        // A holder is added on every call, even when no load was posted, and repeated calls add
        // further holders.
        ReporterHolder holder = new ReporterHolder(this);
        ActivityTracker activityTracker = EventTracker.activityTracker;
        if (activityTracker != null) {
            activityTracker.retryTasks.add(holder);
        }
    }

    public final void retry(boolean forceRetry) {
        String retryName = getName();
        int retryCount = DeviceInfo.getPrefs().getInt("key_event_count_" + retryName, 0);
        // After 100 stored attempts no more retries are scheduled.
        if (retryCount < 100) {
            // the delay grows as more retries have already been made
            long delay = forceRetry ? 0L : 1000L;
            if (!forceRetry) {
                // Example: a count of 4 waits 3000 ms, 25 waits 60000 ms and 50 waits 120000 ms.
                if (retryCount < 3) delay = 1000L;
                else if (retryCount < 5) delay = 3000L;
                else if (retryCount < 10) delay = 10000L;
                else if (retryCount < 20) delay = 15000L;
                else if (retryCount < 30) delay = 60000L;
                else delay = 120000L;
            }
            if (EventTracker.isDebug()) {
                Log.e("FunReportSdk", getName() + " retry load：已重试 " + retryCount + " 次，" + delay / 1000L + " 秒后重试");
            }
            if (forceRetry) {
                // A forced retry skips the handler and submits the request right away.
                loadWithRetry(retryCount);
            } else {
                Handler handler = this.handler;
                DelayedTask retryRunnable = new DelayedTask(retryCount, 0, this);
                handler.postDelayed(retryRunnable, delay);
            }
        } else {
            if (EventTracker.isDebug()) {
                Log.e("FunReportSdk", getName() + " retry load：重试次数已经用尽，后续不会再重试");
            }
        }
    }

    public abstract boolean handleResponse(JSONObject response);

    public abstract String getPath();

    public abstract String getName();

    public abstract boolean needsLoad();
}
