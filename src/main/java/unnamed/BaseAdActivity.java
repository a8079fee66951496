/*
 * Base activity for screens that host a banner ad strip and draw edge to edge behind the system
 * bars. onCreate runs one-time analytics setup, styles the system bars through a styler chosen by
 * SDK level and through the insets controller, and registers back-press callbacks. Each
 * setContentView overload then attaches an insets padding listener and, on fullscreen screens with
 * text input, a keyboard watcher. onResume leads to requestAd, which binds the shared
 * BannerAdManager to this activity's ad_layout and starts the PedometerTimerHandler; onPause and
 * onDestroy cancel that timer and release banners this activity showed. Static counters shared by
 * all instances track live and started activities, and fields marked @SaveState are saved and
 * restored by reflection.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.steps.target.lib_target35.KeyboardVisibilityDetector;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.ArrayList;

import ltd.inston.decode.Decoder;

import stepcounter.pedometer.stepstracker.BaseActivity.SaveState;
import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.NewRecordAchieveActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.banner.BannerAdData;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import y0.BroadcastSender;

public abstract class BaseAdActivity extends BaseActivity implements InsetsAwareScreen {
    /**
     * Shared by every instance: onCreate increments it, and onDestroy decrements it unless
     * SplashInActivity.skipCreate makes it return early. When it reaches zero in a MainActivity,
     * the banner manager is released.
     */
    public static int liveActivityCount;
    /**
     * Counts started activities other than SplashInActivity. onStop records lastStopTime when this
     * drops to zero.
     */
    public static int startedActivityCount;

    /**
     * SystemClock.elapsedRealtime() at the moment the last started non-splash activity stopped. It
     * is not updated while skipStopTimeRecord is set.
     */
    public static long lastStopTime;
    public static boolean skipStopTimeRecord;
    /**
     * Set only after analytics setup finishes without throwing, so a failed setup is tried again
     * on the next onCreate of any subclass.
     */
    public static boolean isInitialized;

    /**
     * Looked up lazily from R.id.ad_layout by hideAd and isAdEnabled. showAd does nothing while
     * this is still null.
     */
    public LinearLayout adLayout;
    /**
     * Created on the first requestAd and set to null in onDestroy. requestAd checks whether
     * message 10 is queued on it to decide whether the timer is idle.
     */
    public PedometerTimerHandler adHandler;
    /**
     * Created once in onWindowFocusChanged and reused, so removeCallbacks can cancel the same
     * instance that was posted. onPause and onDestroy remove it from the decor view.
     */
    public Runnable barRunnable;

    /**
     * Written to and read from the state bundle by reflection. hideAd clears it, showAd sets it,
     * and isAdEnabled requires it.
     */
    @SaveState
    protected boolean show_ad = true;

    /**
     * Set before super.onPause and cleared before super.onResume, so canShowAd is false for the
     * whole paused span.
     */
    public boolean isPaused = false;
    public Runnable pendingRunnable = null;
    public ActivityHelper helper = null;
    public boolean pendingFlag = false;

    /**
     * Snapshot of ActivityLifecycleTracker.splashCount taken in onCreate. onStart calls
     * onFirstStart only while that counter still has this value.
     */
    public int lifecycleState = -1;

    public String tag = "";

    /**
     * Refreshed in onCreate and whenever the window gains focus. attachKeyboardDetector and the
     * focus-loss branch depend on it.
     */
    public boolean isFullscreen = false;

    /**
     * True for screens that AppUtils reports as splash or guide. It keeps the navigation bar
     * re-hidden and stops the delayed insets request in onWindowFocusChanged.
     */
    public boolean isNavHidden = false;

    public final BackPressCallback backPressCallback = new BackPressCallback(this, 0);

    /**
     * Stays true until the first onResume completes. Before then, hideAd may request an ad before
     * hiding the strip.
     */
    public boolean isFirstResume = true;

    /**
     * Ensures the exit broadcast goes out once, whether it is first sent from onPause while
     * finishing or from onDestroy.
     */
    public boolean isExitSent = false;

    /**
     * -1 means the budget has not been computed yet. getMemoryClassBudget fills it on the first
     * call and returns the cached value afterwards.
     */
    public int memoryClassMb = -1;

    /**
     * Each setContentView overload calls attachKeyboardDetector, so this flag keeps it to at most
     * one detector per activity.
     */
    public boolean keyboardDetectorAttached = false;

    public BaseAdActivity() {
        StringDecoder.decode("", "");
    }

    public boolean isDebugConfigScreen() {
        return this instanceof DebugStepConfigActivity;
    }

    public final boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * True only while the activity is not paused, finishing or destroyed.
     */
    public boolean canShowAd() {
        return !isPaused && !isFinishing() && !isDestroyed();
    }

    public int getAdSlotType() {
        return 0;
    }

    /**
     * The camera scan screen opts out, so setContentView attaches no insets padding listener
     * there.
     */
    public boolean shouldApplyEdgeToEdge() {
        return !(this instanceof CameraScanActivity);
    }

    public void onAdShown() {}

    public void onFirstStart() {}

    /**
     * Hides the strip and stops its refresh timer. With attemptToLoad set, before the first
     * onResume has finished and while no handler exists, requestAd runs first. This can create the
     * handler and bind the banner, and the timer it starts is then cancelled below.
     */
    public final void hideAd(boolean attemptToLoad) {
        if (this.adLayout == null) {
            this.adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        }
        // A layout without ad_layout makes the whole call a no-op.
        if (this.adLayout != null) {
            if (this.adHandler == null &&
                    isFirstResume &&
                    attemptToLoad) {
                requestAd();
            }
            this.show_ad = false;
            this.adLayout.setVisibility(View.GONE);
            SystemClock.elapsedRealtime();
            PedometerTimerHandler pedometerTimerHandler = this.adHandler;
            if (pedometerTimerHandler != null) {
                pedometerTimerHandler.cancelTimer();
            }
        }
    }

    /**
     * Returns silently while paused, finishing or destroyed. For example, showAd(true) called in
     * the background only makes the strip visible.
     */
    public final void loadAdIfAllowed() {
        if (!canShowAd()) {
            return;
        }
        requestAd();
    }

    /**
     * Attaches an InsetsPaddingListener to the subclass's ad container, found through
     * getAdContainerId. If that id is not in the layout, no listener is set. On API 26 and later
     * the navigation bar is made transparent first.
     */
    public void applyWindowInsetsListener() {
        Activity activityContext = this;
        View adContainer = activityContext.findViewById(getAdContainerId());
        if (adContainer != null) {
            Window window = activityContext.getWindow();
            if (window != null && Build.VERSION.SDK_INT >= 26) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            // A fresh two-slot array starting at -1 is handed to the listener each time this runs.
            int[] ins = { -1, -1 };
            Context appContext = activityContext.getApplicationContext();
            InsetsPaddingListener listener = new
                    InsetsPaddingListener(
                            (BaseAdActivity) activityContext,
                            appContext,
                            ins);
            ViewCompat.setOnApplyWindowInsetsListener(
                    adContainer,
                    listener);
        }
    }

    /**
     * The debug config screen never sends the exit broadcast; every other subclass does unless it
     * overrides this.
     */
    public boolean shouldSendExitBroadcast() {
        return !(this instanceof DebugStepConfigActivity);
    }

    public boolean isNavBarLight() {
        return false;
    }

    public boolean isStatusBarLight() {
        return false;
    }

    /**
     * Wraps the locale-adjusted context in a ContextThemeWrapper with theme 0 and applies that
     * context's own configuration as an override. Resources then resolve against the chosen locale
     * before any subclass code runs.
     */
    @Override
    public final void attachBaseContext(Context base) {
        Context localizedContext = LocaleHelper.applyLocale(base, false);
        Configuration config = localizedContext.getResources().getConfiguration();
        ContextThemeWrapper configured = new ContextThemeWrapper(localizedContext, 0);
        configured.applyOverrideConfiguration(config);
        super.attachBaseContext(configured);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat
            windowInsetsCompat) {
        return windowInsetsCompat;
    }

    /**
     * Unlike hideAd, this does not look up adLayout. If no lookup has happened yet, the call does
     * nothing, and show_ad keeps its old value.
     */
    public final void showAd(boolean load) {
        if (this.adLayout != null) {
            this.show_ad = true;
            this.adLayout.setVisibility(View.VISIBLE);
            if (load) {
                loadAdIfAllowed();
            }
        }
    }

    /**
     * All four checks must pass: show_ad is set, the remote int config (default 1) is nonzero, the
     * layout exists and is not GONE, and StepUtils.isRemoveAds is false. For example, after hideAd
     * the layout is GONE, so this stays false until showAd makes it visible again.
     */
    public boolean isAdEnabled() {
        if (this.show_ad) {
            int allowedFlag = ExploreUtils.getIntConfig(
                    this,
                    null,
                    1,
                    StringDecoder.decode("", ""));
            if (allowedFlag != 0) {
                if (this.adLayout == null) {
                    this.adLayout = (LinearLayout) findViewById(R.id.ad_layout);
                }
                if (this.adLayout != null &&
                        this.adLayout.getVisibility() != View.GONE) {
                    return !StepUtils.isRemoveAds(this);
                }
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Analytics setup runs before super.onCreate, and only once per process after a success.
        if (!isInitialized) {
            try {
                AnalyticsSender.initialize(
                        getApplication(),
                        AnalyticsConfig.eventList,
                        AnalyticsConfig.eventFilter);
                ChannelBridge bridge = AnalyticsSender.bridge;
                if (bridge != null) {
                    // The boolean passed here tells whether this creation restores saved state.
                    bridge.send(StringDecoder.decode("", ""), savedInstanceState != null,
                            new Callback2() {
                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
                isInitialized = true;
            } catch (Throwable throwable) {
                // In debug builds the error is printed and rethrown. Otherwise it is only logged,
                // and isInitialized stays false.
                if (Decoder.DEBUG_ENABLED) {
                    throwable.printStackTrace();
                    throw throwable;
                }
                Log.e(StringDecoder.decode(
                                "",
                                ""),
                        StringDecoder.decode(
                                "",
                                ""));
            }
        }
        super.onCreate(savedInstanceState);
        // Two styles are built: one with zero colors and one with the ScrimColors light and dark
        // values. Both go to the chosen styler.
        StatusBarStyle lightBarMonitor = new StatusBarStyle(0, 0, ReflectionHolder.method);
        StatusBarStyle darkBarMonitor = new StatusBarStyle(ScrimColors.light, ScrimColors.dark, ReflectionHolder.method);

        View rootView = getWindow().getDecorView();
        // Both flags come from invoking ReflectionHolder.method on the decor view's resources and
        // casting the result to Boolean.
        boolean statusBarLight =
                (Boolean) ReflectionHolder.method.invoke(rootView.getResources());
        boolean navBarLight =
                (Boolean) ReflectionHolder.method.invoke(rootView.getResources());

        // API-conditional strategy creation
        AdsInitializer2 strategy;
        // Chooses the styler by SDK level: 30 and up, 29, 28, 26 to 27, and anything older.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            strategy = new StatusBarStyler30();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            strategy = new StatusBarStyler29();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            strategy = new WindowAttributesHandler();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            strategy = new StatusBarStyler();
        } else {
            strategy = new StatusBarStyler24();
        }

        Window window = getWindow();
        strategy.applyWindowStyle(
                lightBarMonitor,
                darkBarMonitor,
                window,
                rootView,
                statusBarLight,
                navBarLight);
        strategy.applyNavigationStyle(getWindow());

        // The subclass hooks default to false. A true value makes the insets controller mark that
        // bar as light, which gives it dark icons.
        boolean mustHideNavBar = isNavBarLight();
        boolean mustHideStatusBar = isStatusBarLight();
        Window hostWindow = getWindow();
        if (hostWindow != null) {
            View decorView = hostWindow.getDecorView();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(hostWindow, decorView);

            controller.setAppearanceLightStatusBars(mustHideStatusBar);

            controller.setAppearanceLightNavigationBars(mustHideNavBar);

            // Turning off contrast enforcement on API 29 and later keeps the system from adding
            // its own scrim behind transparent bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hostWindow.setNavigationBarContrastEnforced(false);
                hostWindow.setStatusBarContrastEnforced(false);
            }
        }

        // Runs after the styler, so these flags and the transparent navigation color are what the
        // window ends up with. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar color to
        // take effect.
        Window window1 = getWindow();
        if (window1 != null) {
            window1.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window1.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window1.setNavigationBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window1.setNavigationBarContrastEnforced(false);
            }
        }

        // Light navigation bar icons need API 26. On older versions a screen asking for a light
        // navigation bar gets a black one instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && isNavBarLight() && window1 != null) {
            window1.setNavigationBarColor(Color.BLACK);
        }

        Analytics.logAppOpen();
        AppUtils4.resetFlags();

        liveActivityCount++;
        lifecycleState = ActivityLifecycleTracker.splashCount;
        // The locale is applied again, this time to the activity itself with the flag set to true.
        // The first pass in attachBaseContext covered only the base context.
        LocaleHelper.applyLocale(this, true);
        this.isNavHidden = AppUtils.isSplashOrGuideActivity(this);

        final Window window2 = getWindow();
        if (window2 != null) {
            View decorView = window2.getDecorView();
            // While the navigation bar should stay hidden, the system showing it is undone.
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
                if (isNavHidden && (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    AppUtils.hideNavigationBar(decorView);
                }
            });
        }

        // The initial value here decides whether attachKeyboardDetector does anything when
        // setContentView runs.
        isFullscreen = AppUtils.isFullscreen(this);
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        // The debug config screen gets a second callback in mode 1. The dispatcher tries the most
        // recently added enabled callback first.
        if (isDebugConfigScreen()) {
            getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When skipCreate is set, nothing below runs: counters, broadcasts and ad cleanup are all
        // skipped.
        if (SplashInActivity.skipCreate) {
            return;
        }

        Window window = getWindow();
        if (window != null) {
            // Removing the listener and the pending runnable means the decor view no longer
            // references this activity.
            window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
            if (barRunnable != null) {
                window.getDecorView().removeCallbacks(barRunnable);
            }
        }

        if (shouldSendExitBroadcast() && !isExitSent) {
            BroadcastSender.getInstance(this).send(
                    new Intent(StringDecoder.decode("", "")));
            isExitSent = true;
        }

        liveActivityCount--;

        // Message 10 is removed explicitly, then every remaining callback and message. The handler
        // is dropped even if removal throws.
        if (this.adHandler != null) {
            try {
                this.adHandler.removeMessages(10);
                this.adHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.adHandler = null;
        }

        // Banner cleanup runs only while isAdEnabled holds for this activity.
        if (isAdEnabled()) {
            BannerAdManager manager = BannerAdManager.getInstance();
            String logTag = BannerAdManager.LOG_TAG;
            ArrayList pendingAds = manager.pendingAds;
            // Collects banners that were shown and are tagged with this activity's hashCode. For
            // example, if three pending entries exist and two were shown here, only those two are
            // taken; the third stays in the shared list.
            if (!pendingAds.isEmpty()) {
                int hashCode = hashCode();
                Log.i(logTag, StringDecoder.decode("",
                        ""));
                ArrayList<BannerAdData> arrayList = new ArrayList<>();
                int size = pendingAds.size();
                int index = 0;
                while (index < size) {
                    BannerAdData next = (BannerAdData) pendingAds.get(index);
                    index++;
                    if (next.hasShowed && hashCode == next.classHashCode) {
                        arrayList.add(next);
                    }
                }
                if (!arrayList.isEmpty()) {
                    // Entries leave the shared list before they are released, so the list no
                    // longer holds them even if a release throws partway through.
                    pendingAds.removeAll(arrayList);
                    try {
                        int releaseCount = arrayList.size();
                        int releaseIndex = 0;
                        while (releaseIndex < releaseCount) {
                            BannerAdData bannerAdData = arrayList.get(releaseIndex);
                            releaseIndex++;
                            bannerAdData.bannerAd.release(this);
                            bannerAdData.className = null;
                            bannerAdData.bannerAd = null;
                            bannerAdData.classHashCode = 0;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    arrayList.clear();
                }
                Log.i(logTag, StringDecoder.decode("",
                        ""));
            }
            // The manager forgets its weak activity reference only if that reference points at
            // this activity. Its container reference is dropped at the same time.
            if (manager.activityRef != null &&
                    manager.activityRef.get() != null &&
                    (Activity) manager.activityRef.get() == this) {
                manager.activityRef.clear();
                manager.activityRef = null;
                if (manager.containerRef != null &&
                        manager.containerRef.get() != null) {
                    manager.containerRef = null;
                }
            }
            try {
                if (this.adLayout != null) {
                    this.adLayout.removeAllViews();
                }
            } catch (Throwable t2) {
                CloseableUtils.reportThrowable(t2);
            }
        }

        // When the last live activity is a MainActivity, the shared banner manager is released
        // too.
        if (liveActivityCount == 0 && this instanceof MainActivity) {
            BannerAdManager.getInstance().release(this);
        }
    }

    @Override
    protected void onPause() {
        // Set before super.onPause so that canShowAd is already false during the rest of pausing.
        isPaused = true;
        super.onPause();
        if (SplashInActivity.skipCreate) return;
        if (isAdEnabled()) {
            if (this.adHandler != null) {
                this.adHandler.cancelTimer();
            }
            SystemClock.elapsedRealtime();
            BannerAdManager instance = BannerAdManager.getInstance();
            // If a banner is attached to a live container, the manager is marked destroyed and
            // records this class's simple name as the placement.
            if (instance.bannerAd != null && instance.containerRef != null &&
                    instance.containerRef.get() != null) {
                instance.destroyed = true;
                instance.placement = getClass().getSimpleName();
            }
        }
        // A finishing activity sends the exit broadcast here, earlier than onDestroy. isExitSent
        // then keeps onDestroy from sending it again.
        if (isFinishing() && shouldSendExitBroadcast()) {
            BroadcastSender.getInstance(this).send(
                    new Intent(StringDecoder.decode("", "")));
            isExitSent = true;
        }

        Window window = getWindow();
        if (window != null && barRunnable != null) {
            window.getDecorView().removeCallbacks(barRunnable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After any permission result, both tracker flags go back to inBackground false and
        // shouldShowAd true.
        if (ActivityLifecycleTracker2.inBackground || !ActivityLifecycleTracker2.shouldShowAd) {
            ActivityLifecycleTracker2.inBackground = false;
            ActivityLifecycleTracker2.shouldShowAd = true;
        }
    }

    // Fields annotated with @Restore are read back from the bundle by reflection.
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (SplashInActivity.skipCreate) return;
        // getDeclaredFields returns only fields declared by the runtime subclass, not inherited
        // ones.
        Field[] declaredFields = getClass().getDeclaredFields();
        AccessibleObject.setAccessible(declaredFields, true);
        for (Field field : declaredFields) {
            Annotation[] declaredAnnotations = field.getDeclaredAnnotations();
            for (Annotation annotation : declaredAnnotations) {
                if (annotation instanceof SaveState) {
                    try {
                        String name = field.getName();
                        Class<?> type = field.getType();
                        // A missing key yields the Bundle default, such as 0 or false, or null for
                        // object types.
                        if (type == int.class || type == Integer.class) {
                            field.setInt(this, savedInstanceState.getInt(name));
                        } else if (String.class.isAssignableFrom(type)) {
                            field.set(this, savedInstanceState.getString(name));
                        } else if (Serializable.class.isAssignableFrom(type)) {
                            field.set(this, savedInstanceState.getSerializable(name));
                        } else if (type == long.class || type == Long.class) {
                            field.setLong(this, savedInstanceState.getLong(name));
                        } else if (type == short.class || type == Short.class) {
                            field.setShort(this, savedInstanceState.getShort(name));
                        } else if (type == boolean.class || type == Boolean.class) {
                            field.setBoolean(this, savedInstanceState.getBoolean(name));
                        } else if (type == byte.class || type == Byte.class) {
                            field.setByte(this, savedInstanceState.getByte(name));
                        } else if (type == char.class || type == Character.class) {
                            field.setChar(this, savedInstanceState.getChar(name));
                        } else if (CharSequence.class.isAssignableFrom(type)) {
                            field.set(this, savedInstanceState.getCharSequence(name));
                        } else if (type == float.class || type == Float.class) {
                            field.setFloat(this, savedInstanceState.getFloat(name));
                        } else if (type == double.class || type == Double.class) {
                            field.setDouble(this, savedInstanceState.getDouble(name));
                        } else if (String[].class.isAssignableFrom(type)) {
                            field.set(this, savedInstanceState.getStringArray(name));
                        } else if (Parcelable.class.isAssignableFrom(type)) {
                            field.set(this, savedInstanceState.getParcelable(name));
                        } else if (Bundle.class.isAssignableFrom(type)) {
                            field.set(this, savedInstanceState.getBundle(name));
                        }
                    } catch (IllegalArgumentException e) {
                        // a field that cannot be restored is skipped
                    } catch (IllegalAccessException e) {
                        // a field that cannot be restored is skipped
                    } catch (Exception e) {
                        // a field that cannot be restored is skipped
                    }
                }
            }
        }
        // Fields are filled before super.onRestoreInstanceState restores the view hierarchy.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume so that loadAdIfAllowed below sees the activity as
        // showable.
        isPaused = false;
        super.onResume();

        if (SplashInActivity.skipCreate) {
            return;
        }
        loadAdIfAllowed();

        // Set after the ad request, so a hideAd(true) issued during that request still counts as
        // before the first resume.
        isFirstResume = false;
    }

    // Fields annotated with @Restore are written to the bundle by reflection.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (SplashInActivity.skipCreate) return;
        Field[] declaredFields = getClass().getDeclaredFields();
        AccessibleObject.setAccessible(declaredFields, true);
        for (Field field : declaredFields) {
            Annotation[] declaredAnnotations = field.getDeclaredAnnotations();
            for (Annotation annotation : declaredAnnotations) {
                if (annotation instanceof SaveState) {
                    try {
                        // Null values are skipped, so their keys are absent, and restoring them
                        // gives the Bundle default. The runtime value type picks the put method,
                        // and Parcelable is tested before Serializable.
                        Object value = field.get(this);
                        if (value != null) {
                            String name = field.getName();
                            if (value instanceof Integer) {
                                outState.putInt(name, field.getInt(this));
                            } else if (value instanceof String) {
                                outState.putString(name, (String) field.get(this));
                            } else if (value instanceof Long) {
                                outState.putLong(name, field.getLong(this));
                            } else if (value instanceof Short) {
                                outState.putShort(name, field.getShort(this));
                            } else if (value instanceof Boolean) {
                                outState.putBoolean(name, field.getBoolean(this));
                            } else if (value instanceof Byte) {
                                outState.putByte(name, field.getByte(this));
                            } else if (value instanceof Character) {
                                outState.putChar(name, field.getChar(this));
                            } else if (value instanceof CharSequence) {
                                outState.putCharSequence(name, (CharSequence) field.get(this));
                            } else if (value instanceof Float) {
                                outState.putFloat(name, field.getFloat(this));
                            } else if (value instanceof Double) {
                                outState.putDouble(name, field.getDouble(this));
                            } else if (value instanceof String[]) {
                                outState.putStringArray(name, (String[]) field.get(this));
                            } else if (value instanceof Parcelable) {
                                outState.putParcelable(name, (Parcelable) field.get(this));
                            } else if (value instanceof Serializable) {
                                outState.putSerializable(name, (Serializable) field.get(this));
                            } else if (value instanceof Bundle) {
                                outState.putBundle(name, (Bundle) field.get(this));
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        // a field that cannot be saved is skipped
                    } catch (IllegalAccessException e) {
                        // a field that cannot be saved is skipped
                    } catch (Exception e) {
                        // a field that cannot be saved is skipped
                    }
                }
            }
        }
        // Fields go into outState before super saves the view hierarchy state.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (SplashInActivity.skipCreate) return;
        // The splash screen is left out of the started count, so its start and stop never change
        // lastStopTime.
        if (!(this instanceof SplashInActivity)) {
            startedActivityCount++;
        }

        // The subclass tracking name is logged on every start, including returns from the
        // background.
        CloseableUtils.logAnalyticsEvent(this, getTrackingName());
        // For example, if splashCount was 2 in onCreate and has become 3 by a later start,
        // onFirstStart is not called.
        if (lifecycleState == ActivityLifecycleTracker.splashCount) {
            onFirstStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (SplashInActivity.skipCreate) return;
        boolean isSplash = this instanceof SplashInActivity;
        if (!isSplash) {
            startedActivityCount--;
        }
        // For example, with two started screens, the first stop leaves a count of 1 and the second
        // leaves 0; only the second records lastStopTime.
        if (!isSplash && startedActivityCount == 0 && !skipStopTimeRecord) {
            lastStopTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (SplashInActivity.skipCreate) return;
        Window window = getWindow();
        View decorView = null;
        WindowInsetsCompat rootWindowInsets = null;
        if (window != null) {
            decorView = window.getDecorView();
            rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
        }

        if (null != rootWindowInsets) {
            // If inset type 8 is visible and the navigation bar is not being kept hidden, a single
            // delayed insets request is posted. The method then returns without touching the
            // fullscreen state.
            boolean hasStatusBars = rootWindowInsets.isVisible(8);
            if (hasStatusBars && !isNavHidden) {
                Runnable r;
                if (null == this.barRunnable) {
                    View barView = decorView;
                    // Once the keyboard has been up a moment, the insets are asked for again.
                    r = () -> WindowInsetsHelper2.requestInsets(barView);
                    this.barRunnable = r;
                } else {
                    r = barRunnable;
                }
                // Any earlier post is removed first, so at most one request is pending, 500 ms
                // after the latest focus change.
                decorView.removeCallbacks(r);
                decorView.postDelayed(r, 500L);
                return;
            }
        }
        // Otherwise, any pending delayed request is cancelled.
        if (null != decorView && null != this.barRunnable) {
            decorView.removeCallbacks(this.barRunnable);
        }
        boolean wasFullscreen = isFullscreen;
        // Gaining focus re-reads the fullscreen state and clears the flag when not fullscreen.
        // Losing focus clears it only when ads can show, the navigation bar is not kept hidden,
        // and either the screen was not fullscreen or AppUtils is not initialized.
        if (hasFocus) {
            isFullscreen = AppUtils.isFullscreen(this);
            if (!isFullscreen) {
                AppUtils.setFullscreenFlag(this, false);
            }
        } else if (canShowAd() && !isNavHidden && (!wasFullscreen || !AppUtils.initialized)) {
            AppUtils.setFullscreenFlag(this, false);
            isFullscreen = false;
        }
        // Insets are requested again only when the fullscreen state actually changed.
        if ((wasFullscreen != isFullscreen) && (getWindow() != null)) {
            WindowInsetsHelper2.requestInsets(getWindow().getDecorView());
        }
    }

    /**
     * Schedules the next banner check. The handler starts at a 30000 ms interval that
     * loadIntervalFromConfig may replace, and holds this activity only weakly.
     */
    public final void requestAd() {
        if (!isAdEnabled()) {
            return;
        }
        if (this.adHandler == null) {
            PedometerTimerHandler handler = new PedometerTimerHandler();
            handler.defaultIntervalMs = 30000L;
            handler.lastStartTime = 0L;
            handler.pendingDelay = 0L;
            handler.contextRef = new WeakReference<>(this);
            handler.callbackRef = new WeakReference<>(this);
            handler.loadIntervalFromConfig();
            this.adHandler = handler;
        }
        long interval = adHandler.defaultIntervalMs;

        long remaining;
        // For example, with lastStartTime 100000, now 110000 and pendingDelay 30000, elapsed is
        // 10000 and remaining is 20000. If 40000 ms had elapsed, remaining would clamp to 0.
        if (adHandler.lastStartTime != 0L) {
            long elapsed = SystemClock.elapsedRealtime() - adHandler.lastStartTime;
            remaining = adHandler.pendingDelay - elapsed;
            if (remaining <= 0L) {
                remaining = 0L;
            }
        } else {
            remaining = 0L;
        }
        boolean hasPending = adHandler.hasMessages(10);
        // The manager is bound to this activity's strip before the scheduling choice below.
        BannerAdManager.getInstance().bindViews(this, adLayout);

        if (remaining > 0L) {
            interval = remaining;
        }
        // no check is queued and no delay is left
        boolean timerIdle = !hasPending && remaining == 0L;
        BannerAdManager instance = BannerAdManager.getInstance();
        boolean scheduleNow;
        // While the manager is not hidden and is loading or has failed, a load is tried. If the
        // banner then shows, its state for this activity is cleared and the timer fires at once;
        // otherwise it fires at once only if the timer was idle.
        if (!instance.hidden && (instance.loading || instance.failed)) {
            BannerAdManager.getInstance().loadBanner(this, this.adLayout);
            if (BannerAdManager.getInstance().showBanner()) {
                BannerAdManager.getInstance().clearForActivity(this);
                scheduleNow = true;
            } else {
                scheduleNow = timerIdle;
            }
        } else {
            // Otherwise the shared list is searched for an entry carrying this activity's
            // hashCode. The ad is refreshed when there is no entry, when the timer is idle, or
            // when the manager is hidden.
            ArrayList pendingAds = BannerAdManager.getInstance().pendingAds;
            boolean existing = false;
            if (!pendingAds.isEmpty()) {
                int hashCode = this.hashCode();
                int size = pendingAds.size();
                for (int index = 0; index < size; index++) {
                    if (hashCode == ((BannerAdData) pendingAds.get(index)).classHashCode) {
                        existing = true;
                        break;
                    }
                }
            }
            if (!existing || timerIdle || BannerAdManager.getInstance().hidden) {
                refreshAd();
                scheduleNow = true;
            } else {
                scheduleNow = false;
            }
        }

        // A timer started now fires immediately. Otherwise it waits either the remaining delay or
        // the configured interval.
        if (scheduleNow) {
            SystemClock.elapsedRealtime();
            if (this.adHandler != null) {
                this.adHandler.startTimer(0L);
            }
        } else {
            if (this.adHandler != null) {
                this.adHandler.startTimer(interval);
            }
        }
    }

    public final void attachKeyboardDetector() {
        // Only fullscreen screens are considered, and only once, since this runs from every
        // setContentView.
        if (keyboardDetectorAttached || !isFullscreen) {
            return;
        }
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        // The detector is attached only when the content view contains an EditText, or on the
        // drink water settings screen. When the keyboard hides while still fullscreen, the
        // fullscreen flag is set again.
        if (container != null && container.getChildCount() > 0) {
            boolean hasEditText = UiUtils.containsEditText(0, container);
            boolean isDrinkWaterSetting = this instanceof DrinkWaterSettingActivity;
            if (hasEditText || isDrinkWaterSetting) {
                keyboardDetectorAttached = true;
                new KeyboardVisibilityDetector(
                        this,
                        visible -> {
                            if (!visible && isFullscreen) {
                                AppUtils.setFullscreenFlag(this, true);
                            }
                        }
                );
            }
        }
    }

    /**
     * Maps the memory class to a cached budget. A class of 256 or more gives 93, 1 to 127 gives
     * 63, and 128 to 255, 0 or a missing service all give 86. For example, 192 gives 86.
     */
    public final int getMemoryClassBudget() {
        if (-1 == memoryClassMb) {
            ActivityManager am;
            try {
                am = (ActivityManager)
                        getSystemService(StringDecoder.decode(
                                "",
                                ""
                        ));
            } catch (Exception e) {
                e.printStackTrace();
                am = null;
            }
            int budget = 86;
            if (null != am) {
                int classSize = am.getMemoryClass();
                if (classSize != 0) {
                    if (classSize >= 256) {
                        budget = 93;
                    } else if (classSize < 128) {
                        budget = 63;
                    }
                }
            }
            this.memoryClassMb = budget;
        }
        return memoryClassMb;
    }

    /**
     * Hides a visible strip without requesting an ad, once StepUtils.isRemoveAds reports true.
     */
    public final void hideAdIfVisible() {
        if (show_ad &&
                null != adLayout &&
                adLayout.getVisibility() == View.VISIBLE &&
                StepUtils.isRemoveAds(this)) {
            hideAd(false);
        }
    }

    @Override
    public void setContentView(View view) {
        // Every setContentView overload follows the same order: set the content, optionally attach
        // the insets listener, then try to attach the keyboard detector.
        super.setContentView(view);
        if (shouldApplyEdgeToEdge()) {
            applyWindowInsetsListener();
        }
        attachKeyboardDetector();
    }

    public boolean isInstructionsScreen() {
        return this instanceof InstructionsListActivity;
    }

    public boolean isNewRecordScreen() {
        return this instanceof NewRecordAchieveActivity;
    }

    public String getScreenName() {
        return StringDecoder.decode("", "");
    }

    public boolean isMainScreen() {
        return this instanceof MainActivity;
    }

    /**
     * If loadBanner returns false and showBanner succeeds, the manager's state for this activity
     * is cleared. The views are bound afterwards in every case where ads are enabled.
     */
    public final void refreshAd() {
        if (!isAdEnabled()) {
            return;
        }
        if (!BannerAdManager.getInstance().loadBanner(this, this.adLayout) && BannerAdManager.getInstance().showBanner()) {
            BannerAdManager.getInstance().clearForActivity(this);
        }
        BannerAdManager.getInstance().bindViews(this, this.adLayout);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (shouldApplyEdgeToEdge()) {
            applyWindowInsetsListener();
        }
        attachKeyboardDetector();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (shouldApplyEdgeToEdge()) {
            applyWindowInsetsListener();
        }
        attachKeyboardDetector();
    }

    /**
     * Id of the view that receives the insets padding listener. An id missing from the layout
     * means no listener is attached.
     */
    public abstract int getAdContainerId();

    /**
     * Logged as an analytics event on every onStart.
     */
    public abstract String getTrackingName();
}
