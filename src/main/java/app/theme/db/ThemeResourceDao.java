/*
 * Room data access for the theme_resource table: insert, delete and a full read of ThemeResource
 * rows. Each write runs inside a transaction that is marked successful only after the adapter call
 * returns and is ended in finally, so a failing statement is rolled back. A read runs a fresh
 * query on each call, maps each cursor row to a ThemeResource, and then gives back the cursor and
 * the query.
 */
package app.theme.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanvovio.ime.ui.theme.db.ThemeResourceDatabase;
import com.lanvovio.ime.ui.theme.model.ThemeResource;

import java.util.ArrayList;
import java.util.List;

public final class ThemeResourceDao {
    public final RoomDatabase database;
    public final ThemeResourceInsertAdapter insertAdapter;
    public final ThemeResourceDeleteAdapter deleteAdapter;

    public ThemeResourceDao(ThemeResourceDatabase database) {
        this.database = database;
        new ThemeResourceInsertAdapter(database, 0);
        // Mode 1 selects INSERT OR REPLACE, so inserting a theme whose theme_name already exists
        // overwrites that row instead of failing.
        this.insertAdapter = new ThemeResourceInsertAdapter(database, 1);
        this.deleteAdapter = new ThemeResourceDeleteAdapter(database);
    }

    public void insert(ThemeResource themeResource) {
        // Room's guard against blocking calls made inside a suspending transaction; it throws
        // instead of continuing.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(themeResource);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the row whose theme_name matches; path and download URL play no part in the match.
     */
    public void delete(ThemeResource themeResource) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(themeResource);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public List<ThemeResource> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `theme_resource`", 0);
        database.assertNotSuspendingTransaction();
        // false asks for no cursor copy and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading the wrong field.
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme_name");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_url");
            // Sized to the row count; an empty table gives an empty list, never null.
            List<ThemeResource> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new ThemeResource(cursor.getString(nameIndex), cursor.getString(pathIndex),
                        cursor.getString(urlIndex)));
            }
            return result;
        } finally {
            // Runs on success and on exceptions alike, so the cursor is always closed and the
            // acquired query is handed back to Room's pool.
            cursor.close();
            query.release();
        }
    }
}
