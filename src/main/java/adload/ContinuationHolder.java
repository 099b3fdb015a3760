package adload;

import ad.track.AdSessionInfo;
import app.core.SharedHelper;
import org.json.JSONException;
import org.json.JSONObject;
import report.EventReporter;

/**
 * The body of one ad-loader event (SharedHelper.logEvent): the event name, the session's sid and the
 * reporter's tag, then the caller's key/value pairs in order.
 */
public final class ContinuationHolder implements EventReporter.Body {
    private final SharedHelper helper;
    private final Object[] args;
    private final String event;

    public ContinuationHolder(SharedHelper helper, Object[] args, String event) {
        this.helper = helper;
        this.args = args;
        this.event = event;
    }

    @Override
    public JSONObject build() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ev", event);
        AdSessionInfo info = (AdSessionInfo) helper.primary;
        if (info != null) {
            json.put("sid", info.placementId);
        }
        json.put("tag", helper.tertiary);
        for (int i = 0; i + 1 < args.length; i += 2) {
            json.put(String.valueOf(args[i]), args[i + 1]);
        }
        return json;
    }
}
