/*
 * Runnable whose action value picks one of several unrelated jobs. Action 0 reads every cached row
 * from report_event and builds one JSON entry per row, each carrying the ad show and click
 * counters stored in preferences. It then posts the batch to the /adtrack URL on EventTracker's
 * executor and sets ReportDispatcher.pending, so later runs of action 0 return at once while the
 * flag stays set. Action 1 flushes ReportDispatcher; 2 and 3 reset the pinyin composition and
 * clear or destroy Rime; 4 to 7 notify UserSession listeners; any other value invokes
 * AdPrefs.callback if it is set.
 */
package app.login;

import app.user.session.AccountPrefsCallback;
import app.user.session.UserInfoCallback;
import app.user.session.UserSession;
import app.ad.prefs.AdPrefs;
import app.input2.PinyinComposition;
import app.deviceid.ReportDispatcher;
import app.deviceid.DeviceInfo;
import app.http.HttpRequest;
import app.input.InputManager;
import app.report.ReportCallback;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.osfans.trime.core.Rime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportTask implements Runnable {

    public final int action;

    public ReportTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Returning here keeps the same rows, which are not deleted in this method, from
                // going out in two overlapping requests.
                if (ReportDispatcher.pending) {
                    if (EventTracker.isDebug()) {
                        Log.e("FunReportSdk", "Pre report is requesting, will pending");
                    }
                    return;
                }
                EventDatabase database = EventDatabase.getInstance(EventTracker.application);
                // Throws NullPointerException at once if no database instance was returned.
                database.getClass();
                long record;
                String eventKey;
                String eventExtraEvents;
                ArrayList<CachedEvent> list = new ArrayList();
                try {
                    // Null arguments select every column of every row with no ordering clause.
                    Cursor cursor = database.getReadableDatabase().query("report_event", null, null, null, null, null, null);
                    if (cursor != null) {
                        try {
                            // An empty table makes moveToFirst false, so the list stays empty and
                            // only the debug log below runs.
                            if (cursor.moveToFirst()) {
                                do {
                                    record = cursor.getLong(cursor.getColumnIndex("_id"));
                                    eventKey = cursor.getString(cursor.getColumnIndex("event_key"));
                                    long eventTimestamp = cursor.getLong(cursor.getColumnIndex("event_timestamp"));
                                    eventExtraEvents = cursor.getString(cursor.getColumnIndex("event_extra_events"));
                                    CachedEvent cachedEvent;
                                    // A NULL or empty extras column gives a null map; otherwise
                                    // every key of the stored JSON is copied, with nested objects
                                    // left as JSONObject values.
                                    if (TextUtils.isEmpty(eventExtraEvents)) {
                                        cachedEvent = new CachedEvent(record, eventKey, eventTimestamp, null);
                                    } else {
                                        JSONObject jsonExtra = new JSONObject(eventExtraEvents);
                                        HashMap extraMap = new HashMap();
                                        Iterator<String> keyIterator = jsonExtra.keys();
                                        while (keyIterator.hasNext()) {
                                            String key = keyIterator.next();
                                            extraMap.put(key, jsonExtra.opt(key));
                                        }
                                        cachedEvent = new CachedEvent(record, eventKey, eventTimestamp, extraMap);
                                    }
                                    list.add(cachedEvent);
                                } while (cursor.moveToNext());
                            }
                        } catch (Throwable throwable) {
                            try {
                                cursor.close();
                            } catch (Throwable suppressed) {
                                throwable.addSuppressed(suppressed);
                            }
                            throw throwable;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception ex) {
                }
                if (!list.isEmpty()) {
                    // Built once per batch, after it is known that there is something to send.
                    String reportUrl = DeviceInfo.buildReportUrl(EventTracker.application, EventTracker.getBaseUrl() + "/adtrack");
                    ArrayList<Long> ids = new ArrayList();
                    ArrayList<HashMap> eventsList = new ArrayList();
                    Iterator<CachedEvent> eventIterator = list.iterator();
                    while (eventIterator.hasNext()) {
                        CachedEvent cachedEvent = eventIterator.next();
                        HashMap eventMap = new HashMap();
                        eventMap.put("key", cachedEvent.key);
                        eventMap.put("ts", cachedEvent.timestamp);
                        if (cachedEvent.extras != null) {
                            eventMap.put("ext", cachedEvent.extras);
                        }
                        HashMap nestedShowMap = null;
                        // The counter maps are read and parsed again for every event, so each
                        // entry in one batch carries the same snapshot.
                        String showStatJson = DeviceInfo.getPrefs().getString("key_ad_show_counter_map", null);
                        if (!TextUtils.isEmpty(showStatJson)) {
                            try {
                                // Expected shape is {adId: {index: count}}; an adId whose value is
                                // not an object gets an empty inner map.
                                JSONObject nestedShowJson = new JSONObject(showStatJson);
                                nestedShowMap = new HashMap();
                                Iterator<String> adIdIterator = nestedShowJson.keys();
                                while (adIdIterator.hasNext()) {
                                    String adId = adIdIterator.next();
                                    HashMap adIdMap = new HashMap();
                                    JSONObject adIdJson = nestedShowJson.optJSONObject(adId);
                                    if (adIdJson != null) {
                                        Iterator<String> idxIterator = adIdJson.keys();
                                        while (idxIterator.hasNext()) {
                                            String idxKey = idxIterator.next();
                                            // optInt gives 0 for a value that is not a number.
                                            adIdMap.put(idxKey, adIdJson.optInt(idxKey));
                                        }
                                    }
                                    nestedShowMap.put(adId, adIdMap);
                                }
                            } catch (JSONException jsonEx) {
                                jsonEx.printStackTrace();
                                nestedShowMap = null;
                            }
                        }
                        if (nestedShowMap != null) {
                            eventMap.put("ad_s", nestedShowMap);
                            // Example: {"a":{"0":2,"1":3},"b":{"0":1}} gives ad_s_count 6; the int
                            // sum wraps if the counts exceed the int range.
                            int showTotal = 0;
                            Iterator<Map.Entry<String, Map<String, Integer>>> showIter = nestedShowMap.entrySet().iterator();
                            while (showIter.hasNext()) {
                                Map<String, Integer> inner = showIter.next().getValue();
                                for (Map.Entry<String, Integer> innerEntry : inner.entrySet()) {
                                    showTotal += innerEntry.getValue().intValue();
                                }
                            }
                            eventMap.put("ad_s_count", showTotal);
                        }
                        HashMap nestedClickMap = null;
                        // Same parsing and totalling as the show counters, read from
                        // key_ad_click_counter_map and stored as ad_c and ad_c_count.
                        String clickStatJson = DeviceInfo.getPrefs().getString("key_ad_click_counter_map", null);
                        if (!TextUtils.isEmpty(clickStatJson)) {
                            try {
                                JSONObject nestedClickJson = new JSONObject(clickStatJson);
                                nestedClickMap = new HashMap();
                                Iterator<String> adIdIterator = nestedClickJson.keys();
                                while (adIdIterator.hasNext()) {
                                    String adId = adIdIterator.next();
                                    HashMap adIdMap = new HashMap();
                                    JSONObject adIdJson = nestedClickJson.optJSONObject(adId);
                                    if (adIdJson != null) {
                                        Iterator<String> idxIterator = adIdJson.keys();
                                        while (idxIterator.hasNext()) {
                                            String idxKey = idxIterator.next();
                                            adIdMap.put(idxKey, adIdJson.optInt(idxKey));
                                        }
                                    }
                                    nestedClickMap.put(adId, adIdMap);
                                }
                            } catch (JSONException jsonEx) {
                                jsonEx.printStackTrace();
                                nestedClickMap = null;
                            }
                        }
                        if (nestedClickMap != null) {
                            eventMap.put("ad_c", nestedClickMap);
                            int clickTotal = 0;
                            Iterator<Map.Entry<String, Map<String, Integer>>> clickIter = nestedClickMap.entrySet().iterator();
                            while (clickIter.hasNext()) {
                                Map<String, Integer> inner = clickIter.next().getValue();
                                for (Map.Entry<String, Integer> innerEntry : inner.entrySet()) {
                                    clickTotal += innerEntry.getValue().intValue();
                                }
                            }
                            eventMap.put("ad_c_count", clickTotal);
                        }
                        eventsList.add(eventMap);
                        // ids stays in the same order as eventsList, so ReportCallback receives
                        // exactly the row ids of this batch.
                        ids.add(cachedEvent.rowId);
                    }
                    JSONArray array = new JSONArray(eventsList);
                    ReportCallback reportCallback = new ReportCallback(ids);
                    HttpRequest request = new HttpRequest(reportUrl, array, reportCallback);
                    // Set before the request is submitted, so a run of action 0 that starts in the
                    // meantime already returns.
                    ReportDispatcher.pending = true;
                    // Method 1 makes RequestTask send the batch as POST.
                    EventTracker.executor.execute(new RequestTask(request, 1));
                } else if (EventTracker.isDebug()) {
                    Log.e("FunReportSdk", "The report data is empty");
                }
                break;
            case 1:
                ReportDispatcher.flush();
                break;
            case 2:
                InputManager inputManager = InputManager.INSTANCE;
                // Both input strings are reset before Rime is touched; case 2 only clears the
                // composition while case 3 destroys the engine.
                PinyinComposition.pendingInput = "";
                PinyinComposition.rawInput = "";
                Rime.Companion.clearComposition();
                break;
            case 3:
                InputManager releasedManager = InputManager.INSTANCE;
                PinyinComposition.pendingInput = "";
                PinyinComposition.rawInput = "";
                Rime.Companion.destroy();
                Log.d("InputMethodManager", "release: ");
                break;
            case 4:
                // Each listener is called with null.
                Iterator<Function1<Object, Object>> userEventIterator = UserSession.listeners.iterator();
                while (userEventIterator.hasNext()) {
                    userEventIterator.next().invoke(null);
                }
                break;
            case 5:
                // Each listener gets a fresh readLocalUserInfo result, read once per listener.
                Iterator<Function1<Object, Object>> userInfoIterator = UserSession.listeners.iterator();
                while (userInfoIterator.hasNext()) {
                    userInfoIterator.next().invoke(UserSession.INSTANCE.readLocalUserInfo());
                }
                break;
            case 6:
                UserInfoCallback userCallback = UserInfoCallback.logoutHandler;
                // Listeners are notified the same way as case 5, with freshly read local user
                // info.
                Iterator<Function1<Object, Object>> userInvokeIterator = UserSession.listeners.iterator();
                while (userInvokeIterator.hasNext()) {
                    userInvokeIterator.next().invoke(UserSession.INSTANCE.readLocalUserInfo());
                }
                break;
            case 7:
                AccountPrefsCallback prefsCallback = AccountPrefsCallback.logoutInstance;
                // Listeners are notified the same way as case 5, with freshly read local user
                // info.
                Iterator<Function1<Object, Object>> prefsInvokeIterator = UserSession.listeners.iterator();
                while (prefsInvokeIterator.hasNext()) {
                    prefsInvokeIterator.next().invoke(UserSession.INSTANCE.readLocalUserInfo());
                }
                break;
            default:
                Function0 adCallback = AdPrefs.callback;
                // With no callback set nothing happens.
                if (adCallback != null) {
                    adCallback.invoke();
                    break;
                }
                break;
        }
    }
}
