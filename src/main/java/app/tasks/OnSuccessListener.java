package app.tasks;

/**
 * Receives the result of a successful task; Tasks.await2 uses it only to wake up.
 */
public interface OnSuccessListener<ResultT> {
	void onSuccess(ResultT result);
}
