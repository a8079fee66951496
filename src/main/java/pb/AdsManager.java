package pb;

import android.app.Activity;
import android.util.Log;

/** The banner of the records container. The ad network is not available here, so none is attached. */
public final class AdsManager {
    private AdsManager() {
    }

    public static void attach(Activity activity) {
        Log.i("AdsManager", "ads are not available: " + activity.getClass().getSimpleName());
    }
}
