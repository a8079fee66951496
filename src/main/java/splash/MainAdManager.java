package splash;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdListener2;
import stepcounter.pedometer.stepstracker.BaseActivity;
import unnamed.StepUtils;

/**
 * The app-open ad of the welcome-back screen: loads one ad at a time, tells the waiting screen
 * through its AdListener2 when the ad is ready, shown, closed or failed, and keeps ads away from
 * users who paid to remove them.
 */
public final class MainAdManager {
    /** Seconds the welcome-back screen waits for its ad before it gives up. */
    private static final long WELCOME_TIMEOUT_SECONDS = 8;

    private static MainAdManager instance;

    private AdListener2 listener;
    private AppOpenAd appOpenAd;
    private boolean loading;
    private long lastShownAt;

    public static synchronized MainAdManager getInstance() {
        if (instance == null) {
            instance = new MainAdManager();
        }
        return instance;
    }

    /** How long the welcome-back screen may wait for its ad; 0 when no ad may be shown at all. */
    public static long getWelcomeTimeout(Context context) {
        return StepUtils.isAdFree(context) ? 0L : WELCOME_TIMEOUT_SECONDS;
    }

    public void setAdListener(AdListener2 listener) {
        this.listener = listener;
    }

    public boolean hasAd() {
        return appOpenAd != null;
    }

    public boolean canLoad(Context context) {
        return !loading && !StepUtils.isAdFree(context);
    }

    public void loadAd(Activity activity) {
        if (loading || appOpenAd != null) {
            return;
        }
        loading = true;
        Context appContext = activity.getApplicationContext();
        String adUnitId = activity instanceof BaseActivity ? ((BaseActivity) activity).getAdUnitId() : "";
        AppOpenAd.load(appContext, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
                if (listener != null) {
                    listener.onAdRequested(appContext);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                if (listener != null) {
                    listener.onAdFailed(error.getMessage());
                }
            }
        });
    }

    public void showAd(Activity activity) {
        AppOpenAd ad = appOpenAd;
        if (ad == null) {
            if (listener != null) {
                listener.onConsentChanged(false);
            }
            return;
        }
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onConsentChanged(true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                if (listener != null) {
                    listener.onConsentChanged(false);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        ad.show(activity);
    }

    /** Remembers when an ad was last shown over the given screen. */
    public void markShown(Activity activity) {
        lastShownAt = System.currentTimeMillis();
    }

    /**
     * Runs the task on the main thread once no full-screen ad covers the app (at once when none does),
     * unless the screen is gone by then.
     */
    public static void runAfter(Activity activity, Runnable task) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (app.openad.AppOpenAdManager.isAdShowing) {
                    handler.postDelayed(this, 500L);
                } else {
                    task.run();
                }
            }
        });
    }
}
