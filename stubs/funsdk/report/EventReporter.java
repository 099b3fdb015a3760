// Stand-in for the FunAdSdk ad mediation SDK (not served): its event reporter, handed one event of a
// kind with a body that is built when the event goes out.
package report;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventReporter {
    void report(String key, Body body);

    interface Body {
        JSONObject build() throws JSONException;
    }
}
