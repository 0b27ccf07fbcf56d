package app.tasks;

/**
 * Receives the exception of a failed task, as held by FailureListenerTask.
 */
public interface OnFailureListener {
	void onFailure(Exception exception);
}
