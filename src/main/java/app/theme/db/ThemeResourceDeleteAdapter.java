/*
 * Deletes theme_resource rows by primary key. createQuery supplies a statement with one
 * placeholder, and bind fills it from the entity's theme name, so only that key decides which row
 * is removed.
 */
package app.theme.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvovio.ime.ui.theme.model.ThemeResource;

public final class ThemeResourceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Index 1 is the single ? in the delete statement.
        statement.bindString(1, ((ThemeResource) entity).getThemeName());
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `theme_resource` WHERE `theme_name` = ?";
    }

    public ThemeResourceDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
