/*
 * Client for the SMS retriever service. It names the service interface and the start action,
 * reports SmsFeatures.ALL_FEATURES, and turns the service binder into a SmsRetrieverApi.
 */
package app.sms;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class SmsRetrieverClient extends com.google.android.gms.common.internal.d_2 {
	public SmsRetrieverClient(Context context, Looper looper, com.google.android.gms.common.internal.b_2 settings, v3.c_2 callbacks, v3.h_2 failureListener) {
		super(context, looper, 126, settings, callbacks, failureListener);
	}

	@Override
	public final int g() {
		return 12451000;
	}

	@Override
	public final IInterface s(IBinder binder) {
		// A null binder gives null. A same-process binder that already implements SmsRetrieverApi
		// is used as is, and any other binder is wrapped in SmsRetrieverProxy.
		if (binder == null) {
			return null;
		} else {
			String descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
			IInterface local = binder.queryLocalInterface(descriptor);
			if (local instanceof SmsRetrieverApi) {
				return (SmsRetrieverApi)local;
			} else {
				return new SmsRetrieverProxy(binder);
			}
		}
	}

	@Override
	public final t3.d_2[] u() {
		return SmsFeatures.ALL_FEATURES;
	}

	@Override
	public final String y() {
		return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
	}

	@Override
	public final String z() {
		return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
	}
}
