/*
 * Runs one startup-style task chosen by taskId each time invoke is called, sharing only the
 * Context given to the constructor. Ids 0 and 2 prune downloaded resource folders down to the
 * remote version. Id 1 applies a stored mute setting to the ads client, and ids 9 and 10 record
 * install referrer, device and advertising-id parameters into DeviceInfo. Id 12 sends a
 * package-scoped broadcast, and the remaining ids build a drawable, dimension, file or style
 * object for the caller. Tasks run for side effects return UnitValue.INSTANCE, and any id outside
 * 0 to 13 falls to the default branch.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.client.zzcy;
import com.google.android.gms.ads.internal.client.zzeu;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.common.internal.Preconditions;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.common.ConstantType;
import stepcounter.pedometer.stepstracker.view.BloodPressureProgress;
import stepcounter.pedometer.stepstracker.view.DarkCardView;
import stepcounter.pedometer.stepstracker.view.HeartRateProgress;
import stepcounter.pedometer.stepstracker.view.LightGradientCardView;
import stepcounter.pedometer.stepstracker.view.ShadowGlowView;
import stepcounter.pedometer.stepstracker.widgets.BtnLightView;

public final class StartupTaskRunner implements Supplier2 {

    /**
     * Selects the branch of invoke and is fixed at construction.
     */
    public final int taskId;
    /**
     * Every branch reads from it; task 10 also needs it to be an Application.
     */
    public final Context context;

    @Override
    public final Object invoke() {
        int taskId = this.taskId;
        Context context = this.context;
        switch (taskId) {
            case 0: {
                // Tasks 0 and 2 act only when both the remote and locale versions parse above
                // zero. Example: remote "3" and locale "2" remove every folder in the resource
                // directory not named "3", then pass "3" under the locale key.
                String remoteVersion = AppPrefs.stringPref(context, "ach_res_ver", null);
                int version = AchievementResources.parseVersion(remoteVersion);
                String localeVersion = AppPrefs.stringPref(context, "ach_res_ver_locale", null);
                int localVersion = AchievementResources.parseVersion(localeVersion);
                if (version > 0 && localVersion > 0) {
                    File[] files = AchievementResources.resourceDir(context).listFiles();
                    // AchievementResources.ready records the prepare result; old folders are
                    // removed only when prepare returns true and the directory listing succeeded.
                    if (files != null && (AchievementResources.ready = AchievementResources.prepare(context, String.valueOf(version)))) {
                        try {
                            // Remove every resource folder except the current version.
                            for (File file : files) {
                                if (file != null && !TextUtils.equals(String.valueOf(version), file.getName())) {
                                    Utils.deletePath(file.getAbsolutePath());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a newer remote version is passed under the locale key, and the
                        // call's return value is not used.
                        if (localVersion < version) {
                            AppPrefs.stringPref(context, "ach_res_ver_locale", remoteVersion);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                boolean muted;
                // The stored value comes from one of two keys, depending on ModeChecker.isActive.
                // An empty value means not muted; otherwise the app is muted only when the value
                // equals the decoded StepTodayNotification value.
                if (ModeChecker.isActive(context)) {
                    String key = ConfigStore.key;
                    boolean loaded = AppPrefs.loaded;
                    String stored = Utils.getString(ConstantType.AD_MUTE.key(), "");
                    if (!TextUtils.isEmpty(stored)) {
                        muted = TextUtils.equals(StepTodayNotification.decode("", ""), stored);
                    } else {
                        muted = false;
                    }
                } else {
                    String key = ConfigStore.key;
                    boolean loaded = AppPrefs.loaded;
                    String stored = Utils.getString(ConstantType.AD_MUTE_ALT.key(), "");
                    if (!TextUtils.isEmpty(stored)) {
                        muted = TextUtils.equals(StepTodayNotification.decode("", ""), stored);
                    } else {
                        muted = false;
                    }
                }
                try {
                    // The ads client is updated while holding manager.h. A failure to reach it is
                    // logged, and other exceptions are caught and printed, so none escapes this
                    // task.
                    zzeu manager = zzeu.c();
                    Object lock = manager.h;
                    synchronized (lock) {
                        Preconditions.k("MobileAds.initialize() must be called prior to setting app muted state.",
                                manager.i != null);
                        zzcy client = manager.i;
                        if (client != null) {
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                client.C(muted);
                            } catch (RemoteException e) {
                                zzo.d("Unable to set app mute state.", e);
                            }
                        }
                    }
                } catch (Exception e) {
                    boolean loaded = AppPrefs.loaded;
                    e.printStackTrace();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                String remoteVersion = AppPrefs.stringPref(context, "remoteConfigKey_new_feature_ver", null);
                int version = FeatureResources.parseVersion(remoteVersion);
                String localeVersion = AppPrefs.stringPref(context, "localeConfigKey_new_feature_ver", null);
                int localVersion = FeatureResources.parseVersion(localeVersion);
                // Same pruning as task 0, for the new-feature resources under their own preference
                // keys; here the prepare result is not stored.
                if (version > 0 && localVersion > 0) {
                    File[] files = FeatureResources.resourceDir(context).listFiles();
                    if (files != null && FeatureResources.prepare(context, String.valueOf(version))) {
                        try {
                            // Remove every resource folder except the current version.
                            for (File file : files) {
                                if (file != null && !TextUtils.equals(String.valueOf(version), file.getName())) {
                                    Utils.deletePath(file.getAbsolutePath());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (localVersion < version) {
                            AppPrefs.stringPref(context, "localeConfigKey_new_feature_ver", remoteVersion);
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                int style = BloodPressureProgress.DEFAULT_STYLE;
                Drawable drawable = context.getDrawable(R.drawable.vec_progress_stage_pointer);
                // mutate gives this drawable its own state, so later tint or level changes do not
                // spread to other drawables loaded from the same resource.
                return drawable != null ? drawable.mutate() : null;
            }
            case 4: {
                int style = BtnLightView.DEFAULT_STYLE;
                return ViewStyles.fromContext(context);
            }
            case 5: {
                int style = DarkCardView.DEFAULT_STYLE;
                // Returns the cm_dp_16 dimension converted to whole pixels, boxed as a Float.
                return (float) context.getResources().getDimensionPixelSize(R.dimen.cm_dp_16);
            }
            case 6: {
                // Resolves the path through DataFiles, runs FileChecks.verify on it and returns
                // the file.
                File file = DataFiles.resolve(context, "firebaseSessions/sessionConfigsDataStore.data");
                FileChecks.verify(file);
                return file;
            }
            case 7: {
                File file = DataFiles.resolve(context, "firebaseSessions/sessionDataStore.data");
                FileChecks.verify(file);
                return file;
            }
            case 8: {
                int style = HeartRateProgress.DEFAULT_STYLE;
                Drawable drawable = context.getDrawable(R.drawable.vec_progress_stage_pointer);
                return drawable != null ? drawable.mutate() : null;
            }
            case 9: {
                String referrer = ReferrerReader.read(context, ReferrerTracker.source);
                // A missing referrer becomes an empty string, so the stored preference and the
                // DeviceInfo entry are never null.
                if (referrer == null) {
                    referrer = "";
                }
                LazyValue lazyReporter = ReferrerTracker.reporter;
                ReferrerTracker.referrer = referrer;
                ReferrerTracker.editor(context).putString("fl_meta_referrer", referrer).apply();
                // A referrer accepted by TextChecks.matches is reported through the lazily created
                // EventReporter and sets bu_flag to 3, both in memory and in preferences.
                if (TextChecks.matches(ReferrerTracker.referrer)) {
                    EventReporter.report((EventReporter) ReferrerTracker.reporter.getValue(), 3, ReferrerTracker.referrer, 1, 24);
                    ReferrerTracker.flag = 3;
                    ReferrerTracker.editor(context).putInt("bu_flag", 3).apply();
                }
                LinkedHashMap params = DeviceInfo.params;
                DeviceInfo.put(ReferrerTracker.eventKey, ReferrerTracker.referrer);
                return UnitValue.INSTANCE;
            }
            case 10: {
                LinkedHashMap deviceParams = DeviceInfo.params;
                // The cast throws ClassCastException when the context is not an Application; it
                // sits outside the try, so that failure reaches the caller.
                Context app = (Application) context;
                Map params = DeviceInfo.params;
                try {
                    String androidId = Settings.System.getString(app.getContentResolver(), "android_id");
                    // Null values from the system are replaced by empty strings before they are
                    // stored.
                    params.put("andId", androidId == null ? "" : androidId);
                    String brand = Build.BRAND;
                    params.put("brand", brand == null ? "" : brand);
                    String model = Build.MODEL;
                    params.put("model", model == null ? "" : model);
                    params.put("d_v", String.valueOf(Build.VERSION.SDK_INT));
                    String packageName = app.getPackageName();
                    params.put("pkg", packageName);
                    // A failed package lookup skips only the version entries; the other device
                    // fields are still filled.
                    try {
                        PackageInfo packageInfo = app.getPackageManager().getPackageInfo(packageName, 0);
                        String versionName = packageInfo.versionName;
                        params.put("v_name", versionName == null ? "" : versionName);
                        params.put("v_code", String.valueOf(packageInfo.versionCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean vpn;
                    try {
                        ConnectivityManager manager = (ConnectivityManager) app.getSystemService("connectivity");
                        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                        // Transport 4 is NetworkCapabilities.TRANSPORT_VPN; no active network, or
                        // any error, counts as not VPN.
                        if (capabilities != null && capabilities.hasTransport(4)) {
                            vpn = true;
                        } else {
                            vpn = false;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        vpn = false;
                    }
                    params.put("vpn", String.valueOf(vpn));
                    String language = Locale.getDefault().getLanguage();
                    params.put("lan", language != null ? language : "");
                    params.put("resolution", DeviceInfo.resolution(app));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LinkedHashMap adParams = DeviceInfo.params;
                AdvertisingIdClient.Info info = null;
                try {
                    // The library blocks here and refuses calls made on the main thread, so this
                    // branch must run off it to get an ID; any failure leaves info null and skips
                    // the ad fields.
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != null) {
                    try {
                        String id = info.getId();
                        if (id != null) {
                            // trackEnable holds the limit-ad-tracking flag, "1" when the user has
                            // limited tracking.
                            boolean limitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
                            if (DebugConfig.config == null) {
                                Log.e("g_ad_id", id);
                            }
                            Map adMap = DeviceInfo.params;
                            adMap.put("advertisingId", id);
                            adMap.put("trackEnable", limitAdTrackingEnabled ? "1" : "0");
                            // The DeviceInfo callback fires only when its ready flag is set and a
                            // callback exists, after the ad fields are in place.
                            if (DeviceInfo.ready) {
                                Callback callback = DeviceInfo.callback;
                                if (callback != null) {
                                    callback.invoke();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                int style = LightGradientCardView.DEFAULT_STYLE;
                return (float) context.getResources().getDimensionPixelSize(R.dimen.cm_dp_16);
            }
            case 12:
                // setPackage limits delivery to receivers in this app.
                context.sendBroadcast(new Intent(StepTodayNotification.decode("", "")).setPackage(context.getPackageName()));
                return UnitValue.INSTANCE;
            case 13: {
                int style = ShadowGlowView.DEFAULT_STYLE;
                return (float) context.getResources().getDimensionPixelSize(R.dimen.cm_dp_16);
            }
            default:
                // Any other id, including 14 and above or negative values, returns the result of
                // com.inmobi.media.r.a for the context.
                return com.inmobi.media.r.a(context);
        }
    }

    /**
     * The marker argument only selects this overload; the runner always gets task 10, the
     * device-parameter collection.
     */
    public StartupTaskRunner(Context context, long marker) {
        this.taskId = 10;
        this.context = context;
    }

    public StartupTaskRunner(Context context, int i) {
        this.taskId = i;
        this.context = context;
    }
}
