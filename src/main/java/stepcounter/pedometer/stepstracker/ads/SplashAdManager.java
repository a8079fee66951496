/*
 * Chooses the ad unit id for a full-screen splash ad and decides, when the splash screen becomes
 * visible, whether to show that ad or move straight on. getAdId walks a chain of region checks
 * based on the country code, the ad level and whether the legacy module is available. Each branch
 * that returns an id reads the ids stored under one preference key and falls back to a built-in
 * default. onActivityVisible keeps weak references to the activity and its application context,
 * which resolveContext reads later, while clearAd and reset undo that state. One lazily created
 * instance is shared through getInstance, next to static load, enable and showing flags.
 */
package stepcounter.pedometer.stepstracker.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import stepcounter.pedometer.stepstracker.MyApp;

import unnamed.HostActivity;
import base.SplashHost;
import unnamed.CloseableUtils;
import unnamed.CountryCodeResolver;
import unnamed.LocaleStrings;
import unnamed.MetadataDecoder;
import unnamed.StepUtils;
import unnamed.CollectionUtils;
import unnamed.PreferenceKeys;
import unnamed.AdLevelConfig;
import unnamed.LifecycleTask;
import unnamed.FullScreenAdSource;
import unnamed.StringResolver;
import unnamed.InactivityTracker;
import unnamed.ExploreUtils;
import unnamed.ConfigurationHelper;
import unnamed.StringConstants;

/**
 * loadedAd, adListener, destroyAd, isAdReady and showAd are not declared here, so they come from
 * the full-screen ad source base class.
 */
public final class SplashAdManager extends FullScreenAdSource {

    /**
     * Computed once when the class loads and returned unchanged by adName().
     */
    public static final String adName = StringResolver.decode("", "");

    //记录之前广告所使用的 Adapter 的名称
    public String adType = "";

    /**
     * Created on first use by getInstance; reset never clears it, so the same manager is reused
     * across splash screens.
     */
    public static SplashAdManager instance = null;

    /**
     * These flags are static and shared by every caller; within this class only reset writes one
     * of them, setting isShowingAd to false.
     */
    public static boolean isLoaded = false;
    public static boolean isEnabled = false;
    public static boolean isShowingAd = false;

    /**
     * Zero means no load time is recorded; reset puts it back to zero.
     */
    public long lastLoadTime = 0;
    /**
     * Null when no tracker is active; clearAd stops it before dropping it.
     */
    public InactivityTracker ad;

    /**
     * Built once per manager with this instance and the argument 6; no method in this class starts
     * or cancels it.
     */
    public final LifecycleTask timeoutTask = new LifecycleTask(this, 6);

    /**
     * Weak references let a finished activity and its context be garbage-collected;
     * onActivityVisible replaces both, and reset clears only activityRef.
     */
    public WeakReference appContextRef;
    public WeakReference activityRef;

    /**
     * Returns the name fixed at class load.
     */
    @Override
    public final String adName() {
        return adName;
    }

