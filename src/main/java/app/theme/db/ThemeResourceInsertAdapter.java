/*
 * Inserts ThemeResource rows into theme_resource, and the conflict mode chosen at construction
 * decides the SQL. Mode 0 gives INSERT OR ABORT, which fails on a duplicate theme_name; any other
 * value gives INSERT OR REPLACE, which overwrites the existing row. Binding is the same in both
 * modes: theme name, path and download URL fill placeholders 1 to 3, in column order.
 */
package app.theme.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvovio.ime.ui.theme.db.ThemeResourceDatabase;
import com.lanvovio.ime.ui.theme.model.ThemeResource;

public final class ThemeResourceInsertAdapter extends EntityInsertionAdapter {
    /**
     * 0 means abort on conflict; every other value means replace.
     */
    public final int conflictMode;

    public ThemeResourceInsertAdapter(ThemeResourceDatabase database, int conflictMode) {
        super(database);
        this.conflictMode = conflictMode;
    }

    /**
     * Placeholder positions must match the column list that createQuery writes.
     */
    public final void bindEntity(SupportSQLiteStatement statement, ThemeResource entity) {
        switch (this.conflictMode) {
            case 0:
                statement.bindString(1, entity.getThemeName());
                statement.bindString(2, entity.getPath());
                statement.bindString(3, entity.getDownloadUrl());
                break;
            default:
                statement.bindString(1, entity.getThemeName());
                statement.bindString(2, entity.getPath());
                statement.bindString(3, entity.getDownloadUrl());
                break;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ThemeResource entity2 = (ThemeResource) entity;
        switch (this.conflictMode) {
            case 0:
                bindEntity(statement, entity2);
                break;
            default:
                bindEntity(statement, entity2);
                break;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.conflictMode) {
            case 0:
                return "INSERT OR ABORT INTO `theme_resource` (`theme_name`,`path`,`download_url`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `theme_resource` (`theme_name`,`path`,`download_url`) VALUES (?,?,?)";
        }
    }
}
