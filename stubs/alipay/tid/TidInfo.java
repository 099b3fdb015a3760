// Stand-in for the Alipay SDK's TidInfo (not served): the terminal id and client key the Alipay
// server issued, kept in the SDK's preferences; both are empty until a server issues them.
package tid;

import android.content.Context;

public final class TidInfo {
    public final String tid;
    public final String clientKey;

    public TidInfo(String tid, String clientKey) {
        this.tid = tid;
        this.clientKey = clientKey;
    }

    public static TidInfo load(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("alipay_tid_storage", Context.MODE_PRIVATE);
        return new TidInfo(prefs.getString("tid", ""), prefs.getString("client_key", ""));
    }
}
