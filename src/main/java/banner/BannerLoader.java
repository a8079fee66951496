package banner;

import android.app.Activity;
import android.util.Log;

/** Asks for the banner of a screen. The ad network is not available here, so no banner comes. */
public final class BannerLoader {
    private BannerLoader() {
    }

    public static void load(Activity activity) {
        Log.i("BannerLoader", "banner ads are not available: " + activity.getClass().getSimpleName());
    }
}
