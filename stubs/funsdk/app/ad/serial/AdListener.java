// Stand-in for the FunAdSdk ad mediation SDK (not served): what one network loader reports.
package app.ad.serial;

import java.util.HashMap;
import java.util.Map;

public interface AdListener {
    void onLoaded();

    void onEmpty();

    void onImpression(Map<String, Object> r);

    void onReady(Map<String, Object> r);

    void onClick(Map<String, Object> r);

    void onClose(Map<String, Object> r);

    void onReward(Map<String, Object> r, int amount, boolean isReliable);

    void onError(int code, String msg);

    void onReadyWithData(HashMap<String, Object> params);

    void onNotify(int type, HashMap<String, Object> params, String msg);
}
