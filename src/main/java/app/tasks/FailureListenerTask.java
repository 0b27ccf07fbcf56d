/*
 * Completion hook that acts only when a task has failed, posting an l0_2 built from this hook and
 * the task to the executor.
 */
package app.tasks;

import android.support.annotation.Nullable;

import b6.l0_2;

import java.util.concurrent.Executor;

public final class FailureListenerTask<ResultT> implements OnCompleteListener<ResultT> {
	public final Executor executor;
	public final Object lock = new Object();
	@Nullable
	public final OnFailureListener listener;

	public FailureListenerTask(Executor executor, OnFailureListener listener) {
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public final void onComplete(Task task) {
		// Successful tasks are ignored. A null listener ends the call before the executor is used,
		// and the lock is held only for that check.
		if (!task.isSuccessful()) {
			synchronized (this.lock) {
				if (this.listener == null) {
					return;
				}
			}

			this.executor.execute(new l0_2(this, task));
		}
	}
}
