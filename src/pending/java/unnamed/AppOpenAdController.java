/*
 * Runs the app-open ad flow for BackWelcomeActivity through the AdLifecycleHandler callbacks,
 * sharing the AppOpenAdManager singleton. onStart sets the singleton's full-screen callback and
 * onDestroy clears it. onStart shows a ready ad, starts or reuses a load, or lets the activity
 * proceed without an ad. getDelayMillis turns the manager's delay from seconds into milliseconds.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;

public final class AppOpenAdController implements AdLifecycleHandler {
    static {
        StringDecoder.decode("", "");
    }

    public final BackWelcomeActivity activity;
    public final LifecycleTask fullScreenCallback;

    public AppOpenAdController(BackWelcomeActivity activity) {
        StringDecoder.decode("", "");
        this.activity = activity;
        // One callback is created per controller and handed to the manager again on each onStart.
        this.fullScreenCallback = new LifecycleTask(this, 5);
    }

    @Override
    public final void initAds() {
        ConfigAdapter config = BackWelcomeActivity.Companion;
        Context applicationContext = this.activity.getApplicationContext();
        applicationContext.getClass();
        config.getClass();
        ConfigAdapter.trackBackWelcome(applicationContext);
    }

    @Override
    public final void onDestroy() {
        AppOpenAdManager.getInstance().fullScreenCallback = null;
    }

    @Override
    public final void onStart() {
        // Set before the availability check, so it is already in place whichever branch follows.
        AppOpenAdManager.getInstance().fullScreenCallback = this.fullScreenCallback;
        if (AppOpenAdManager.getInstance().isAdAvailable()) {
            StringDecoder.decode("", "");
            boolean flag = StepUtils.widgetsFeatureFlag;
            this.activity.showAppOpenAd();
        } else {
            AppOpenAdManager appOpenAdManager = AppOpenAdManager.getInstance();
            BackWelcomeActivity backWelcomeActivity = this.activity;
            backWelcomeActivity.getClass();
            // When canShowAd refuses, the activity proceeds without an ad and the method returns
            // before the tracking call at its end.
            if (appOpenAdManager.canShowAd(backWelcomeActivity)) {
                StringDecoder.decode("", "");
                boolean flag = StepUtils.widgetsFeatureFlag;
                AppOpenAdManager loader = AppOpenAdManager.getInstance();
                // The placement is switched to the back-welcome one before any load starts.
                loader.currentPlacement = loader.backWelcomePlacement;
                Context applicationContext = this.activity.getApplicationContext();
                applicationContext.getClass();
                MobileAdsHelper.init(applicationContext);
                // No request is made while isLoading is set or isAdAvailable is true. When
                // hasPreloadedAd is true, usePreloadedAd takes the place of a new AppOpenAd
                // request.
                if (!loader.isLoading && !loader.isAdAvailable()) {
                    if (loader.hasPreloadedAd(applicationContext)) {
                        loader.usePreloadedAd(applicationContext);
                    } else {
                        loader.getTag().concat(" start load .");
                        // Set before AppOpenAd.load, so an onStart repeated during the request
                        // stops at the isLoading guard above.
                        loader.isLoading = true;
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest request = builder.build();
                        AppOpenAd.load(applicationContext, loader.getAdUnitId(applicationContext), request,
                                new AppOpenLoadCallback(loader, applicationContext));
                    }
                }
            } else {
                this.activity.proceedWithoutAd();
                return;
            }
        }
        BackWelcomeActivity backWelcomeActivity2 = this.activity;
        backWelcomeActivity2.getClass();
        CloseableUtils.trackEvent(backWelcomeActivity2, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public final long getDelayMillis() {
        BackWelcomeActivity backWelcomeActivity = this.activity;
        backWelcomeActivity.getClass();
        long loadDelaySeconds = AppOpenAdManager.getLoadDelaySeconds(backWelcomeActivity);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        boolean flag = StepUtils.widgetsFeatureFlag;
        // Example: a delay of 3 seconds gives 3000 ms.
        return loadDelaySeconds * 1000;
    }
}
