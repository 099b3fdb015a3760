/*
 * Base for binder client proxies: it keeps the remote IBinder and its interface descriptor,
 * returns the binder from asBinder, and lets subclasses send a filled request parcel to get back
 * the reply parcel.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    public final IBinder binder;

    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor, int tag) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // Performs a synchronous call and returns the reply; the request parcel is always recycled.
    public final Parcel transact(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, parcel, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so a
            // reply that is returned has already passed that check.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        // The caller owns the returned reply and is responsible for recycling it once it has been
        // read.
        return reply;
    }

}
