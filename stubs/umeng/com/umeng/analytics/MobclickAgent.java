// Stand-in for the Umeng analytics SDK (not served): event reporting. Events are kept in
// memory (events()) and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps up to 1000 events in memory, dropping the oldest, and sends none, unlike the Umeng SDK,
 * which uploads them; the page and session calls do nothing here.
 */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static final class Event {
        public final String id;
        public final Map<String, Object> params;
        public final long time;

        Event(String id, Map<String, ?> params) {
            this.id = id;
            this.params = params == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(params));
            this.time = System.currentTimeMillis();
        }
    }

    private static final int MAX_EVENTS = 1000;
    private static final List<Event> events = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, Object> params = new HashMap<>();
        params.put("label", label);
        record(eventId, params);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record(eventId, params);
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    private static void record(String eventId, Map<String, ?> params) {
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) events.remove(0);
            events.add(new Event(eventId, params));
        }
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
