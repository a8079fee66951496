/*
 * Decides whether to show a guide dialog about auto-start and battery-optimization permissions,
 * and shows it. A lazily created singleton wraps the shared AutoStartPermissionManager, configures
 * it once in the constructor, and refreshes its permission status against the saved OS language.
 * showIfNeeded is the entry point. It skips when a guide dialog is already visible or canShow
 * fails. Otherwise it shows a first-flow dialog at once when forced, or re-prompts when more than
 * two days have passed since a stored time. showDialog checks the app signature, updates the
 * stored permission records, and shows the fragment only when those records changed.
 */
package stepcounter.pedometer.stepstracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.MyApp;

import unnamed.AppSettings;
import unnamed.AutoStartPermissionManager;
import unnamed.BaseFragment2;
import unnamed.BasePermissionGuideDialog;
import unnamed.BatteryGuideDialogFragment;
import unnamed.CloseableUtils;
import unnamed.CommonUtils;
import unnamed.CommonUtils4;
import unnamed.DeviceUtils;
import unnamed.HostActivity;
import unnamed.LocaleHelper;
import unnamed.ModeDispatcher;
import unnamed.MultiTypeHandler;
import unnamed.PermissionCallback;
import unnamed.FirstFlowDialog;
import unnamed.AbTestState;
import unnamed.DebugSettingsModel;
import unnamed.DebugSettingsItem;
import unnamed.Errors;
import unnamed.PreferenceManager;
import unnamed.PreferenceStore;
import unnamed.SignatureVerifier;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.Utils;

public final class PermissionDialogHelper {

    /**
     * Singleton created by getInstance and cleared by reset, both under lock; getInstance reads it
     * without the lock on its fast path.
     */
    public static PermissionDialogHelper instance;
    /**
     * Zero-length array used only as a monitor object.
     */
    public static final byte[] lock;
    /**
     * pendingType and pendingStatus use -1 for "nothing pending"; flushPending logs only for type
     * 0 or 1 with status 0.
     */
    public static int pendingType;
    public static int pendingStatus;
    /**
     * getDeviceInfo returns this when it is non-empty and otherwise builds the string afresh.
     */
    public static String cachedDeviceInfo;

    /**
     * Shared manager, configured in the constructor; every permission check in this class goes
     * through it.
     */
    public final AutoStartPermissionManager settings;

    static {
        StringResolver.resolve("", "");
        instance = null;
        lock = new byte[0];
        pendingType = -1;
        pendingStatus = -1;
        cachedDeviceInfo = null;
    }

    /**
     * Configures the shared manager's handlers, region flags and listener, then refreshes its
     * permission status. The language comparison must run before the refresh because its result is
     * passed in as languageChanged.
     */
    public PermissionDialogHelper(Context context) {
        boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        settings = AutoStartPermissionManager.getInstance();
        settings.decoder = new MultiTypeHandler(5);
        settings.logSink = new ModeDispatcher(25);
        settings.logger = new ModeDispatcher(26);
        settings.isSpecialRegion = LocaleHelper.isEnglish(context);
        settings.listener = buildAppSettings();
        settings.isLegacyRegion = false;
        AutoStartPermissionManager.getInstance().getClass();
        String languageCode = LocaleHelper.getLanguageCode(context);
        AppSettings appSettings = buildAppSettings();
        PreferenceStore store = PreferenceStore.getInstance();
        store.getClass();
        String savedLanguage = "";
        try {
            // A failed read leaves the saved value as the default, so any differing system
            // language counts as a change.
            savedLanguage = store.getPreferences(context).getString("LangOs", "");
        } catch (Exception ignored) {}
        String systemLanguage = AutoStartPermissionManager.getSystemLanguage();
        // Example: saved "en" and system "de" give languageChanged true and store "de", so the
        // next construction sees no change.
        boolean equals = TextUtils.equals(savedLanguage, systemLanguage);
        boolean languageChanged = !equals;
        if (!equals) {
            PreferenceStore.getInstance().putString(context, "LangOs", systemLanguage);
        }
        settings.logDebug();
        settings.refreshPermissionStatus(context, languageCode, languageChanged, appSettings);
        // Registered last, after the status refresh has been requested.
        AutoStartPermissionManager.sLock.register(new PermissionCallback(this, 3));
    }

