package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;

/** Kind 1: the Google access was revoked after the account check failed: the check runs again (up to its retries). */
public final class AccountTaskListener implements OnCompleteListener {
    public final ManageAccountActivity activity;
    public final ObjectHolder holder;
    public final int[] retryCount;
    public final int kind;

    public AccountTaskListener(ManageAccountActivity activity, ObjectHolder holder, int[] retryCount, int kind) {
        this.activity = activity;
        this.holder = holder;
        this.retryCount = retryCount;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        DriveSignInHandler.reauthenticateUser(activity, holder, retryCount);
    }
}
