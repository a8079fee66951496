package ads.display;

import android.app.Activity;

import java.util.WeakHashMap;

/** The banner ads of the screens. No ad network is linked in, so no banner is ever loaded; destroy forgets a screen. */
public final class BannerAdManager {
    private static final BannerAdManager INSTANCE = new BannerAdManager();
    private final WeakHashMap<Activity, Object> banners = new WeakHashMap<>();

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void destroy(Activity activity) {
        banners.remove(activity);
    }
}
