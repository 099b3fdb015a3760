/*
 * Declares a Room database with one table of ThemeResource rows and exposes its DAO; callers share
 * one instance, built lazily from the application context.
 */
package com.lanvovio.ime.ui.theme.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanvovio.ime.ui.theme.model.ThemeResource
import app.theme.db.ThemeResourceDao

@Database(
    entities = [ThemeResource::class],
    version = 1,
    exportSchema = true,
)
abstract class ThemeResourceDatabase : RoomDatabase() {

    abstract fun themeResourceDao(): ThemeResourceDao

    companion object {
        @Volatile
        private var instance: ThemeResourceDatabase? = null

        fun getInstance(context: Context): ThemeResourceDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside it stops two threads each building a database.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    ThemeResourceDatabase::class.java, "theme_resource_database",
                )
                    .build().also { instance = it }
            }
        }
    }
}
