/*
 * Sends startSmsRetriever across the binder to the remote service as transaction 1, using the
 * interface descriptor that SmsRetrieverClient declares.
 */
package app.sms;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SmsRetrieverProxy implements SmsRetrieverApi, IInterface {
	public final IBinder remote;

	public SmsRetrieverProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final void startSmsRetriever(j4.g_2 callback) {
		try {
			Parcel data = Parcel.obtain();
			data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
			int marker = j4.c_2.a;
			// The callback must be a SmsRetrieverStub, or the cast throws ClassCastException. It
			// travels as a binder the service can call back on.
			data.writeStrongBinder((SmsRetrieverStub)callback);
			Parcel reply = Parcel.obtain();

			try {
				IBinder binder = this.remote;
				binder.transact(1, data, reply, 0);
				// readException rethrows any exception the service wrote into the reply, and the
				// finally block recycles both parcels either way.
				reply.readException();
			} finally {
				data.recycle();
				reply.recycle();
			}

		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
