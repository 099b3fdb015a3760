/*
 * Callbacks from the loaders; IbuLoader calls onPaidUserIdentified and InitConfigLoader passes its
 * content to onExtraConfigLoad.
 */
package app.login;

import org.json.JSONObject;

public interface ConfigListener {

    void onPaidUserIdentified();

    void onExtraConfigLoad(String content);

    boolean handleAppStatus(JSONObject jsonObject);

}
