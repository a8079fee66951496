/*
 * Decides when the app's four ad slots load or show an ad. showAdForPlacement maps a placement
 * name to one slot and starts a load only when the splash manager is idle, that slot can show, and
 * no slot is loading or holding a ready ad. showAppOpenAd shows the first ready slot once the
 * configured interval since the last show has passed. When ads are removed it releases all four
 * slots instead. The slots are shared singletons, so a load started by one placement blocks loads
 * for every other placement until it is consumed or released.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import stepcounter.pedometer.stepstracker.ads.SplashAdManager;

public final class AdManager {
    /**
     * Shared instance built in the static initializer; both public methods are static and do not
     * use it.
     */
    public static final AdManager INSTANCE;
    public static final String TAG;

    static {
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        // Only this third decode result is kept; the two calls before it have their results
        // discarded.
        TAG = StringResolver.decode("", "");
        INSTANCE = new AdManager();
        boolean featureFlag = StepUtils.widgetsFeatureFlag;
    }

    /**
     * Starts a load in at most one slot per call, chosen by placement; an unmatched placement, or
     * a failed guard, returns without loading anything.
     */
    public static void showAdForPlacement(HostActivity activity, String placement) {
        String cached = FeatureGate.cachedValue;
        // A splash ad that is loading or enabled takes priority, so no slot load is started while
        // it is active.
        if (SplashAdManager.getInstance().loading) {
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            return;
        }
        if (SplashAdManager.getInstance().isEnabled()) {
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            return;
        }
        // The switch on hash codes narrows the placement to one candidate name; equals then
        // confirms the match, because different strings can share a hash code.
        int iHashCode = placement.hashCode();
        if (iHashCode != -791592328) {
            if (iHashCode == 3150) {
                if (placement.equals(StringResolver.decode("", ""))) {
                    SecondaryAdSlot secondary = SecondaryAdSlot.instance;
                    Context applicationContext = activity.getApplicationContext();
                    // The chosen slot must accept the application context in canShow and must not
                    // already be loading itself.
                    if (secondary.canShow(applicationContext) && !secondary.loading) {
                        PrimaryAdSlot primary = PrimaryAdSlot.instance;
                        if (!primary.loading) {
                            TertiaryAdSlot tertiary = TertiaryAdSlot.instance;
                            if (!tertiary.loading) {
                                QuaternaryAdSlot quaternary = QuaternaryAdSlot.instance;
                                // Every one of the four slots must be neither loading nor ready;
                                // this keeps at most one ad in flight or waiting across all
                                // placements.
                                if (!quaternary.loading && !secondary.isReady() && !primary.isReady() && !tertiary.isReady() && !quaternary.isReady()) {
                                    secondary.load(activity);
                                    return;
                                }
                            }
                        }
                    }
                }
            } else if (iHashCode != 3338) {
                // Reached for every hash other than -791592328, 3150 and 3338; hash 95852696 with
                // a matching name picks the tertiary slot under the same four-slot guard.
                if (iHashCode == 95852696 && placement.equals(StringResolver.decode("", ""))) {
                    TertiaryAdSlot tertiary2 = TertiaryAdSlot.instance;
                    Context applicationContext2 = activity.getApplicationContext();
                    if (tertiary2.canShow(applicationContext2) && !tertiary2.loading) {
                        PrimaryAdSlot primary2 = PrimaryAdSlot.instance;
                        if (!primary2.loading) {
                            SecondaryAdSlot secondary2 = SecondaryAdSlot.instance;
                            if (!secondary2.loading) {
                                QuaternaryAdSlot quaternary2 = QuaternaryAdSlot.instance;
                                if (!quaternary2.loading && !tertiary2.isReady() && !primary2.isReady() && !secondary2.isReady() && !quaternary2.isReady()) {
                                    tertiary2.load(activity);
                                    return;
                                }
                            }
                        }
                    }
                }
            } else if (placement.equals(StringResolver.decode("", ""))) {
                // Reached when the hash is 3338 and the name matches; the primary slot is loaded
                // under the same guard.
                PrimaryAdSlot primary3 = PrimaryAdSlot.instance;
                Context applicationContext3 = activity.getApplicationContext();
                if (primary3.canShow(applicationContext3) && !primary3.loading) {
                    SecondaryAdSlot secondary3 = SecondaryAdSlot.instance;
                    if (!secondary3.loading) {
                        TertiaryAdSlot tertiary3 = TertiaryAdSlot.instance;
                        if (!tertiary3.loading) {
                            QuaternaryAdSlot quaternary3 = QuaternaryAdSlot.instance;
                            if (!quaternary3.loading && !primary3.isReady() && !secondary3.isReady() && !tertiary3.isReady() && !quaternary3.isReady()) {
                                primary3.load(activity);
                                return;
                            }
                        }
                    }
                }
            }
        } else if (placement.equals(StringResolver.decode("", ""))) {
            // Hash -791592328 with a matching name selects the quaternary slot.
            QuaternaryAdSlot quaternary4 = QuaternaryAdSlot.instance;
            Context applicationContext4 = activity.getApplicationContext();
            if (quaternary4.canShow(applicationContext4) && !quaternary4.loading) {
                PrimaryAdSlot primary4 = PrimaryAdSlot.instance;
                if (!primary4.loading) {
                    SecondaryAdSlot secondary4 = SecondaryAdSlot.instance;
                    if (!secondary4.loading) {
                        TertiaryAdSlot tertiary4 = TertiaryAdSlot.instance;
                        if (!tertiary4.loading && !quaternary4.isReady() && !primary4.isReady() && !secondary4.isReady() && !tertiary4.isReady()) {
                            quaternary4.load(activity);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows at most one ready ad, unless ads are removed or the splash manager is enabled.
     */
    public static void showAppOpenAd(Activity activity) {
        // With ads removed, every slot is released so no loaded ad is kept.
        if (StepUtils.isRemoveAds(activity)) {
            PrimaryAdSlot.instance.release();
            SecondaryAdSlot.instance.release();
            TertiaryAdSlot.instance.release();
            QuaternaryAdSlot.instance.release();
            return;
        }
        String cached = FeatureGate.cachedValue;
        // When splash is enabled, the activity is handed to the splash manager and the slots are
        // left untouched.
        if (SplashAdManager.getInstance().isEnabled()) {
            SplashAdManager.getInstance().onActivityVisible(activity);
            return;
        }
        // Both values are compared against System.currentTimeMillis; e.g. last show at 10000,
        // interval 30000, now 25000 gives 15000 < 30000, so nothing is shown.
        long lastShowTime = AdTimeStore.getLastShowTime(activity, null);
        long interval = AdConfig.get(activity).showInterval;
        if (System.currentTimeMillis() - lastShowTime < interval) {
            return;
        }
        // Slots are tried in a fixed order, primary, secondary, tertiary, quaternary, and only the
        // first ready one is shown.
        PrimaryAdSlot primary = PrimaryAdSlot.instance;
        if (primary.isReady()) {
            primary.show(activity);
            return;
        }
        SecondaryAdSlot secondary = SecondaryAdSlot.instance;
        if (secondary.isReady()) {
            secondary.show(activity);
            return;
        }
        TertiaryAdSlot tertiary = TertiaryAdSlot.instance;
        if (tertiary.isReady()) {
            tertiary.show(activity);
            return;
        }
        QuaternaryAdSlot quaternary = QuaternaryAdSlot.instance;
        if (quaternary.isReady()) {
            quaternary.show(activity);
        }
    }
}
