/*
 * Blocking helpers that turn a Task's outcome into a return value or an ExecutionException.
 */
package app.tasks;

import android.support.annotation.NonNull;

import g6.m_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
	public static <ResultT> ResultT await2(@NonNull Task task) throws InterruptedException, ExecutionException {
		m_2.b(task, "Task must not be null");
		boolean complete;
		synchronized (task.lock) {
			complete = task.complete;
		}
		if (complete) {
			return getResult(task);
		}

		// The task is not complete yet, so one listener serves as both the success and the failure
		// hook on directExecutor, and either outcome counts the latch down. Each add call invokes
		// notifyIfComplete, which covers a task that completed after the check above.
		LatchCompletionListener listener = new LatchCompletionListener((byte[]) null);
		Executor executor = TaskExecutors.directExecutor;
		task.addSuccessListener(executor, listener);
		task.addFailureListener(executor, listener);
		((CountDownLatch) listener.latch).await();
		return getResult(task);
	}

	public static <ResultT> ResultT getResult(Task task) throws ExecutionException {
		if (task.isSuccessful()) {
			return (ResultT) task.getResult();
		} else {
			Exception failure;
			// An incomplete task also reaches this branch and produces an ExecutionException with
			// a null cause.
			synchronized (task.lock) {
				failure = task.exception;
			}

			ExecutionException error = new ExecutionException(failure);
			throw error;
		}
	}
}
