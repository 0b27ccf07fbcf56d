/*
 * Declares the three feature descriptors, each a name paired with a long number, that
 * SmsRetrieverClient reports. SMS_RETRIEVE_FEATURE is also exposed on its own.
 */
package app.sms;

public final class SmsFeatures {
	public static final t3.d_2[] ALL_FEATURES;
	public static final t3.d_2 SMS_RETRIEVE_FEATURE;

	static {
		t3.d_2 codeAutofill = new t3.d_2("sms_code_autofill", 2L);
		SMS_RETRIEVE_FEATURE = new t3.d_2("sms_retrieve", 1L);
		ALL_FEATURES = new t3.d_2[]{codeAutofill, SMS_RETRIEVE_FEATURE, new t3.d_2("user_consent", 3L)};
	}
}
