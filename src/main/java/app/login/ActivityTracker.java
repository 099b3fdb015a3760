/*
 * Tracks the app's activities through lifecycle callbacks and uses the counts to drive reporting
 * and config loading. onActivityCreated and onActivityDestroyed keep a created count and a list of
 * weak references to live activities. onActivityStarted and onActivityStopped keep a started count
 * that switches RetryableLoader.foreground and, on the first start, runs each registered loader's
 * pending task. The first created activity sends the "xh_start" event when EventTracker is
 * enabled, or sets initPending when it is not. onActivityResumed records the resumed class and
 * runs pendingAction once, but only for classes in the config's allowed list; finishAll finishes
 * every activity still referenced.
 */
package app.login;

import app.deviceid.DeviceInfo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.fun.report.sdk.AppStatusActivity;

import app.subscribe.ui.TaskRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Count of created activities not yet destroyed; its move from 0 to 1 marks the app's first
     * activity.
     */
    public int createdCount = 0;
    public int startedCount = 0;
    /**
     * Weak references, so this list never keeps a destroyed activity alive; entries are appended
     * in creation order.
     */
    public final LinkedList activityRefs = new LinkedList();
    /**
     * One-shot action; onActivityResumed runs it and then clears it.
     */
    public TaskRunnable pendingAction = null;
    public Class lastActivityClass = null;
    /**
     * ReporterHolder entries added by RetryableLoader.scheduleLoad and walked on each foreground
     * transition.
     */
    public final ArrayList retryTasks = new ArrayList();

    /**
     * Set to true when the first activity is created before EventTracker is enabled.
     */
    public Boolean initPending = null;
    public String tag = null;

    public final void finishAll() {
        // Walks from the tail, so the newest activities are finished first; entries whose activity
        // was already collected are left in the list.
        ListIterator itr = activityRefs.listIterator(activityRefs.size());
        while (itr.hasPrevious()) {
            WeakReference ref = (WeakReference) itr.previous();
            if (ref != null && ref.get() != null) {
                ((Activity) ref.get()).finish();
                itr.remove();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // When DeviceInfo.sdkFlag is false every activity is accepted; when it is true only
        // AppStatusActivity instances are tracked and any other activity is finished at once.
        if (activity instanceof AppStatusActivity || !DeviceInfo.sdkFlag) {
            activityRefs.add(new WeakReference(activity));
            // Post-increment: the block runs only when the count was 0, that is, for the first
            // tracked activity.
            if (createdCount++ == 0) {
                if (EventTracker.enabled) {
                    if (EventTracker.isDebug()) {
                        Log.e("FunReportSdk", "activity created, report start");
                    }
                    EventTracker.track("xh_start", null);
                } else {
                    initPending = true;
                    if (EventTracker.isDebug()) {
                        Log.e("FunReportSdk", "activity created, but not init");
                    }
                }
            }
            // Runs on every accepted creation, not just the first one.
            if (EventTracker.enabled) {
                DeviceInfo.checkHeartbeat();
            }
        } else {
            activity.finish();
        }
    }
    @Override
    public final void onActivityDestroyed(Activity activity) {
        createdCount--;
        // Removes only the first reference that points to this exact instance.
        Iterator itr = activityRefs.iterator();
        while (itr.hasNext()) {
            WeakReference ref = (WeakReference) itr.next();
            if (ref != null && ref.get() == activity) {
                itr.remove();
                break;
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        lastActivityClass = activity.getClass();
        List list;
        // With no config or no allowed list the list is empty, so pendingAction never runs.
        if (EventTracker.config != null) {
            list = EventTracker.config.allowedActivities;
            if (list == null)
                list = new ArrayList();
        } else {
            list = new ArrayList();
        }
        if (list.contains(activity.getClass())) {
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Post-increment: only the start that takes the count from 0 to 1 enters, marking the app
        // as foreground and running each loader's deferred task.
        if (startedCount++ == 0) {
            RetryableLoader.foreground = true;
            try {
                Iterator<ReporterHolder> itr = retryTasks.iterator();
                while (itr.hasNext()) {
                    ReporterHolder holder = itr.next();
                    RetryableLoader retryableLoader = holder.reporter;
                    DelayedTask runnable = retryableLoader.pendingTask;
                    if (runnable != null) {
                        runnable.run();
                        // Clearing the task after it runs keeps it from running again on the next
                        // foreground transition.
                        retryableLoader.pendingTask = null;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Pre-decrement: the block runs when the last started activity stops, marking the app as
        // background.
        if (--startedCount == 0) {
            RetryableLoader.foreground = false;
            try {
                Iterator<ReporterHolder> itr = retryTasks.iterator();
                while (itr.hasNext()) {
                    ReporterHolder holder = itr.next();
                    RetryableLoader retryableLoader = holder.reporter;
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
