package app.theme.db;

import androidx.room.RoomDatabase;

import com.lanvovio.ime.ui.theme.db.ThemeResourceDatabase;

public final class ThemeResourceDao {
    public final RoomDatabase database;
    public final ThemeResourceInsertAdapter insertAdapter;
    public final ThemeResourceDeleteAdapter deleteAdapter;

    public ThemeResourceDao(ThemeResourceDatabase database) {
        this.database = database;
        new ThemeResourceInsertAdapter(database, 0);
        // Inserts use mode 1, so saving a theme under an existing name overwrites that row instead
        // of failing.
        this.insertAdapter = new ThemeResourceInsertAdapter(database, 1);
        this.deleteAdapter = new ThemeResourceDeleteAdapter(database);
    }
}
