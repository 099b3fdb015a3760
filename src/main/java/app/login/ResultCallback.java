/*
 * Outcome callback for a request: onResult receives a JSON object, while onError carries no
 * details.
 */
package app.login;

import org.json.JSONObject;

public interface ResultCallback {

    void onResult(JSONObject jSONObject);

    void onError();
}
