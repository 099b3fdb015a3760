// Stand-in for datatransport's SQLiteEventStore (renamed by R8): the events waiting to be uploaded,
// kept in an SQLite database (events, their metadata and split payloads, and their destinations).
package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import call.AdItem;
import priority.PriorityCodes;
import runtime.BackendContext;
import runtime.KeyboardDialog;
import transport.PayloadEncoding;

public final class AdManager {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public final StoreConfig config;
    private final SQLiteOpenHelper helper;

    public AdManager(Context context, StoreConfig config) {
        this.config = config;
        // Fixed at schema version 1 with no onDowngrade override, so a database file already at a
        // higher version fails to open here, whereas the library's schema manager migrates or
        // recreates it.
        this.helper = new SQLiteOpenHelper(context, "com.google.android.datatransport.events", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                        + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                        + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                        + " payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, payload_encoding TEXT,"
                        + " inline BOOLEAN NOT NULL DEFAULT 1)");
                db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                        + " name TEXT NOT NULL, value TEXT NOT NULL)");
                db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL,"
                        + " bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens the database once and does not retry when it is locked, unlike the library's store,
     * which retries until a timeout.
     */
    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    /** Runs function with the database inside one transaction and returns its result. */
    public Object inTransaction(AdItem function) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Applies function to the cursor and closes it. */
    public static Object readRows(Cursor cursor, AdItem function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of destination's transport context, or null when it has none yet. */
    public static Long getContextId(SQLiteDatabase db, KeyboardDialog destination) {
        BackendContext backend = (BackendContext) destination;
        String priority = String.valueOf(PriorityCodes.toInt(backend.priority));
        Cursor cursor;
        if (backend.extras != null) {
            cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ? and extras = ?",
                    new String[]{backend.backendName, priority, Base64.encodeToString(backend.extras, 0)}, null, null, null);
        } else {
            cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ? and extras is null",
                    new String[]{backend.backendName, priority}, null, null, null);
        }
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
