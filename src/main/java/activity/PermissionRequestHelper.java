/*
 * Asks for runtime permissions in a way that works both before and after API 23. The permission
 * names are checked first. On API 23 and up, the activity is told the request code through
 * RequestCodeListener if it implements it, and then the system request is made. Below API 23, the
 * current grant states are answered through PermissionResultCallback, and an activity implementing
 * neither interface gets no answer on such a device.
 */
package activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import content.ColorResolver;

import strings.StringConcat;

import text.FormatPatterns;

import java.util.Arrays;

public class PermissionRequestHelper extends ColorResolver {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                // One null or empty name rejects the whole array before anything is requested, so
                // an array such as {CAMERA, ""} throws.
                throw new IllegalArgumentException(StringConcat.appendAll(
                        FormatPatterns.builder("Permission request for permissions "),
                        Arrays.toString(permissions), " must not contain null or empty values"));
            }
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (activity instanceof RequestCodeListener) {
                ((RequestCodeListener) activity).onRequestCodeAssigned(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultCallback) {
            // Before API 23 the current grant state is reported back through the callback on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                // Because the callback is posted, it runs after request has returned, even when
                // request was called on the main thread.
                @Override
                public void run() {
                    // grantResults[i] holds the state of permissions[i], either PERMISSION_GRANTED
                    // or PERMISSION_DENIED as returned by checkPermission.
                    int[] grantResults = new int[permissions.length];

                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();

                    int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }

                    ((PermissionResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    public interface RequestCodeListener {
        void onRequestCodeAssigned(int requestCode);
    }

    // Receives the permission results on devices before API 23
    public interface PermissionResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
