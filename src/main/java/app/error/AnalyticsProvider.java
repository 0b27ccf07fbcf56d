/*
 * Builds a new e7.a_2 on every get() call from the stored application context, firebaseApp.e() and
 * the x6.c_2 component obtained through firebaseApp.d. Nothing is cached between calls.
 */
package app.error;

import android.content.Context;

public final class AnalyticsProvider implements z6.b_2 
{
    public final com.google.firebase.a_2 firebaseApp;
    public final Context appContext;

    public AnalyticsProvider(com.google.firebase.a_2 firebaseApp, Context appContext) 
	{
        this.firebaseApp = firebaseApp;
        this.appContext = appContext;
    }

    @Override
    public final Object get() 
	{
        return new e7.a_2(
			appContext, 
			firebaseApp.e(), 
			firebaseApp.d.a(x6.c_2.class)
		);
    }
}
