/*
 * Receives the service's answer in this process. Transaction 1 carries an optional Status, which
 * completes the callback of the SmsRetrieverCallbackHolder this object must be.
 */
package app.sms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class SmsRetrieverStub extends Binder implements IInterface {
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean handled;
		// 16777215 is IBinder.LAST_CALL_TRANSACTION. Codes above it go to Binder's own handling,
		// while lower codes must first carry the matching interface token.
		if (code > 16777215) {
			handled = super.onTransact(code, data, reply, flags);
		} else {
			data.enforceInterface(this.getInterfaceDescriptor());
			handled = false;
		}

		if (handled) {
			return true;
		} else {
			j4.f_2 stub = (j4.f_2)this;
			if (code != 1) {
				return false;
			} else {
				Parcelable.Creator<Status> creator = Status.CREATOR;
				int marker = j4.c_2.a;
				Object status;
				// A leading int of 0 means no Status was written.
				if (data.readInt() == 0) {
					status = null;
				} else {
					status = creator.createFromParcel(data);
				}

				// Completes the pending task with the status delivered by the service
				u4.i_2 completion = ((SmsRetrieverCallbackHolder)stub).callback;
				// When B() on the status is true, completion.a.f receives null. Otherwise the
				// status is wrapped in u3.a_2 and passed to completion.a.e.
				if (((Status)status).B()) {
					completion.a.f(null);
				} else {
					u3.a_2 exception = new u3.a_2((Status)status);
					completion.a.e(exception);
				}

				return true;
			}
		}
	}

	public SmsRetrieverStub(String descriptor) {
		// Registers this object under the descriptor, so a same-process queryLocalInterface
		// returns it directly.
		this.attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
