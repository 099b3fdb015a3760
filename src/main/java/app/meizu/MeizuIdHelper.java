package app.meizu;

import android.content.Context;
import android.database.Cursor;

/** Meizu's OpenID provider (content://com.meizu.flyme.openidsdk/): support check, cached OAID. */
public final class MeizuIdHelper {
    /** One id of the provider: the query argument, its last value, expiry and result code. */
    public static final class Entry {
        public final Object queryArg;
        public Object value;
        public long expireTime;
        public int code;

        Entry(Object queryArg) {
            this.queryArg = queryArg;
        }
    }

    /** One answer of the provider. */
    public static final class Result {
        public String value;
        public long expireTime;
        public int code;
    }

    private static final MeizuIdHelper INSTANCE = new MeizuIdHelper();
    public final Entry oaidCache = new Entry("oaid");
    private Boolean supported;

    public static MeizuIdHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the provider is installed; checked once unless forced. */
    public synchronized boolean isSupported(Context context, boolean force) {
        if (force || supported == null) {
            supported = context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
        }
        return supported;
    }

    public synchronized void updateSupport(Context context) {
        supported = null;
        isSupported(context, true);
    }

    /** Reads the first row: value, code and expiry ("expired"). */
    public static Result parse(Cursor cursor) {
        Result result = new Result();
        if (cursor.moveToFirst()) {
            int value = cursor.getColumnIndex("value");
            int code = cursor.getColumnIndex("code");
            int expired = cursor.getColumnIndex("expired");
            if (value >= 0) result.value = cursor.getString(value);
            if (code >= 0) result.code = cursor.getInt(code);
            if (expired >= 0) result.expireTime = cursor.getLong(expired);
        }
        return result;
    }
}
