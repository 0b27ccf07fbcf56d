/*
 * A TimeoutException that never captures a stack: fillInStackTrace sets an empty trace and returns
 * itself without calling super.
 */
package ads;

import java.util.concurrent.TimeoutException;

public final class NoStackTimeoutException extends TimeoutException {
    public NoStackTimeoutException(String message) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
