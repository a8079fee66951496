package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** Asks for one permission; the result is whether it was granted (AndroidX's contract does the work). */
public final class RequestPermissionContract extends ActivityResultContract<String, Boolean> {

    private final ActivityResultContracts.RequestPermission delegate = new ActivityResultContracts.RequestPermission();

    @Override
    public Intent createIntent(Context context, String permission) {
        return delegate.createIntent(context, permission);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String permission) {
        return delegate.getSynchronousResult(context, permission);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }
}
