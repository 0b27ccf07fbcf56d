/*
 * Completion hook that acts only when a task has succeeded, posting a g4_2 built from this hook
 * and the task to the executor.
 */
package app.tasks;

import android.support.annotation.Nullable;

import java.util.concurrent.Executor;

import r4.g4_2;

public final class SuccessListenerTask<ResultT> implements OnCompleteListener<ResultT> {
	public final Executor executor;
	public final Object lock = new Object();
	@Nullable
	public final OnSuccessListener<? super ResultT> listener;

	public SuccessListenerTask(Executor executor, OnSuccessListener<? super ResultT> listener) {
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public final void onComplete(Task task) {
		// Failed or unfinished tasks are ignored. A null listener ends the call before the
		// executor is used, and the lock is held only for that check.
		if (task.isSuccessful()) {
			synchronized (this.lock) {
				if (this.listener == null) {
					return;
				}
			}

			this.executor.execute(new g4_2(this, task));
		}
	}
}