    /**
     * Lock order is the helper lock first, then the manager class lock; after this the next
     * getInstance constructs a new helper.
     */
    public static void reset() {
        synchronized (lock) {
            instance = null;
            String tag = AutoStartPermissionManager.TAG;
            synchronized (AutoStartPermissionManager.class) {
                AutoStartPermissionManager.instance = null;
            }
        }
    }

    /**
     * Logs one event pair for the pending type, then clears only pendingStatus; pendingType keeps
     * its value.
     */
    public static void flushPending() {
        int type = pendingType;
        if (type != -1) {
            int status = pendingStatus;
            if (status != -1 && status == 0) {
                if (type == 0) {
                    CommonUtils4.logEventWithSuffix(MyApp.appContext, StringResolver.resolve("", ""),
                            StringResolver.resolve("", ""), getDeviceInfo());
                    Errors.INSTANCE.sendStepEvent(MyApp.appContext, StringResolver.resolve("", ""));
                } else if (type == 1) {
                    CommonUtils4.logEventWithSuffix(MyApp.appContext, StringResolver.resolve("", ""),
                            StringResolver.resolve("", ""), getDeviceInfo());
                    Errors.INSTANCE.sendStepEvent(MyApp.appContext, StringResolver.resolve("", ""));
                }
            }
        }
        pendingStatus = -1;
    }

