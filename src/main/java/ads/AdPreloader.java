package ads;

import android.content.Context;
import android.util.Log;

/** Starts loading the app's first ads at launch. No ad network is linked in, so there is nothing to load. */
public final class AdPreloader {
    private AdPreloader() {
    }

    public static void preload(Context context) {
        Log.i("AdPreloader", "no ad network available; nothing preloaded");
    }
}
