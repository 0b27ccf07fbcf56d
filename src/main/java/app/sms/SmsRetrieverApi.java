/*
 * Interface with a single call, startSmsRetriever, which takes a j4.g_2 callback.
 */
package app.sms;

import android.os.IInterface;

public interface SmsRetrieverApi extends IInterface {
	void startSmsRetriever(j4.g_2 callback);
}
