package remoteconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads the app's remote configuration. No remote-configuration service is linked in, so a load
 * always reports failure (on the main thread) and the app keeps its default values.
 */
public final class RemoteConfigLoader {
    public interface RemoteConfigCallback {
        void onResult(boolean success);
    }

    private RemoteConfigLoader() {
    }

    public static void load(Context context, RemoteConfigCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false));
    }
}
