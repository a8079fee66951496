package app.signin;

// The outcome of a sign-in request: success, or the reason it failed.
public interface AuthResultCallback {
    void onResult(boolean success, Object data);
}
