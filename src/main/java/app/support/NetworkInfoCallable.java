/*
 * Wraps one of three lookups in a Callable so it can be handed to an executor and run off the
 * caller's thread.
 */
package app.support;

import reader.ReaderHolder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class NetworkInfoCallable implements Callable {

    public final int kind;
    public final Context context;

    public NetworkInfoCallable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    // kind 0: Wi-Fi connection info, 1: value read by the reader, other: active network info.
    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // Uses the application context for the system service, so the context passed in
                // only has to stay reachable until call runs.
                Object v = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
                return v;
            }
            default: {
                // getActiveNetworkInfo returns null when no network is active, and that null is
                // returned as is.
                Object v = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
                return v;
            }
            case 1:
                Object v = null;
                 // Locking on the holder class serialises init and read across all callers of this
                 // kind.
                 synchronized (ReaderHolder.class) {
                    // A null context throws inside the lock instead of returning null.
                    if (context != null) {
                        // Refuses to run on the main thread, so this kind must be called from a
                        // worker.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            throw new IllegalStateException("Cannot be called from the main thread");
                        }
                        // init runs before reader is read, so a reader set up by init is used on
                        // the same call.
                        ReaderHolder.init();
                        if (ReaderHolder.reader != null) {
                            try {
                                // Any read failure is swallowed and null is returned, the same as
                                // when no reader exists.
                                v = ReaderHolder.reader.read(context);
                            } catch (Exception e2) {

                            }
                        }
                    } else {
                        throw new RuntimeException("Context is null");
                    }
                }

                return v;
        }
        
    }
}
