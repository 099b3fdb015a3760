/*
 * Holds the directory where downloads are stored, under the app's external cache, and posts
 * progress updates to the main thread. The constructor creates that directory when it is missing.
 * postStatus wraps a current/total pair in a CallbackRunner whose last argument is 0 when total is
 * 0 and 1 otherwise.
 */
package app.download;

import androidx.core.util.Pools;

import app.core2.AppContextHolder;
import app.core2.RepeatingTimer;

import java.io.File;

import threading.MainThread;

public final class DownloadManager {

    public long totalBytes;
    public long pollIntervalMs = 1_000;
    public final RepeatingTimer listeners = new RepeatingTimer();
    public final File downloadDir;
    /**
     * Static pool shared by every instance, with synchronized access and room for at most 10
     * released objects.
     */
    public static final Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(10);

        public DownloadManager() {
           File cacheDir = new File(AppContextHolder.getAppContext().getExternalCacheDir(), "download");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
           downloadDir = cacheDir;
        }

        public static final void postStatus(DownloadManager manager, long current, long total, DownloadListener localPlaylist) {
                if (total == 0) {
                        MainThread.post(new CallbackRunner(localPlaylist, current,
                                                total, 0));
                }   else {
                        MainThread.post(new CallbackRunner(localPlaylist, current,
                                                total, 1));
                }
        }



}
