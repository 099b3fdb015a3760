/*
 * Room open-helper callbacks for the theme database at schema version 1. On first creation it
 * makes the theme_resource table and the master table that holds the identity hash. On open it
 * attaches the raw database and starts invalidation tracking before the open callbacks run. On a
 * destructive migration it drops the table and notifies the drop callbacks, and onValidateSchema
 * compares the live table with the expected columns and reports any difference.
 */
package app.theme.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanvovio.ime.ui.theme.db.ThemeResourceDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ThemeResourceOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final ThemeResourceDatabase_Impl database;

    public ThemeResourceOpenHelperDelegate(ThemeResourceDatabase_Impl database) {
        // Schema version 1.
        super(1);
        this.database = database;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db) {
        // theme_name is the primary key, so each theme has at most one row, and all three columns
        // reject null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme_resource` (`theme_name` TEXT NOT NULL, `path` TEXT NOT NULL, `download_url` TEXT NOT NULL, PRIMARY KEY(`theme_name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the schema identity hash that Room compares on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2abe0c812169c40da7f4543ba0fede2c')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `theme_resource`");
        // A null callback list is skipped.
        List callbacks = ThemeResourceDatabase_Impl.getCallbacksForDrop(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>)callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks = ThemeResourceDatabase_Impl.getCallbacksForCreate(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>)callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The database handle is attached and invalidation tracking started before the open
        // callbacks run, so those callbacks see a database that is ready to use.
        ThemeResourceDatabase_Impl.setDatabase(this.database, db);
        this.database.internalInitInvalidationTracker(db);
        List callbacks = ThemeResourceDatabase_Impl.getCallbacksForOpen(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>)callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap hashMap = new HashMap(3);
        // Column arguments: name, type, not-null flag, primary key position (1 for theme_name
        // only, 0 for the others), no default, and a created-from value of 1.
        hashMap.put("theme_name", new TableInfo.Column("theme_name", "TEXT", true, 1, null, 1));
        hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        hashMap.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, 1));
        // No foreign keys and no indices are expected.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("theme_resource", hashMap, hashSet, hashSet2);
        TableInfo read = TableInfo.read(db, "theme_resource");
        // Any difference in columns, types, nullability or key positions fails validation and
        // reports both the expected and the found table description.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "theme_resource(com.lanvovio.ime.ui.theme.model.ThemeResource).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
