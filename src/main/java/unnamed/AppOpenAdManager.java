package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.Reference;

/**
 * The app-open ad the main screens may show when the app comes back: whether one is loaded and
 * whether one covers the app now. With the ad stand-in no ad is ever loaded, so none is available.
 */
public final class AppOpenAdManager {
    /** A full-screen app-open ad covers the app now. */
    public static boolean isAdShowing;
    /** The lifecycle tracker's note that an ad is being shown over the next resumed screen. */
    public static boolean showingAdFlag;

    private static AppOpenAdManager instance;

    public AppOpenAd appOpenAd;
    public boolean isLoaded;
    public boolean isShowingAd;
    /** The screen the ad is shown over. */
    public Reference activityRef;
    /** The screen waiting on the ad. */
    public LifecycleTask listener;

    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    /** Whether an ad is loaded and may be shown over the screen (never to users who paid). */
    public boolean isAdAvailable(Activity activity) {
        return appOpenAd != null && !StepUtils.isAdFree(activity);
    }
}
