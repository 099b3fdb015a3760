package mellaren;

import android.database.ContentObserver;

/** Watches one id of Vivo's provider and reads it again when it changes. */
public final class IdObserver extends ContentObserver {
    private final int type;
    private final int flags;
    private final Object client;

    public IdObserver(int type, int flags, Object client) {
        super(null);
        this.type = type;
        this.flags = flags;
        this.client = client;
    }

    @Override
    public void onChange(boolean selfChange) {
        OaidState.query(type, null);
    }
}
