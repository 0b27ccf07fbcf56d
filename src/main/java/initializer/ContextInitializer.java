/*
 * Construction calls getPackageName on the given Context, which must be non-null, and stores
 * nothing; a static initializer runs once when the class first loads.
 */
package initializer;

import android.content.Context;

import util.LogFormatter;

public final class ContextInitializer {

	private static final String TAG = "SplitInstallInfoProvider";

	static {
		String logText = String.valueOf(LogFormatter.createBuilder(39, "UID: [", android.os.Process.myUid(), "]  PID: [",
				android.os.Process.myPid()).append("] ").toString());
		if (TAG.length() != 0) {
			logText.concat(TAG);
		}
	}

	public ContextInitializer(Context context) {
		context.getPackageName();
	}
}
