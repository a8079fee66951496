/*
 * One OnCompleteListener class serves two jobs chosen by the action code, and the meaning of its
 * four untyped fields depends on that code. Action 0 handles an account task that finishes in
 * ManageAccountActivity. On success it signs out of any stored Drive account and stops Drive sync.
 * On failure it either notifies the holder or, for an invalid Firebase user with a known account,
 * revokes Drive access and hands off to AccountTaskListener. Any other action chains a
 * continuation and forwards its outcome into a TaskCompletionSource.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import java.util.Objects;

import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;

public final class TaskCompletionHandler implements OnCompleteListener {

    public final int action;

    public final Object target;

    public final Object handler;

    public final Object value;

    public final Object extra;

    /**
     * For action 0, target is the activity, handler an ObjectHolder, value the account string and
     * extra an int array. For other actions they are the source Task, the Continuation, the
     * TaskCompletionSource and a CancellationTokenSource.
     */
    public TaskCompletionHandler(Object target, Object handler, Object value, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.handler = handler;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void onComplete(Task task) {
        int action = this.action;
        Object extra = this.extra;
        Object value = this.value;
        Object handler = this.handler;
        Object target = this.target;
        switch (action) {
            case 0:
                ManageAccountActivity activity = (ManageAccountActivity) target;
                ObjectHolder holder = (ObjectHolder) handler;
                String account = (String) value;
                int[] codes = (int[]) extra;
                if (task.isSuccessful()) {
                    LogHelper.getInstance().appendNamedLog(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                    LogHelper instance = LogHelper.getInstance();
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    instance.getClass();
                    String googleDriveAccount = StepUtils.getGoogleDriveAccount(activity);
                    LogHelper instance2 = LogHelper.getInstance();
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    instance2.getClass();
                    // With no stored Drive account there is nothing to sign out of, so sync is
                    // stopped at once.
                    if (TextUtils.isEmpty(googleDriveAccount)) {
                        holder.stopDriveSync(activity, true);
                        return;
                    }
                    // Otherwise a stored string is cleared, a broadcast is sent and the account's
                    // sign-in client signs out. Sign-out completes asynchronously into
                    // TaskCompleteListener(2), so stopDriveSync runs without waiting for it.
                    StepUtils.putString2(activity, StringResolver.resolve("", ""), "");
                    IntentDispatcher.getInstance(activity).sendBroadcast(new Intent(StringResolver.resolve("", "")));
                    DriveSignInHandler.buildSignInClient(activity, googleDriveAccount).signOut()
                            .addOnCompleteListener(activity, new TaskCompleteListener(2));
                    holder.stopDriveSync(activity, true);
                    return;
                }
                Exception exception = task.getException();
                LogHelper.getInstance().appendNamedLog(activity, StringResolver.resolve("", ""), StringResolver.resolve("", "") + exception);
                // Only an invalid-user failure with a non-empty account goes on to revoke access.
                // Every other failure, including a null or empty account, ends with notifyStopped.
                if (!(exception instanceof FirebaseAuthInvalidUserException) || TextUtils.isEmpty(account)) {
                    LogHelper instance3 = LogHelper.getInstance();
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    Objects.toString(exception);
                    instance3.getClass();
                    holder.notifyStopped();
                    return;
                }
                LogHelper instance4 = LogHelper.getInstance();
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                exception.toString();
                instance4.getClass();
                LogHelper.getInstance().appendNamedLog(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                LogHelper instance5 = LogHelper.getInstance();
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                instance5.getClass();
                // Revocation runs asynchronously, and AccountTaskListener receives the activity,
                // holder and codes to finish the flow. This branch returns without notifying the
                // holder itself.
                DriveSignInHandler.buildSignInClient(activity, account).revokeAccess()
                        .addOnCompleteListener(activity, new AccountTaskListener(activity, holder, codes, 1));
                return;
            default:
                Task taskSource = (Task) target;
                Continuation continuation = (Continuation) handler;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) value;
                CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) extra;
                Task nextTask;
                try {
                    // A RuntimeExecutionException is unwrapped, so its cause reaches the result
                    // when that cause is an Exception; otherwise the wrapper itself is set. Any
                    // other exception from the continuation fails the result directly.
                    nextTask = (Task) continuation.then(taskSource);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        taskCompletionSource.setException((Exception) e.getCause());
                        return;
                    } else {
                        taskCompletionSource.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
                // If the result task has already completed, the returned task is left unwired. A
                // null task from the continuation fails the result with a NullPointerException.
                if (!taskCompletionSource.getTask().isComplete()) {
                    if (nextTask == null) {
                        taskCompletionSource.setException(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    // Success and failure of the returned task are copied into the result.
                    // Cancellation cancels the token source rather than setting anything on the
                    // result.
                    nextTask.addOnSuccessListener(taskCompletionSource::setResult);
                    nextTask.addOnFailureListener(taskCompletionSource::setException);
                    nextTask.addOnCanceledListener(cancellationTokenSource::cancel);
                    return;
                }
                return;
        }
    }
}
