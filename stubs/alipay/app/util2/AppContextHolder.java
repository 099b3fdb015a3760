// Stand-in for the Alipay SDK (not served): the SDK's error log.
package app.util2;

import android.util.Log;

public final class AppContextHolder {
  private AppContextHolder() {
  }

  public static void logError(Throwable th) {
    Log.e("msp", "", th);
  }
}
