/*
 * A completion listener whose behaviour depends on kind, with primary and secondary cast to
 * whatever that branch needs. Kind 0 ignores the task, configures and starts a RemoteConfig fetch,
 * then reads a config string and either passes it to a ConfigCallback or starts a fallback thread.
 * Any other kind treats the task as a sign-in result. On success with a current user, it links a
 * credential built from that result; otherwise it logs and calls notifyStopped on the holder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;

public final class TaskCompleteHandler implements OnCompleteListener {

    public final Context context;

    public final Object  primary;

    public final Object secondary;

    public final int kind;

    public TaskCompleteHandler(final Context context, final Object primary, final Object secondary,
            final int kind) {
        this.kind = kind;
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(final Task task) {
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (this.kind) {
            case 0:
                RemoteConfig.getInstance().ensureInitialized();
                CommonUtils.logDebug();
                CommonUtils.logDebug();
                FetchSettings settingsBuilder = new FetchSettings(1);
                settingsBuilder.setMinimumInterval(43200L);
                settingsBuilder.setConnectionTimeout(60L);
                FetchSettings settings = new FetchSettings(settingsBuilder);
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                // The settings are copied from a configured builder and handed to a
                // BackgroundTaskCallable on the config executor before fetch is started.
                Tasks.call(remoteConfig.executor, new BackgroundTaskCallable(2, remoteConfig, settings));
                remoteConfig.fetch().addOnSuccessListener(new ConfigSuccessListener(this, 1)).addOnFailureListener(new FailureLogger(1));
                RemoteConfig config = RemoteConfig.getInstance();
                ((MultiRoleFactory) primary).getClass();
                // The string is read at once, without waiting for the fetch task started above.
                String value = config.getString("motto_explore_config");
                // An empty or null value starts a new thread running RunnableTaskLibraryParts. A
                // non-empty value goes to secondary, which must be a ConfigCallback.
                if (TextUtils.isEmpty(value)) {
                    CommonUtils.logDebug();
                    new Thread(new RunnableTaskLibraryParts(this, 16)).start();
                } else {
                    ((ConfigCallback) secondary).onSuccess(value);
                }
                return;
            default:
                // context and primary are cast before the task is checked, so they must be a
                // ManageAccountActivity and an ObjectHolder even when the task failed.
                final ObjectHolder objectHolder = (ObjectHolder) primary;
                ManageAccountActivity manageAccountActivity = (ManageAccountActivity) this.context;
                final SignedInUser user = DriveSignInHandler.getCurrentUser();
                // A successful task with no current user is handled the same way as a failure.
                if (task.isSuccessful() && user != null) {
                    LogHelper instance = LogHelper.getInstance();
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    instance.getClass();
                    try {
                        // Exceptions from getResult, the casts or linkCredential land in the catch
                        // below, which logs them and stops the holder instead of linking.
                        String token = ((GoogleSignInAccount) task.getResult()).b;
                        Task linkTask = user.linkCredential(new AccountCredential(token, null));
                        int[] values = (int[]) secondary;
                        // The LinkCompleteListener receives the activity, the holder and secondary
                        // as an int array.
                        linkTask.addOnCompleteListener(new LinkCompleteListener(0, manageAccountActivity, objectHolder, values));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogHelper.getInstance().appendNamedLog(manageAccountActivity, StringResolver.resolve("", ""), StringResolver.resolve("", "") + e);
                        LogHelper logHelper = LogHelper.getInstance();
                        StringResolver.resolve("", "");
                        StringResolver.resolve("", "");
                        e.toString();
                        logHelper.getClass();
                        objectHolder.notifyStopped();
                    }
                } else {
                    // For a successful task with no user, getException returns null, which the
                    // string concatenation writes as null.
                    LogHelper.getInstance().appendNamedLog(manageAccountActivity, StringResolver.resolve("", ""), StringResolver.resolve("", "") + task.getException());
                    LogHelper logHelper = LogHelper.getInstance();
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    Objects.toString(task.getException());
                    logHelper.getClass();
                    // Both non-linking outcomes end with notifyStopped on the holder.
                    objectHolder.notifyStopped();
                }
                return;
        }
    }
}
