/*
 * Checked exception that carries only a message, passed unchanged to BaseAppException.
 */
package app.error;

public class ServerException extends BaseAppException
{
	public ServerException(String error)
	{
		super(error);
	}
}
