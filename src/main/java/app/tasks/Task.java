/*
 * Holds an outcome that is set once, as either a result or an exception. Its fields are read and
 * written under lock. Completion and each listener registration then call
 * completionNotifier.b(this) outside the lock. Listeners are wrapped in SuccessListenerTask or
 * FailureListenerTask and passed to completionNotifier.a. A listener added after completion still
 * reaches that call through notifyIfComplete.
 */
package app.tasks;

import ads.i20;

import java.util.concurrent.Executor;

public final class Task<ResultT> {
	public final i20 completionNotifier = new i20();
	public boolean complete;
	public Exception exception;
	public final Object lock = new Object();
	public ResultT result;

	public final void setResult(ResultT value) {
		final Object lock = this.lock;
		synchronized (lock) {
			// A second completion of either kind throws IllegalStateException, so a result and an
			// exception are never both set.
			if (this.complete) {
				IllegalStateException error = new IllegalStateException("Task is already complete");
				throw error;
			}

			this.complete = true;
			this.result = value;
		}

		this.completionNotifier.b(this);
	}
	
	public final void setException(Exception value) {
		final Object lock = this.lock;
		synchronized (lock) {
			if (this.complete) {
				IllegalStateException error = new IllegalStateException("Task is already complete");
				throw error;
			}

			this.complete = true;
			// A null value still marks the task complete, and isSuccessful then reports true,
			// because success is judged by exception being null.
			this.exception = value;
		}

		this.completionNotifier.b(this);
	}

	public final ResultT getResult() {
		final Object lock = this.lock;
		synchronized (lock) {
			// Checks run in this order: an incomplete task throws IllegalStateException, a failed
			// one throws TaskRuntimeException wrapping the exception, and otherwise the stored
			// result is returned, possibly null.
			if (this.complete) {
				Exception failure = this.exception;
				if (failure != null) {
					TaskRuntimeException error = new TaskRuntimeException(failure);
					throw error;
				}

				return result;
			}

			IllegalStateException error = new IllegalStateException("Task is not yet complete");
			throw error;
		}
	}

	public final Task addFailureListener(Executor executor, OnFailureListener listener) {
		FailureListenerTask<ResultT> completion = new FailureListenerTask<>(executor, listener);
		this.completionNotifier.a(completion);
		this.notifyIfComplete();
		return this;
	}

	public final Task addSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
		SuccessListenerTask<ResultT> completion = new SuccessListenerTask<>(executor, listener);
		this.completionNotifier.a(completion);
		this.notifyIfComplete();
		return this;
	}

	public final void notifyIfComplete() {
		Object lock = this.lock;
		synchronized (lock) {
			if (!this.complete) {
				return;
			}
		}

		this.completionNotifier.b(this);
	}

	public final boolean isSuccessful() {
		final Object lock = this.lock;
		synchronized (lock) {
			boolean done = this.complete;
			boolean successful = false;
			if (done && this.exception == null) {
				successful = true;
			}

			return successful;
		}
	}
}
