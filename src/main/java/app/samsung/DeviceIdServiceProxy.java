/*
 * Reads the OAID through one blocking binder transaction, writing and reading parcels the way a
 * generated AIDL proxy does.
 */
package app.samsung;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of Samsung's DeviceIdService: transaction 1 returns the OAID. */
public final class DeviceIdServiceProxy {
    private final IBinder remote;

    public DeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public String getOaid() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DeviceIdServiceStub.DESCRIPTOR);
            remote.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the string is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
