/*
 * An immutable holder that keeps one InitializationCompleteCallback in a final field, so the
 * callback can be passed around as one object.
 */
package unnamed;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitCallbackHolder {

    public final InitializationCompleteCallback callback;

    public InitCallbackHolder(InitializationCompleteCallback initializationCompleteCallback) {
        this.callback = initializationCompleteCallback;
    }

}
