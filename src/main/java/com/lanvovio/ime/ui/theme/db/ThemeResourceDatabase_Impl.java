/*
 * A Room database with one table, theme_resource, whose open helper, invalidation tracker and DAO
 * are built here. createOpenHelper wraps ThemeResourceOpenHelperDelegate in a RoomOpenHelper and
 * hands it to the configured SQLite factory. The static accessors let code holding only an
 * instance reach the callback list and set the opened database. themeResourceDao creates one DAO
 * per database on first use, and clearAllTables empties the table.
 */
package com.lanvovio.ime.ui.theme.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.theme.db.ThemeResourceDao;
import app.theme.db.ThemeResourceOpenHelperDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Room's implementation of ThemeResourceDatabase (what Room.databaseBuilder looks up by name),
 * joined to the in-tree open-helper delegate, DAO and adapters.
 */
public final class ThemeResourceDatabase_Impl extends ThemeResourceDatabase {
    /**
     * Volatile so that the unlocked first check in themeResourceDao sees a DAO fully built by
     * another thread.
     */
    private volatile ThemeResourceDao _themeResourceDao;

    /**
     * All three accessors return the same mCallbacks list and differ only in name.
     */
    public static List<? extends RoomDatabase.Callback> getCallbacksForCreate(ThemeResourceDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacksForOpen(ThemeResourceDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacksForDrop(ThemeResourceDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static void setDatabase(ThemeResourceDatabase_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config,
                new ThemeResourceOpenHelperDelegate(this),
                "2abe0c812169c40da7f4543ba0fede2c", "2abe0c812169c40da7f4543ba0fede2c");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker watches theme_resource alone, with no shadow tables
        // or views mapped onto it.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "theme_resource");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries, since the
        // delete, checkpoint and VACUUM all block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `theme_resource`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletion into the main
            // file; VACUUM then shrinks it, but only outside an enclosing transaction, where
            // SQLite cannot run VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ThemeResourceDao themeResourceDao() {
        // Double-checked locking: the common path returns without locking, and the second check
        // inside the lock keeps two threads from each creating a DAO.
        if (_themeResourceDao != null) {
            return _themeResourceDao;
        }
        synchronized (this) {
            if (_themeResourceDao == null) {
                _themeResourceDao = new ThemeResourceDao(this);
            }
            return _themeResourceDao;
        }
    }
}
