/*
 * Checked exception that the other exceptions here extend. The message constructor stores the
 * message and then also passes it to f_2.f.
 */
package app.error;

import androidx.annotation.RecentlyNonNull;

public class BaseAppException extends Exception 
{
    @Deprecated
    public BaseAppException() 
	{
    }

    public BaseAppException(@RecentlyNonNull String message) 
	{
        super(message);

		com.google.android.gms.common.internal.f_2.f(message, "Detail message must not be empty");
    }
}
