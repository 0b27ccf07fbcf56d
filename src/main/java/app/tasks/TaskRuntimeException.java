/*
 * Unchecked wrapper that Task.getResult throws around the stored failure of a failed task.
 */
package app.tasks;

public class TaskRuntimeException extends TaskException {
	public TaskRuntimeException(Throwable cause) {
		super(cause);
	}
}
