/*
 * Starts the intent with a scene transition that shares sharedView under name.
 * ActivityOptions.makeSceneTransitionAnimation needs API 21 or higher.
 */
package app.report;

import android.app.ActivityOptions;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class TransitionHelper {
    public static void startWithSharedElement(Activity activity, View sharedView, String name, Intent intent) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, name);
        activity.startActivity(intent, options.toBundle());
    }
}
