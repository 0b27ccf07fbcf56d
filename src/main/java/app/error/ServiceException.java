/*
 * Checked exception that StatusExceptionMapper returns for every status code other than 8.
 */
package app.error;

import androidx.annotation.RecentlyNonNull;

public class ServiceException extends BaseAppException 
{
    public ServiceException(@RecentlyNonNull String message) 
	{
        super(message);
    }
}
