package mellaren;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

/**
 * Vivo's identifier provider (content://com.vivo.vms.IdProvider/IdentifierId): whether the system
 * supports it, and the OAID last read from it.
 */
public final class OaidState {
    public static Context appContext;
    public static boolean supported;
    public static volatile String oaid;
    /** Notified by the worker thread once a query has stored its id. */
    public static final Object lock = new Object();
    public static IdObserver observer;
    public static Object client;
    private static OaidState instance;

    private OaidState() {
    }

    public static synchronized OaidState getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext();
            supported = "1".equals(systemProperty("persist.sys.identifierid.supported", "0"));
            instance = new OaidState();
            client = instance;
        }
        return instance;
    }

    /** Queries id type 0 (OAID) of the provider; appId is for the per-app ids. */
    public static void query(int type, String appId) {
        if (type != 0 || appContext == null) return;
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try (Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                int column = cursor.getColumnIndex("value");
                if (column >= 0) oaid = cursor.getString(column);
            }
        } catch (RuntimeException e) {
            android.util.Log.e("VMS_SDK_Client", "query oaid failed", e);
        }
    }

    private static String systemProperty(String key, String fallback) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }
}
