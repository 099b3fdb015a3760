/*
 * Keeps activityList in order of last create or resume, with the latest activity last. An activity
 * is moved to the end each time it is created or resumed and dropped when it is destroyed.
 * getActivityThread is a separate static lookup of the process's ActivityThread.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;

/** Keeps the app's live activities, most recent last; registered by SystemUtils2.setApplication. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

  /**
   * Lifecycle callbacks arrive on the main thread, which is where this list is changed.
   */
  public final LinkedList<Activity> activityList = new LinkedList<>();

  /** The process's android.app.ActivityThread, found by reflection; null when it can't be had. */
  public static Object getActivityThread() {
    try {
      Class<?> clz = Class.forName("android.app.ActivityThread");
      Method method = clz.getMethod("currentActivityThread");
      method.setAccessible(true);
      // When the method returns null, the static field sCurrentActivityThread is read instead; any
      // reflective failure gives null.
      Object thread = method.invoke(null);
      if (thread != null) {
        return thread;
      }
      Field field = clz.getDeclaredField("sCurrentActivityThread");
      field.setAccessible(true);
      return field.get(null);
    } catch (Exception e) {
      return null;
    }
  }

  private void setTop(Activity activity) {
    // Removing first keeps each activity in the list only once, so a resumed activity moves from
    // its old place to the end.
    activityList.remove(activity);
    activityList.addLast(activity);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    setTop(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
    setTop(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    activityList.remove(activity);
  }
}
