/*
 * Keeps one shared banner ad and a list of ads tagged to the screens that asked for them.
 * loadBanner creates a new BannerAd, starts loading it, and records it in pendingAds under the
 * requesting activity's class name and hash code. It also keeps the activity and container through
 * weak references. showBanner later moves the loaded ad view into the remembered container, and
 * bindViews refreshes those references. clearForActivity retags or drops one activity's entries,
 * and release frees every tracked ad and clears the singleton.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.ads.banner.BannerAdData;

public final class BannerAdManager {

    public static final String LOG_TAG = StringResolver.resolve("", "");
    /**
     * Created lazily by getInstance and set back to null by release, so the first getInstance
     * after a release builds a new manager with an empty list.
     */
    public static BannerAdManager instance;

    /**
     * Set false by loadBanner and showBanner; while it is true and hidden is false, loadBanner
     * will not start another load, yet showBanner only places a view when it is true.
     */
    public boolean failed;
    public boolean hidden;
    /**
     * True from the start of a load until showBanner places the view; it blocks further loads
     * unless hidden is set.
     */
    public boolean loading;
    public WeakReference<Activity> activityRef;
    public WeakReference<ViewGroup> containerRef;
    /**
     * The most recently created ad; clearForActivity compares list entries with it by identity.
     */
    public BannerAd bannerAd;
    public int shownCount = 0;
    public BannerAdListener adListener;
    public String lastMessage;

    /**
     * One entry per loadBanner call, tagging the ad with the activity's simple class name and
     * hashCode; the pair identifies one activity instance.
     */
    public final ArrayList<BannerAdData> pendingAds = new ArrayList<>();
    public boolean destroyed = false;
    public String placement = "";

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    /**
     * Releases each tracked ad with the given activity and blanks its entry, then clears the list.
     * The whole loop sits in one try, so an exception from any release stops the loop before
     * clear() and leaves the list filled. The weak references and the singleton are dropped in
     * both cases.
     */
    public final void release(Activity activity) {
        boolean b = StepUtils.widgetsFeatureFlag;
        ArrayList<BannerAdData> pendingAds = this.pendingAds;
        if (!pendingAds.isEmpty()) {
            try {
                int size = pendingAds.size();
                for (int index = 0; index < size; index++) {
                    BannerAdData data = pendingAds.get(index);
                    data.bannerAd.release(activity);
                    data.bannerAd = null;
                    data.className = null;
                    data.classHashCode = 0;
                }
                pendingAds.clear();
            } catch (Exception err) {
                err.printStackTrace();
            }
            boolean b2 = StepUtils.widgetsFeatureFlag;
        }
        if (this.containerRef != null) {
            this.containerRef = null;
        }
        if (this.activityRef != null) {
            this.activityRef = null;
        }
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * Matches entries by class simple name plus hashCode. Example: entries [A(ad1), A(ad2)] with
     * ad2 current and activity A. Walking backwards, ad2's entry is the first match and keeps ad2.
     * ad1's entry is the second match, so it is removed and ad1 is released, leaving [A(ad2)].
     */
    public final void clearForActivity(Activity activity) {
        ArrayList<BannerAdData> pendingAds = this.pendingAds;
        if (!pendingAds.isEmpty() && activity != null) {
            String msg = StringResolver.resolve("", "");
            Log.i(LOG_TAG, msg);
            boolean b2 = StepUtils.widgetsFeatureFlag;
            String simpleString = activity.getClass().getSimpleName();
            int hash = activity.hashCode();

            ArrayList<BannerAdData> toRemove = new ArrayList<>();

            // Walk from the newest entry: the first match for this activity keeps the current ad, further matches are dropped
            int duplicateCount = 0;
            for (int index = pendingAds.size() - 1; index >= 0; index--) {
                BannerAdData adData = pendingAds.get(index);
                boolean b3 = StepUtils.widgetsFeatureFlag;
                boolean classMatch = simpleString.equals(adData.className);

                if (classMatch && hash == adData.classHashCode) {
                    ++duplicateCount;
                    if (1 == duplicateCount) {
                        adData.className = simpleString;
                        BannerAd previousAd = adData.bannerAd;
                        // A first match that still holds an older ad releases that ad before
                        // taking over the current one.
                        if (previousAd != this.bannerAd) {
                            previousAd.release(activity);
                            adData.bannerAd = null;
                        }
                        adData.bannerAd = this.bannerAd;
                        adData.classHashCode = hash;
                        adData.hasShowed = true;
                    }
                    if (duplicateCount > 1) {
                        toRemove.add(adData);
                    }
                } else if (this.bannerAd == adData.bannerAd) {
                    adData.className = simpleString;
                    adData.classHashCode = hash;
                    adData.hasShowed = true;
                }
            }
            if (!toRemove.isEmpty()) {
                pendingAds.removeAll(toRemove);
                try {
                    int size = toRemove.size();
                    for (int index = 0; index < size; index++) {
                        BannerAdData pendingAd = toRemove.get(index);
                        pendingAd.bannerAd.release(activity);
                        boolean b4 = StepUtils.widgetsFeatureFlag;
                        pendingAd.className = null;
                        pendingAd.bannerAd = null;
                        pendingAd.classHashCode = 0;
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
                boolean b6 = StepUtils.widgetsFeatureFlag;
                toRemove.clear();
            }
            String message = StringResolver.resolve("", "");
            Log.i(LOG_TAG, message);
        }
    }



    /**
     * Returns false without loading while a load is running, failed is set, or ads are removed for
     * this activity; a true hidden flag skips all three checks. Otherwise it starts a new BannerAd
     * with the shared listener, appends a list entry for it and returns true.
     */
    public final boolean loadBanner(BaseAdActivity activity, ViewGroup container) {
        // A reference is replaced only when its target changes, so repeated calls with the same
        // container keep the existing wrapper.
        if (this.containerRef == null || this.containerRef.get() != container) {
            if (this.containerRef != null) {
                this.containerRef = null;
            }
            this.containerRef = new WeakReference<>(container);
        }

        if (this.activityRef == null || this.activityRef.get() != activity) {
            if (this.activityRef != null) {
                this.activityRef = null;
            }
            this.activityRef = new WeakReference<>(activity);
        }

        boolean b = StepUtils.widgetsFeatureFlag;
        if (!this.hidden && (this.loading || this.failed || StepUtils.isRemoveAds(activity))) {
            return false;
        } else {
            if (this.adListener == null) {
                this.adListener = new BannerAdListener(this, 1);
            }

            this.loading = true;
            this.failed = false;
            this.bannerAd = new BannerAd();
            this.bannerAd.listener = this.adListener;
            this.bannerAd.status = 0;
            this.bannerAd.message = "";
            this.bannerAd.load(activity);

            this.hidden = false;

            BannerAdData adData = new BannerAdData();
            adData.bannerAd = this.bannerAd;
            adData.className = activity.getClass().getSimpleName();
            adData.classHashCode = activity.hashCode();
            this.pendingAds.add(adData);

            ++this.shownCount;

            return true;
        }
    }

    /**
     * Always clears destroyed. The references are refreshed only when an ad exists and the earlier
     * container is still alive; once that container is collected, this call leaves them as they
     * were.
     */
    public final void bindViews(BaseAdActivity activity, ViewGroup container) {
        this.destroyed = false;
        if (this.bannerAd != null && this.containerRef != null && null != this.containerRef.get()) {
            if (this.containerRef == null || this.containerRef.get() != container) {
                if (this.containerRef != null) {
                    this.containerRef = null;
                }

                this.containerRef = new WeakReference<>(container);
            }

            if (this.activityRef == null || this.activityRef.get() != activity) {
                if (this.activityRef != null) {
                    this.activityRef = null;
                }

                this.activityRef = new WeakReference<>(activity);
            }

            boolean b = StepUtils.widgetsFeatureFlag;
        }
    }

    /**
     * Places the ad view only when all of these hold: the container and activity are alive, the
     * activity is a non-finishing BaseAdActivity with an adHandler, the ad has a view, and failed
     * is set. It then starts the activity's timer with 0, clears loading and failed, and returns
     * true. Every other path returns false.
     */
    public final boolean showBanner() {
        if (this.containerRef != null && null != this.containerRef.get()) {
            ViewGroup container = this.containerRef.get();
            if (container != null) {
                BannerAd bannerAd = this.bannerAd;
                // An ad without a view clears failed, so the placement branch below cannot run for
                // it.
                if (bannerAd != null && bannerAd.view == null) {
                    this.failed = false;
                }

                if (this.activityRef != null && null != this.activityRef.get()) {
                    bannerAd = this.bannerAd;
                    if (bannerAd != null && bannerAd.view != null && this.failed) {
                        Activity activity = this.activityRef.get();
                        if (activity instanceof BaseAdActivity) {
                            BaseAdActivity baseAdActivity = (BaseAdActivity) activity;
                            SystemClock.elapsedRealtime();

                            if (baseAdActivity.adHandler != null && !baseAdActivity.isFinishing()) {
                                boolean b = StepUtils.widgetsFeatureFlag;
                                bannerAd = this.bannerAd;
                                if (bannerAd != null) {
                                    try {
                                        View adView = bannerAd.view;
                                        if (adView != null) {
                                            // Detach the ad view from any previous container before moving it
                                            ViewGroup parent = (ViewGroup) adView.getParent();
                                            if (parent != null) {
                                                parent.removeAllViews();
                                            }

                                            container.removeAllViews();
                                            container.addView(adView);
                                            AdEventListener bannerListener = (AdEventListener) bannerAd.listener;
                                            if (bannerListener != null) {
                                                bannerListener.notifyResult(true);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A failed placement releases the ad and reports false to
                                        // its listener, but the method still starts the timer and
                                        // returns true below.
                                        e.printStackTrace();
                                        bannerAd.release(activity);
                                        AdEventListener listener = (AdEventListener) bannerAd.listener;
                                        if (listener != null) {
                                            listener.notifyResult(false);
                                        }
                                    }
                                }

                                baseAdActivity.adHandler.startTimer(0L);
                                this.loading = false;
                                this.failed = false;
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /** The main screen's exit frees the banners, as the last screen's end does (MainActivity.cleanupOnExit). */
    public final void destroy(Activity activity) {
        release(activity);
    }
}
