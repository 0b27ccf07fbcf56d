/*
 * Shared executors for task listeners. directExecutor runs each task on the calling thread, which
 * Tasks.await2 relies on.
 */
package app.tasks;

import ads.tm1;

import java.util.concurrent.Executor;

public final class TaskExecutors {
	public static final Executor callbackExecutor;
	public static final Executor directExecutor;

	static {
		callbackExecutor = new tm1();
		directExecutor = new DirectExecutor();
	}
}
