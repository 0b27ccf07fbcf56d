/*
 * Checked exception that carries only a message, passed unchanged to BaseAppException.
 */
package app.error;

public class ClientException extends BaseAppException
{
	public ClientException(String error)
	{
		super(error);
	}
}
