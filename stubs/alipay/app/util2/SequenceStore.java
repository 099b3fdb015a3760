// Stand-in for the Alipay SDK (not served): a persistent counter per key (the cashier's sequence numbers).
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public final class SequenceStore {
  private SequenceStore() {
  }

  /** Adds one to the counter stored under key and returns the new value. */
  public static long incrementCounter(Context context, String key) {
    SharedPreferences prefs = context.getSharedPreferences("alipay_sdk", Context.MODE_PRIVATE);
    long value = prefs.getLong(key, 0L) + 1;
    prefs.edit().putLong(key, value).apply();
    return value;
  }
}
