package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ServiceStub - Base class for implementing a Binder service.
 *
 * <p>Enforces the interface token for call transactions and falls back to the default transact implementation
 * for system transactions.
 *
 * <p>Subclass this and implement {@code handleTransaction} to handle specific service methods.
 */
public class ServiceStub extends Binder implements IInterface {

    public ServiceStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data,
                                    Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions. They skip the token check and
        // reach the subclass only if Binder does not handle them.
        if (code > Binder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller wrote a different interface token, before
            // any argument is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }

    /**
     * Handle custom transactions in subclass.
     */
    public boolean handleTransaction(int code, Parcel data,
                                     Parcel reply, int flags) {
        throw null;
    }
}
