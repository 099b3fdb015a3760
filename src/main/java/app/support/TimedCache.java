/*
 * Keeps a process-wide cache of values keyed by an integer index, each stored with its save time
 * from elapsedRealtime. getOrLoad returns a cached value that is still fresh and passes the
 * checker; otherwise it runs the callable, inline or on a shared 16-thread pool with a timeout,
 * caches the result and returns it. On the main thread with skipForMainThread set, loading is
 * skipped, an event is reported and null is returned uncached. Any failure is reported and turns
 * into a null result.
 */
package app.support;

import auth.AuthRequest;

import deviceid.ResultChecker;

import app.util2.AppContextProvider;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class TimedCache {

    // Entries are (save time from elapsedRealtime, value) pairs keyed by entry index.
    public static ConcurrentHashMap cache;
    /**
     * Shared by every getOrLoad call that asks for a timed load; at most 16 loads run at once and
     * others wait in its queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(16);

    /**
     * Returns (true, value) only for an existing entry no older than maxAge. Example: saved at
     * 10,000 ms, now 12,500 ms, maxAge 3 seconds gives 2,500 ≤ 3,000, so it is fresh; at 14,000 ms
     * it is stale. A cached null can be fresh too.
     */
    public static Pair<Boolean, Object> getIfFresh(int entryIndex, long maxAge, TimeUnit maxAgeUnit) {
        // The map is created lazily by put, so before the first put every lookup misses.
        if (cache == null) {
            return new Pair<>(false, null);
        }
        Object objPair = cache.get(entryIndex);
        if (objPair == null) {
            return new Pair<>(false, null);
        }
        Pair pair = (Pair) objPair;
        Long saveTime = (Long) pair.first;
        Object val = pair.second;
        if (saveTime == null) {
            return new Pair<>(false, null);
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The bound is inclusive; elapsedRealtime keeps counting through deep sleep and ignores
        // wall-clock changes.
        boolean fresh = elapsedRealtime - saveTime <= TimeUnit.MILLISECONDS.convert(maxAge, maxAgeUnit);
        if (fresh) {
            return new Pair<>(true, val);
        } else {
            return new Pair<>(false, null);
        }
    }

    /**
     * Synchronised so the lazy map creation happens once; a repeat put overwrites the entry and
     * restarts its age.
     */
    public static synchronized void put(int entryIndex, Object obj) {
        if (cache == null) {
            cache = new ConcurrentHashMap();
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        cache.put(entryIndex, new Pair(elapsedRealtime, obj));
    }

    public static Object getOrLoad(int entryIndex, long maxAge, TimeUnit maxAgeUnit, ResultChecker checker, Callable callable,
                                   boolean checkForNull, long timeout, TimeUnit timeoutUnit, AuthRequest authRequest, boolean skipForMainThread) {
        try {
            Pair<Boolean, Object> cacheValidPair = getIfFresh(entryIndex, maxAge, maxAgeUnit);
            if (cacheValidPair.first) {
                Object ok = cacheValidPair.second;
                boolean valid;
                // Every mode calls isValidType, so the outcome depends only on the checker's own
                // test.
                switch (checker.mode) {
                    case 11:
                        valid = checker.isValidType(ok);
                        break;
                    case 12:
                        valid = checker.isValidType(ok);
                        break;
                    case 13:
                        valid = checker.isValidType(ok);
                        break;
                    case 14:
                        valid = checker.isValidType(ok);
                        break;
                    default:
                        valid = checker.isValidType(ok);
                }
                // A fresh value the checker rejects falls through to a reload that replaces it.
                if (valid) {
                    Objects.toString(cacheValidPair.second);
                    return cacheValidPair.second;
                }
            }

            Future<?> future = null;
            Object call = null;
            // On the main thread with the flag set, nothing is loaded or cached; the index is
            // reported as event ch_get_main and null is returned.
            if (skipForMainThread && Thread.currentThread() == Looper.getMainLooper().getThread()) {
                AppContextProvider.reportEvent(authRequest, "biz", "ch_get_main", "" + entryIndex);
            } else {
                // With the flag set the load runs on the pool and is awaited for at most the
                // timeout; otherwise it runs on the calling thread with no limit.
                if (checkForNull) {
                    future = executor.submit(callable);
                    call = future.get(timeout, timeoutUnit);
                } else {
                    call = callable.call();
                }

                // The result is stored even when null, so the next lookup within maxAge sees it as
                // fresh and leaves the decision to the checker.
                put(entryIndex, call);
            }

            Objects.toString(call);
            return call;

        } catch (Throwable e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            errors.toString();
            AppContextProvider.reportError(authRequest, "biz", "ch_get_e|" + entryIndex, e);
        }
        return null;
    }

}
