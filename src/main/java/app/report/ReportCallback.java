package app.report;

import android.database.sqlite.SQLiteDatabase;

import app.deviceid.ReportDispatcher;
import app.login.EventDatabase;
import app.login.EventTracker;
import app.login.ResultCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * The answer to one upload of cached events: when the server took them (ret 200) their rows are
 * deleted; either way the next upload may start.
 */
public final class ReportCallback implements ResultCallback {
    public final List<Long> ids;

    public ReportCallback(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public void onResult(JSONObject response) {
        if (response.optInt("ret") == 200) {
            SQLiteDatabase db = EventDatabase.getInstance(EventTracker.application).getWritableDatabase();
            for (Long id : ids) {
                db.delete("report_event", "_id=?", new String[]{String.valueOf(id)});
            }
        }
        ReportDispatcher.pending = false;
    }

    @Override
    public void onError() {
        ReportDispatcher.pending = false;
    }
}
