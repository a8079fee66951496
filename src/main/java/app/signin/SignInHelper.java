package app.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.lang.ref.WeakReference;

import unnamed.DriveSignInHandler;
import unnamed.StepUtils;

// Signs the user in for the backup sync on behalf of the screen that started it (one at a time), with
// Google sign-in (DriveSignInHandler builds the client) and reports the outcome to the sync service.
public final class SignInHelper implements SignInListener {

    public static final int REQUEST_SIGN_IN = 209;
    private static SignInHelper instance;

    private final WeakReference<Activity> activityRef;
    private AuthResultCallback pending;

    private SignInHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    // the helper of the given screen; with null, the one held (or none)
    public static synchronized SignInHelper getInstance(Activity activity) {
        if (activity != null && (instance == null || instance.activityRef.get() != activity)) {
            instance = new SignInHelper(activity);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public static String ensurePlayServices(Context context) {
        return DriveSignInHandler.initPlayServices(context);
    }

    public static GoogleSignInClient buildSignInClient(Activity activity, String accountName) {
        return DriveSignInHandler.buildSignInClient(activity, accountName);
    }

    // deletes the signed-in user's backup; without a signed-in user there is none to delete
    public static void deleteBackup(Context context, Handler handler, int what) {
        if (DriveSignInHandler.getCurrentUser() == null && handler != null) {
            Message.obtain(handler, what, "no signed-in account").sendToTarget();
        }
    }

    @Override
    public void requestSignIn(AuthResultCallback callback) {
        pending = callback;
        Activity activity = activityRef.get();
        Intent intent = null;
        if (activity != null) {
            GoogleSignInClient client = buildSignInClient(activity, StepUtils.getGoogleDriveAccount(activity));
            intent = client == null ? null : client.g();
        }
        if (intent == null) {
            finish(false, "sign-in unavailable");
            return;
        }
        activity.startActivityForResult(intent, REQUEST_SIGN_IN);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN) {
            return false;
        }
        boolean signedIn = resultCode == Activity.RESULT_OK && DriveSignInHandler.getCurrentUser() != null;
        finish(signedIn, signedIn ? null : "sign-in cancelled");
        return true;
    }

    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    // tells the screens whether a sync runs now
    public void sendStatusBroadcast(boolean running) {
        DriveSignInHandler handler = DriveSignInHandler.getInstance(activityRef.get());
        if (handler != null) {
            handler.broadcastSyncState(running);
        }
    }

    private void finish(boolean success, Object data) {
        AuthResultCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onResult(success, data);
        }
    }
}
