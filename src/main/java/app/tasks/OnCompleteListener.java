/*
 * Common type of the success and failure hooks that Task registers with its completionNotifier.
 */
package app.tasks;

public interface OnCompleteListener<ResultT> {
	void onComplete(Task task);
}