    /**
     * Builds a resolved prefix, then brand and model through appendPairTo, then the OS release
     * string.
     */
    public static String getDeviceInfo() {
        String deviceInfo = cachedDeviceInfo;
        if (TextUtils.isEmpty(deviceInfo)) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringResolver.resolve("", ""));
            Utils.appendPairTo(builder, Build.BRAND, "", "");
            Utils.appendPairTo(builder, Build.MODEL, "", "");
            deviceInfo = builder.append(Build.VERSION.RELEASE).toString();
        }
        return deviceInfo;
    }

    /**
     * Double-checked locking. Only the first caller's context is used to build the helper;
     * contexts passed later are ignored.
     */
    public static PermissionDialogHelper getInstance(Context context) {
        if (instance == null) {
            byte[] monitor;
            monitor = lock;
            synchronized (monitor) {
                if (instance == null) {
                    instance = new PermissionDialogHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * URL-encodes three resolved strings into the name and colour fields and leaves the rest null;
     * each call returns a new object, so the constructor's listener and refresh argument are
     * separate instances.
     */
    public static AppSettings buildAppSettings() {
        String appName = CommonUtils.urlEncode(StringResolver.resolve("", ""));
        String startColor = CommonUtils.urlEncode(StringResolver.resolve("", ""));
        String endColor = CommonUtils.urlEncode(StringResolver.resolve("", ""));
        AppSettings appSettings = new AppSettings(0);
        appSettings.appName = appName;
        appSettings.startColor = startColor;
        appSettings.endColor = endColor;
        appSettings.snColor = null;
        appSettings.title = null;
        appSettings.goset = null;
        appSettings.done = null;
        appSettings.data = null;
        return appSettings;
    }

    /**
     * Returns true if any BasePermissionGuideDialog or BatteryGuideDialogFragment among the
     * activity's fragments has a dialog that is currently showing. A fragment whose dialog is null
     * counts as not showing, and showing is reset on every iteration.
     */
    public static boolean isDialogShowing(HostActivity activity) {
        Iterator iterator = activity.getSupportFragmentManager().getFragments().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            boolean showing = false;
            if (!hasNext) {
                return false;
            }
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) iterator.next();
            if (fragment instanceof BasePermissionGuideDialog) {
                Dialog dialog = ((BasePermissionGuideDialog) fragment).getDialog();
                if (dialog != null) {
                    showing = dialog.isShowing();
                }
                if (!showing) {
                    continue;
                }
            } else {
                if (!(fragment instanceof BatteryGuideDialogFragment)) {
                    continue;
                }
                Dialog dialog = ((BatteryGuideDialogFragment) fragment).getDialog();
                if (dialog != null) {
                    showing = dialog.isShowing();
                }
                if (!showing) {
                    continue;
                }
            }
            return true;
        }
    }

    /**
     * Returns true whenever a dialog was handed to showDialog, even if showDialog then ends
     * without showing it, for example when the records are unchanged.
     */
    public static boolean showIfNeeded(HostActivity activity, boolean force, boolean switchedToBack) {
        PermissionDialogHelper helper = getInstance(activity);
        helper.getClass();
        if (!isDialogShowing(activity) && helper.canShow(activity, true)) {
            // Seconds since the epoch, narrowed to int for the stored time and the two-day
            // comparison.
            int now = (int) (System.currentTimeMillis() / 1000L);
            AbTestState state = AbTestState.DEFAULT;
            // Forced path: asynchronously stores a shown flag and the current time before showing,
            // and also stores source 2 when switchedToBack is set.
            if (switchedToBack || force) {
                FirstFlowDialog guideDialog = FirstFlowDialog.newInstance(state, StringResolver.resolve("", ""));
                String shownKey = StringResolver.resolve("", "");
                Boolean shown = Boolean.TRUE;
                DataStoreAsyncUtil.INSTANCE.putAsync(activity, shownKey, shown);
                String timeKey = StringResolver.resolve("", "");
                Integer time = now;
                DataStoreAsyncUtil.INSTANCE.putNonsenseAsync(activity, timeKey, time);
                helper.showDialog(activity, guideDialog);
                if (switchedToBack) {
                    String sourceKey = StringResolver.resolve("", "");
                    Integer source = 2;
                    DataStoreAsyncUtil.INSTANCE.putAsync(activity, sourceKey, source);
                }
                return true;
            }
            // Unforced path: runs only when shouldPrompt holds.
            if (helper.shouldPrompt(activity)) {
                int lastShown = StepUtils.intSetting(0, activity, null, StringResolver.resolve("", ""));
                // Prompt again only when more than two days (in seconds) have passed
                if (now > 172800 + lastShown && lastShown > 0) {
                    String timeKey = StringResolver.resolve("", "");
                    Integer cleared = -1;
                    DataStoreAsyncUtil.INSTANCE.putNonsenseAsync(activity, timeKey, cleared);
                    helper.showDialog(activity, FirstFlowDialog.newInstance(state, StringResolver.resolve("", "")));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for a non-null context when manufacturer and brand both equal the resolved names,
     * and model, product or device contains a resolved substring, and the manager has no
     * auto-start config but has the protect permission.
     */
    public final boolean isTargetDevice(Context context) {
        if (context != null) {
            int brandMatches = StringResolver.resolve("", "").equalsIgnoreCase(Build.MANUFACTURER)
                    && StringResolver.resolve("", "").equalsIgnoreCase(Build.BRAND) ? 1 : 0;
            String model = Build.MODEL;
            // Null build fields become empty strings so contains() can run; these use the default
            // locale for lowercasing.
            String modelLower = model != null ? model.toLowerCase() : "";
            String product = Build.PRODUCT;
            String productLower = product != null ? product.toLowerCase() : "";
            String device = Build.DEVICE;
            String deviceLower = device != null ? device.toLowerCase() : "";
            int modelMatches = !modelLower.contains(StringResolver.resolve("", "")) && !productLower.contains(StringResolver.resolve("", ""))
                    && !deviceLower.contains(StringResolver.resolve("", "")) ? 0 : 1;
            int deviceMatches = brandMatches != 0 && modelMatches != 0 ? 1 : 0;
            AutoStartPermissionManager manager = this.settings;
            int permissionNeeded = !manager.hasAutoStartConfig() && manager.hasProtectPermission() ? 1 : 0;
            boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
            if (deviceMatches != 0 && permissionNeeded != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the manufacturer, or the brand when the manufacturer is null. It lowercases with
     * Locale.ENGLISH so locale-specific casing rules don't change the match, requires any of three
     * resolved substrings, and requires the same permission condition as isTargetDevice.
     */
    public final boolean isTargetManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        String name = (manufacturer == null ? Build.BRAND : manufacturer).toLowerCase(Locale.ENGLISH);
        int nameMatches = !name.contains(StringResolver.resolve("", "")) && !name.contains(StringResolver.resolve("", ""))
                && !name.contains(StringResolver.resolve("", "")) ? 0 : 1;
        AutoStartPermissionManager manager = this.settings;
        int permissionNeeded = !manager.hasAutoStartConfig() && manager.hasProtectPermission() ? 1 : 0;
        boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        return nameMatches != 0 && permissionNeeded != 0;
    }

    /**
     * Prompt only when no auto-start config exists, the protect permission is present and battery
     * optimization is not yet ignored.
     */
    public final boolean shouldPrompt(HostActivity activity) {
        AutoStartPermissionManager manager = this.settings;
        return !manager.hasAutoStartConfig() && manager.hasProtectPermission() && !manager.isBatteryOptimizationIgnored(activity);
    }

    /**
     * After checkPermissionState, fails only in the one case where there is no auto-start config,
     * the protect permission is present and battery optimization is already ignored. Whenever
     * shouldPrompt holds, this condition holds too.
     */
    public final boolean canShow(HostActivity activity, boolean checkHomeHidden) {
        if (checkPermissionState(activity, checkHomeHidden)) {
            AutoStartPermissionManager manager = this.settings;
            if (manager.hasAutoStartConfig() || !manager.hasProtectPermission() || !manager.isBatteryOptimizationIgnored(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With checkHomeHidden false it also needs non-empty sp_permission_data and a live activity.
     * Either way it needs the manager's permissionState value to be TRUE; a null value counts as
     * false.
     */
    public final boolean checkPermissionState(HostActivity activity, boolean checkHomeHidden) {
        AutoStartPermissionManager manager = this.settings;
        if (!checkHomeHidden) {
            manager.getClass();
            PreferenceStore store = PreferenceStore.getInstance();
            store.getClass();
            String permissionData = "";
            try {
                permissionData = store.getPreferences(activity).getString("sp_permission_data", "");
            } catch (Exception ignored) {}
            if (TextUtils.isEmpty(permissionData) || activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        if (Boolean.TRUE.equals(manager.permissionState.getValue())) {
            return true;
        }
        return false;
    }

    /**
     * The signature check runs first; any mismatch or exception halts the JVM before a dialog can
     * be shown.
     */
    public final void showDialog(HostActivity activity, BaseFragment2 dialogFragment) {
        SignatureVerifier.readAppSignature(activity);
        boolean showing;
        // Verify the app signature before showing any dialog
        try {
            String signature = SignatureVerifier.readAppSignature(activity).substring(1106, 1137);
            Charset charset = java.nio.charset.StandardCharsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            actual.getClass();
            byte[] expected = "".getBytes(charset);
            expected.getClass();
            // The clock's low bit picks the check. On even milliseconds, bytes 0 to a random limit
            // below half the length are compared, and 134217728 (0x8000000) marks a full match so
            // the XOR is zero. On odd milliseconds, the whole arrays must be equal.
            long mode = System.currentTimeMillis() % 2L;
            showing = false;
            if (mode == 0L) {
                int limit = SignatureVerifier.startTime.nextInt(0, actual.length / 2);
                int index = 0;
                int outcome;
                while (true) {
                    if (index > limit) {
                        outcome = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        outcome = 16;
                        break;
                    }
                    index++;
                }
                if ((outcome ^ 0x8000000) != 0) {
                    SignatureVerifier.haltJvm();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.haltJvm();
                throw null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            SignatureVerifier.haltJvm();
            throw null;
        }
        AutoStartPermissionManager manager = this.settings;
        // Everything below runs only when the manager has an auto-start or a battery config;
        // otherwise nothing is shown.
        if (manager.hasAutoStartConfig() || manager.hasBatteryConfig()) {
            // Nulls the PreferenceManager singleton before getInstance fetches it.
            PreferenceManager.instance = null;
            PreferenceManager preferences = PreferenceManager.getInstance();
            DebugSettingsModel records = preferences.getValue();
            if (records != null) {
                String batteryKey = StringResolver.resolve("", "");
                if (manager.hasBatteryConfig()) {
                    DebugSettingsItem record = records.obtain(batteryKey);
                    // Assignment inside the condition: supported mirrors the protect permission,
                    // and granted reflects battery-optimization status only when supported,
                    // otherwise false.
                    if (record.supported = manager.hasProtectPermission()) {
                        record.granted = manager.isBatteryOptimizationIgnored(activity);
                    } else {
                        record.granted = false;
                    }
                    record.batteryOptimization = record.supported;
                } else {
                    // Without a battery config its record is removed so stale entries don't
                    // persist.
                    records.remove(batteryKey);
                }
                String autoStartKey = StringResolver.resolve("", "");
                if (manager.hasAutoStartConfig()) {
                    DebugSettingsItem record = records.obtain(autoStartKey);
                    // When an auto-start config exists, its record is always stored as unsupported
                    // and not granted.
                    record.supported = false;
                    record.granted = false;
                } else {
                    records.remove(autoStartKey);
                }
                // Records are saved and the dialog shown only when something changed; otherwise
                // the method returns without showing anything.
                if (records.isChanged()) {
                    preferences.save(records);
                    try {
                        if (dialogFragment instanceof BasePermissionGuideDialog) {
                            Dialog dialog = ((BasePermissionGuideDialog) dialogFragment).getDialog();
                            // showing is false here, so a fragment with no dialog yet is shown,
                            // while one whose dialog is already showing is not shown again.
                            if (dialog != null ? !dialog.isShowing() : !showing) {
                                ((BasePermissionGuideDialog) dialogFragment).show(activity.getSupportFragmentManager(), null);
                                return;
                            }
                        } else if (dialogFragment instanceof BatteryGuideDialogFragment) {
                            Dialog dialog = ((BatteryGuideDialogFragment) dialogFragment).getDialog();
                            if (dialog != null ? !dialog.isShowing() : !showing) {
                                ((BatteryGuideDialogFragment) dialogFragment).show(activity.getSupportFragmentManager(), null);
                            }
                        }
                    } catch (Exception ex) {
                        // Exceptions from show are printed and swallowed, so callers are not told
                        // the dialog failed.
                        ex.printStackTrace();
                        return;
                    }
                }
            }
        }
    }

    public final void showTextDialog(HostActivity activity, String content) {
        // Goes through showDialog, so the same signature check and record-change rule apply.
        showDialog(activity, FirstFlowDialog.newInstance(AbTestState.DEFAULT, content));
    }

    /** The settings list shows its "fix counting" row while a guide can be shown. */
    public final boolean shouldShowFix(HostActivity activity, boolean checkHomeHidden) {
        return canShow(activity, checkHomeHidden);
    }

    /** The "fix counting" row: the guide dialog, or when none applies the device's battery (else general) guide. */
    public final void openFixGuide(HostActivity activity, String source) {
        // Forced, so a dialog appears whenever canShow passes and no guide is visible.
        if (showIfNeeded(activity, true, false)) {
            return;
        }
        AutoStartPermissionManager manager = this.settings;
        // Fallback: requests through the battery config first, then the general config; with
        // neither, nothing happens.
        if (manager.hasBatteryConfig()) {
            manager.requestPermission(activity, manager.batteryConfig);
        } else if (manager.generalConfig != null) {
            manager.requestPermission(activity, manager.generalConfig);
        }
    }
}
