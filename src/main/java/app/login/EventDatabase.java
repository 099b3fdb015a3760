/*
 * SQLite store for report events, with one instance per process created lazily under
 * double-checked locking. insertEvent adds a row with the key, the timestamp and the extras as
 * JSON text to the report_event table that onCreate builds. ReportTask reads these rows back to
 * upload them.
 */
package app.login;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

import org.json.JSONObject;

public final class EventDatabase extends SQLiteOpenHelper {
    /**
     * volatile so a thread passing the unsynchronized null check in getInstance sees a fully built
     * helper.
     */
    public static volatile EventDatabase instance;

    public EventDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase(context, "fun_report_sdk_v2.db", null, 1);
                }
            }
        }
        return instance;
    }

    public final void insertEvent(String eventKey, long timestamp, Map eventExtras) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("event_key", eventKey);
        values.put("event_timestamp", timestamp);
        // Null extras leave the column NULL, which ReportTask reads back as an event without
        // extras.
        if (eventExtras != null) {
            values.put("event_extra_events", new JSONObject(eventExtras).toString());
        }
        db.insert("report_event", null, values);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE report_event (_id INTEGER PRIMARY KEY AUTOINCREMENT ,event_key TEXT NOT NULL ,event_extra_events TEXT ,event_timestamp LONG)");
    }

    /**
     * Only schema version 1 exists, so no migration steps are needed.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
