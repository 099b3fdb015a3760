package app.samsung;

import android.os.IBinder;

/** Turns the binder of Samsung's DeviceIdService into its client. */
public final class DeviceIdServiceStub {
    public static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

    private DeviceIdServiceStub() {
    }

    public static Object asInterface(IBinder binder) {
        return binder == null ? null : new DeviceIdServiceProxy(binder);
    }
}
