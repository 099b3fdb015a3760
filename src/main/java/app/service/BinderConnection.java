package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A service connection whose binder a caller waits for (up to 10 s) after bindService. */
public final class BinderConnection implements ServiceConnection {
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
    private final Object tag;

    public BinderConnection() {
        this(null);
    }

    public BinderConnection(Object tag) {
        this.tag = tag;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** The bound service's binder; throws when it did not connect in time. */
    public IBinder getBinder() throws InterruptedException {
        IBinder binder = binders.poll(10, TimeUnit.SECONDS);
        if (binder == null) throw new IllegalStateException("service not connected");
        return binder;
    }
}
