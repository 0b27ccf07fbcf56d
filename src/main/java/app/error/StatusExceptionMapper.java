/*
 * Turns a Status into an exception. Code 8 gives a plain BaseAppException and any other code gives
 * a ServiceException; both use status.zza() as the message.
 */
package app.error;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public class StatusExceptionMapper implements v3.j_2
{
    @Override
    @RecentlyNonNull
    public final Exception a(@RecentlyNonNull Status status) 
	{
        return status.t == 8
                ? new BaseAppException(status.zza())
                : new ServiceException(status.zza());
    }
}
