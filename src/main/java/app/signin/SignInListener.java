package app.signin;

// Asks the screen that started the backup sync to sign the user in.
public interface SignInListener {
    void requestSignIn(AuthResultCallback callback);
}
