package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

// The banner shown under the daily report. Ads report "not available" here (GUIDE: outside SDKs),
// so no banner is ever loaded: showBanner answers false and the dialog hides the banner area.
public final class AppConstants {

    public static final AppConstants instance = new AppConstants();

    /** Told (one by one) when a banner finished loading. */
    public static final ArrayList<Object> listeners = new ArrayList<>();

    public static final ArrayList<Object> adListeners = listeners;

    private boolean loaded;

    public static void addAdListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isBannerEnabled(Context context) {
        return true;
    }

    /** Puts the loaded banner into the container; false when none is loaded. */
    public boolean showBanner(Context context, ViewGroup container) {
        return loaded;
    }

    /** Asks for a banner; the ad network is not available, so none arrives. */
    public void loadBanner(Context context) {
        loaded = false;
    }

    public void destroyBanner(Context context) {
        loaded = false;
        listeners.clear();
    }
}