    /**
     * Every id lookup follows one pattern: read all values stored under a preference key, let
     * CollectionUtils.pick choose one if any exist, and otherwise return that key's default id.
     * The legacy flag switches each region to its own key and default pair.
     */
    @Override
    public final String getAdId(Context context) {
        String countryCode = CountryCodeResolver.getCountryCode(context);
        // Three country codes make up the priority region, but that path is taken only when the ad
        // level is below 1. A priority country with level 1 therefore goes through the general
        // region chain in the else branch.
        boolean isPriorityRegion = StringResolver.decode("", "").equals(countryCode) || StringResolver.decode("", "").equals(countryCode) || StringResolver.decode("", "").equals(countryCode);
        boolean isLevelOff = AdLevelConfig.getLevel() < 1;
        if (isPriorityRegion && isLevelOff) {
            boolean legacy = LocaleStrings.isLegacyModuleAvailable(context);
            // When ads are disabled, the code leaves this if and the method ends by returning an
            // empty string.
            if (!ConfigurationHelper.isAdDisabled(context)) {
                if (legacy) {
                    String key = PreferenceKeys.priorityRegionLegacyKey;
                    String defaultId = PreferenceKeys.priorityRegionLegacyDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    // An empty stored map gives the default id; with several stored values, pick
                    // decides which one is returned.
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                }
                String key = PreferenceKeys.priorityRegionKey;
                String defaultId = PreferenceKeys.priorityRegionDefaultId;
                Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
            }
        } else {
            boolean legacy = LocaleStrings.isLegacyModuleAvailable(context);
            if (!ConfigurationHelper.isAdDisabled(context)) {
                // The country code is read again here, and the tests below run in order with the
                // first match winning, so a code placed in two tests only reaches the earlier
                // branch.
                String region = CountryCodeResolver.getCountryCode(context);
                if (region.equals(StringResolver.decode("", "")) || region.equals(StringResolver.decode("", ""))) {
                    if (legacy) {
                        String key = PreferenceKeys.thetaLegacyKey;
                        String defaultId = PreferenceKeys.thetaLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String key = PreferenceKeys.thetaKey;
                    String defaultId = PreferenceKeys.thetaDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                } else if (region.equals(StringResolver.decode("", "")) || region.equals(StringResolver.decode("", ""))) {
                    if (legacy) {
                        String key = PreferenceKeys.etaLegacyKey;
                        String defaultId = PreferenceKeys.etaLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String key = PreferenceKeys.etaKey;
                    String defaultId = PreferenceKeys.etaDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                } else if (region.equals(StringResolver.decode("", "")) || region.equals(StringResolver.decode("", ""))) {
                    if (legacy) {
                        String key = PreferenceKeys.zetaLegacyKey;
                        String defaultId = PreferenceKeys.zetaLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String key = PreferenceKeys.zetaKey;
                    String defaultId = PreferenceKeys.zetaDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                } else if (region.equals(StringResolver.decode("", ""))) {
                    if (legacy) {
                        String key = PreferenceKeys.alphaLegacyKey;
                        String defaultId = PreferenceKeys.alphaLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String key = PreferenceKeys.alphaKey;
                    String defaultId = PreferenceKeys.alphaDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                } else if (region.equals(StringResolver.decode("", ""))) {
                    if (legacy) {
                        String key = PreferenceKeys.betaLegacyKey;
                        String defaultId = PreferenceKeys.betaLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String key = PreferenceKeys.betaKey;
                    String defaultId = PreferenceKeys.betaDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                } else if (region.equals(StringResolver.decode("", ""))) {
                    if (legacy) {
                        String key = PreferenceKeys.gammaLegacyKey;
                        String defaultId = PreferenceKeys.gammaLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String key = PreferenceKeys.gammaKey;
                    String defaultId = PreferenceKeys.gammaDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                } else if (region.equals(StringResolver.decode("", "")) || region.equals(StringResolver.decode("", ""))) {
                    if (legacy) {
                        String key = PreferenceKeys.epsilonLegacyKey;
                        String defaultId = PreferenceKeys.epsilonLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String key = PreferenceKeys.epsilonKey;
                    String defaultId = PreferenceKeys.epsilonDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                } else if (region.equals(StringResolver.decode("", ""))) {
                    if (legacy) {
                        String key = PreferenceKeys.deltaLegacyKey;
                        String defaultId = PreferenceKeys.deltaLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String key = PreferenceKeys.deltaKey;
                    String defaultId = PreferenceKeys.deltaDefaultId;
                    Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                    return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                } else {
                    // Countries that match none of the tests above end up here.
                    if (legacy) {
                        String key = PreferenceKeys.otherRegionLegacyKey;
                        String defaultId = PreferenceKeys.otherRegionLegacyDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                    String pendingLabel;
                    // The label is cached in StringConstants.pendingLabel: it is fetched from a
                    // remote string only while the cache is empty, and it falls back to
                    // StringConstants.label when the remote value is empty.
                    if (TextUtils.isEmpty(StringConstants.pendingLabel)) {
                        StringConstants.pendingLabel = ExploreUtils.getRemoteString(StringResolver.decode("", ""), StringConstants.label);
                        if (TextUtils.isEmpty(StringConstants.pendingLabel)) {
                            StringConstants.pendingLabel = StringConstants.label;
                        }
                    }
                    pendingLabel = StringConstants.pendingLabel;
                    // The cached label chooses between two variant keys; any other value uses the
                    // plain other-region key.
                    if (pendingLabel.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.otherRegionFirstVariantKey;
                        String defaultId = PreferenceKeys.otherRegionFirstVariantDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    } else if (pendingLabel.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.otherRegionSecondVariantKey;
                        String defaultId = PreferenceKeys.otherRegionSecondVariantDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    } else {
                        String key = PreferenceKeys.otherRegionKey;
                        String defaultId = PreferenceKeys.otherRegionDefaultId;
                        Map<String, String> mapStr = CloseableUtils.readValues(context, PreferenceKeys.prefsName(), key);
                        return !mapStr.isEmpty() ? (String) CollectionUtils.pick(mapStr.values()) : defaultId;
                    }
                }
            }
        }
        // Reached only when ConfigurationHelper.isAdDisabled returns true, on either path, because
        // every other branch returns earlier.
        return "";
    }

    //获取最新的 ctx,applicationContext
    public static Context resolveContext(SplashAdManager manager) {
        // Prefers the global application context and uses the stored weak reference only when that
        // global is null.
        Context application = MyApp.appContext;
        if (application == null && manager.appContextRef != null && manager.appContextRef.get() != null) {
            application = (Context) manager.appContextRef.get();
        }
        // If neither source gave a context, the global is read once more, so the result is null
        // only when both are null at that moment.
        if (application == null) {
            application = MyApp.appContext;
        }
        return application;
    }

    //获取最新的AdapterName
    public static String resolveAdapterName(SplashAdManager manager) {
        // With no loaded ad, the last recorded adType is returned, or a fixed fallback name when
        // nothing has been recorded yet.
        if (manager.loadedAd == null) {
            if (!TextUtils.isEmpty(manager.adType)) {
                return manager.adType;
            } else {
                return StringResolver.decode("", "");
            }
        } else {
            // The adapter name of the loaded ad is lowercased and matched by substring, in order.
            // The first match stores its name in adType and returns it, and an empty name or no
            // match maps to fixed fallbacks. Keeping the result in adType lets later calls answer
            // after loadedAd is gone.
            String adApter = manager.loadedAd.a().a();
            if (!TextUtils.isEmpty(adApter)) {
                String adApterLow = adApter.toLowerCase();
                if (adApterLow.contains(StringResolver.decode("", ""))) {
                    manager.adType = StringResolver.decode("", "");
                    return StringResolver.decode("", "");
                } else if (adApterLow.contains(StringResolver.decode("", ""))) {
                    manager.adType = StringResolver.decode("", "");
                    return StringResolver.decode("", "");
                } else if (adApterLow.contains(StringResolver.decode("", "")) || adApterLow.contains(StringResolver.decode("", ""))) {
                    manager.adType = StringResolver.decode("", "");
                    return StringResolver.decode("", "");
                } else {
                    manager.adType = StringResolver.decode("", "");
                    return StringResolver.decode("", "");
                }
            } else {
                manager.adType = StringResolver.decode("", "");
                return StringResolver.decode("", "");
            }
        }
    }

    /**
     * Users who removed ads get a full reset and are sent on through SplashHost.goNext. Everyone
     * else sees the ad only if one is ready and the activity is not finishing.
     */
    public final void onActivityVisible(Activity activity) {
        if (StepUtils.isRemoveAds(activity)) {
            reset();
            if (activity instanceof SplashHost) {
                ((SplashHost) activity).goNext();
            }
        } else {
            // Replaced on every call, so resolveContext and later work see the newest activity.
            appContextRef = new WeakReference(activity.getApplicationContext());
            activityRef = new WeakReference(activity);
            if (isAdReady() && !activity.isFinishing()) {
                // For a HostActivity, the module load request waits until its first onStop, and
                // the observer removes itself so it runs once; other activities send the request
                // right away.
                if (activity instanceof HostActivity) {
                    // Once the screen stops, the ad's showing is recorded (as SplashFullAdUtil does).
                    ((HostActivity) activity).getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                        @Override
                        public void onStop(androidx.lifecycle.LifecycleOwner owner) {
                            LocaleStrings.requestModuleLoad(activity.getApplicationContext(), StringResolver.decode("", ""));
                            owner.getLifecycle().removeObserver(this);
                        }
                    });
                } else {
                    LocaleStrings.requestModuleLoad(activity, StringResolver.decode("", ""));
                }

                // showAd runs only after the load request has been sent or registered.
                showAd(activity);
            } else {
                // With no ready ad or a finishing activity, a SplashHost moves to the next screen;
                // any other activity is left as it is.
                if (activity instanceof SplashHost) {
                    ((SplashHost) activity).goNext();
                }

            }
        }
    }

    /**
     * Also empties adType, so resolveAdapterName uses its fallbacks until a new ad has loaded.
     */
    public final void clearAd() {
        if (ad != null) {
            ad.stopTracking();
            ad = null;
        }

        adType = "";
    }

    /**
     * Puts the manager back in its unloaded state: listener, ad, showing flag, tracker, adapter
     * name, load time and activity reference are all cleared. appContextRef and the singleton
     * itself stay.
     */
    public final void reset() {
        adListener = null;
        destroyAd();
        isShowingAd = false;
        clearAd();
        lastLoadTime = 0;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }
}
