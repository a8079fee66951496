package unnamed;

import android.content.Intent;
import android.os.Message;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The sign-in steps of DriveSignInHandler: kind 0 the Firebase sign-in with the Google token (signed in: message
 * 100/1, else 100/7), kind 1 the silent Google sign-in (an account: go on with its token; none: the sign-in screen,
 * 100/4, unless the sign-in was to stay silent, 100/7).
 */
public final class SignInResultListener implements OnCompleteListener {
    public final DriveSignInHandler handler;
    public final int kind;

    public SignInResultListener(DriveSignInHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        Message message = Message.obtain();
        message.what = 100;
        if (kind == 1 && task.isSuccessful() && task.getResult() instanceof GoogleSignInAccount) {
            handler.handleSignedIn((GoogleSignInAccount) task.getResult());
            return;
        }
        if (task.isSuccessful()) {
            message.arg1 = 1;
        } else if (kind == 1 && !Boolean.TRUE.equals(handler.silentSignIn) && handler.signInClient != null) {
            Intent intent = handler.signInClient.g();
            message.arg1 = 4;
            message.obj = intent;
        } else {
            message.arg1 = 7;
            message.obj = String.valueOf(task.getException());
        }
        handler.sendMessage(message);
    }
}
