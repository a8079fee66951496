package unnamed;

import android.content.Context;
import android.util.Log;

import listener.AdListener;

/**
 * The app's ad listener under the method names its ad managers and listeners use: each event of
 * listener.AdListener reaches the names a subclass may override (loaded: onResume/onStart(Context);
 * load failed: onError/onResult; shown or not: onVisibility/onToggle; impression: onStart/onOpened;
 * clicked: onComplete; dismissed: onDismiss/onClosed).
 */
public abstract class AdEventListener extends AdListener {

    public void onResume(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onError(String message) {
    }

    public void onResult(String message) {
    }

    public void onVisibility(boolean shown) {
    }

    public void onToggle(boolean shown) {
    }

    public void onStart() {
    }

    public void onOpened() {
    }

    public void onComplete() {
    }

    public void onDismiss() {
    }

    public void onClosed() {
    }

    @Override
    public void onAdLoaded(Context context) {
        onResume(context);
        onStart(context);
    }

    @Override
    public void onAdLoadFailed(String errorMessage) {
        onError(errorMessage);
        onResult(errorMessage);
    }

    @Override
    public void onAdShowResult(boolean shown) {
        onVisibility(shown);
        onToggle(shown);
    }

    @Override
    public void onAdImpression() {
        onStart();
        onOpened();
    }

    @Override
    public void onAdClicked() {
        onComplete();
    }

    @Override
    public void onAdDismissed() {
        onDismiss();
        onClosed();
    }

    /** The ad managers' names of the events they report. */
    public void notifyResult(boolean shown) {
        onAdShowResult(shown);
    }

    public void F(boolean shown) {
        onAdShowResult(shown);
    }

    public void D(String message) {
        onAdLoadFailed(message);
    }

    public void onLoadFailed(String message) {
        onAdLoadFailed(message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
