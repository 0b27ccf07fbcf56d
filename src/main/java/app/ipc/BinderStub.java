/*
 * A Binder that is its own IInterface, registered under the descriptor it is constructed with.
 * onTransact first gives codes above LAST_CALL_TRANSACTION, such as interface queries and dumps,
 * to the framework. Other codes have their interface token checked. Both paths end in
 * handleTransaction, which returns false unless it is overridden.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface 
{
    public BinderStub(String descriptor) 
	{
        // After this, queryLocalInterface with the same descriptor returns this object, so
        // in-process callers skip parceling.
        this.attachInterface(this, descriptor);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) 
	{
        return false;
    }


    @Override
    public final IBinder asBinder() 
	{
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException 
	{
        if (code > Binder.LAST_CALL_TRANSACTION) 
		{
            boolean success = super.onTransact(code, data, reply, flags);
            if (success) 
			{
                return true;
            }
        } 
		else 
		{
            // enforceInterface throws SecurityException when the parcel's token doesn't match, so
            // handleTransaction only sees calls written for this descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.handleTransaction(code, data, reply, flags);
    }
}
