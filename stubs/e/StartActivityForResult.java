// Stands in for AndroidX ActivityResultContracts.StartActivityForResult in the package the tree uses (e): the
// real contract, whose result it delivers as an e.ActivityResult (the type the e.ActivityResultCallback
// implementors cast to).
package e;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class StartActivityForResult extends ActivityResultContract<Intent, Object> {
    private final ActivityResultContracts.StartActivityForResult contract =
            new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Intent input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        androidx.activity.result.ActivityResult result = contract.parseResult(resultCode, intent);
        return new ActivityResult(result.getResultCode(), result.getData());
    }
}
