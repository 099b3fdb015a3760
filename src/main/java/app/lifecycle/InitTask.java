package app.lifecycle;

import android.app.Application;
import android.content.pm.PackageInfo;

import app.util2.SystemUtils2;

/** Run once off the main thread when SystemUtils2 gets the application: reads the app's version name. */
public final class InitTask implements Runnable {
  @Override
  public void run() {
    Application app = SystemUtils2.application;
    if (app == null || SystemUtils2.appVersion != null) {
      return;
    }
    try {
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
      SystemUtils2.appVersion = info.versionName;
    } catch (Exception ignored) {
    }
  }
}
