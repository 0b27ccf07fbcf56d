// Stands in for AndroidX androidx.activity.result.ActivityResult under the package the tree uses (e), with the
// fields the tree reads. e.StartActivityForResult delivers these.
package e;

import android.content.Intent;

public final class ActivityResult {
    public final int mResultCode;
    public final Intent mData;

    public ActivityResult(int resultCode, Intent data) {
        this.mResultCode = resultCode;
        this.mData = data;
    }
}
