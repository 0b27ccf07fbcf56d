/*
 * Carries the u4.i_2 callback that SmsRetrieverStub completes once the service answers.
 */
package app.sms;

public final class SmsRetrieverCallbackHolder extends j4.f_2 {
	public final u4.i_2 callback;

	public SmsRetrieverCallbackHolder(u4.i_2 callback) {
		this.callback = callback;
	}
}
