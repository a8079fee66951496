/*
 * Process-wide singleton that maps the device maker to a vendor-specific provider, stores the
 * guide configs that provider returns for usage access, general settings, battery protection and
 * auto-start, and opens either a guide page or a settings screen when the user is asked to grant
 * one of them. The maker is normalised once in the constructor. A closeLabel other than its
 * default replaces the vendor provider with a BatteryOptimizeIntentFactory.
 * refreshPermissionStatus needs the decoder to be set first. It starts a PermissionSyncTask on a
 * new thread at most once per local calendar day, unless the call is forced or a config is
 * missing. permissionState reports whether configs are ready and protectState whether a guide page
 * was opened; the last check time is cached in memory and persisted through PermissionPrefs.
 */
package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ltd.inston.decode.Decoder;

public final class AutoStartPermissionManager {
    public static final String TAG = "AutoStartPermission";

    /**
     * Created lazily inside the synchronized getInstance, so access should go through that method.
     */
    public static AutoStartPermissionManager instance;
    public AppSettings listener = null;
    public static final MutableState sLock = new MutableState();
    public final MutableState autoStartState = new MutableState();
    public final MutableState permissionState = new MutableState();
    public final MutableState protectState = new MutableState();
    public boolean isEnabled = true;
    public GuideInfo autoStartConfig;
    public GuideInfo batteryConfig;
    /**
     * The default equals the last label in options. Any other non-empty value acts as a test mode:
     * detectManufacturer then returns the oppo family, and initPermissionConfigs uses the factory
     * provider instead of the vendor switch.
     */
    public static String closeLabel = "关闭";
    public boolean isLegacyRegion;
    public String language;
    public GuideInfo generalConfig;
    /**
     * Stays null until getLastCheckTime reads the stored value or setLastCheckTime assigns one; a
     * non-null value is never read from preferences again.
     */
    public Long lastCheckTime;
    public final String manufacturer;
    public MultiTypeHandler decoder;
    public ModeDispatcher logSink;
    public ModeDispatcher logger;
    public boolean isSpecialRegion;
    public static final List options = Arrays.asList(new String[]{"全部下载", "只有自启", "只有电池优化", "电池优化+下载自启", "电池优化+直跳自启", "关闭"});
    public GuideInfo usageConfig;

    /**
     * setValue is called only on the main thread and postValue from any other, so building the
     * instance on a worker thread still marks configs as not ready.
     */
    public AutoStartPermissionManager() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.permissionState.setValue(false);
        } else {
            this.permissionState.postValue(false);
        }
        this.manufacturer = detectManufacturer();
    }

    /**
     * Synchronized, so threads racing on the first call share one instance.
     */
    public static synchronized AutoStartPermissionManager getInstance() {
        if (instance == null) {
            instance = new AutoStartPermissionManager();
        }
        return instance;
    }

    /**
     * A failed preference read is cached as 0. That epoch instant never formats to the current
     * day, so the next refreshPermissionStatus is not skipped as already checked.
     */
    public final long getLastCheckTime(Context context) {
        if (this.lastCheckTime == null) {
            PermissionPrefs prefs = PermissionPrefs.getInstance();
            prefs.getClass();
            long j = 0l;
            try {
                j = prefs.getPreferences(context).getLong("last_check_time", 0l);
            } catch (Exception e) {
            }
            this.lastCheckTime = Long.valueOf(j);
        }
        return this.lastCheckTime;
    }

    /**
     * Uses BRAND when MANUFACTURER is "unknown", lower-cases the name and folds sub-brands into
     * the family whose provider handles them. For example, "Redmi" becomes "xiaomi", "HMD Global"
     * contains "hmd" and becomes "nokia", and "TECNO MOBILE" becomes "infinix". An unlisted name
     * such as "Google" comes back as "google", which initPermissionConfigs matches to no provider.
     */
    public final String detectManufacturer() {
        String s;
        String str = Build.MANUFACTURER;
        if ("unknown".equals(str)) {
            str = Build.BRAND;
        }
        boolean closed = "关闭".equals(closeLabel);
        s = "oppo";
        // any configured test mode forces the oppo flow
        if (!closed && !TextUtils.isEmpty(closeLabel)) {
            str = s;
        }
        // The English locale keeps lower-casing independent of the device locale, so for example a
        // Turkish locale cannot turn "I" into a dotless i and break the matches below.
        s = TextUtils.isEmpty(str) ? "" : str.toLowerCase(Locale.ENGLISH);
        logDebug();
        if (!TextUtils.equals("realme", s)) {
            if (TextUtils.equals("oneplus", s)) {
                str = "oppo";
            } else {
                if (TextUtils.equals("blackshark", s) || TextUtils.equals("poco", s) || TextUtils.equals("redmi", s)) {
                    str = "xiaomi";
                } else {
                    str = s;
                    if (!s.contains("hmd")) {
                        if (!s.contains("infinix") && !s.contains("tecno")) {
                            if (!s.contains("itel")) {
                                if (TextUtils.equals("honor", s)) {
                                    str = "huawei";
                                } else {
                                    str = s;
                                }
                            } else {
                                str = "infinix";
                            }
                        } else {
                            str = "infinix";
                        }
                    } else {
                        str = "nokia";
                    }
                }
            }
        } else {
            str = "oppo";
        }
        "master_manufacture:".concat(str);
        logDebug();
        return str;
    }

    /**
     * Returns "" when no decoder has been set or the asset could not be read. It returns null when
     * text was read but Decoder.a is false or decoding throws, and the decoded text otherwise.
     */
    public final String readDecodedAsset(Context context, String str) {
        if (decoder != null) {
            AssetLoader loader;
            synchronized(AssetLoader.class) {
                if(AssetLoader.instance == null) {
                    AssetLoader.instance = new AssetLoader();
                }
                loader = AssetLoader.instance;
            }
            loader.getClass();
            String content = "";
            try {
                InputStream input = context.getResources().getAssets().open(str);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // The asset is copied into memory in 1024-byte chunks; toString then decodes the
                // bytes with the platform default charset.
                byte[] buffer = new byte[0x0400];
                try {
                    while(true) {
                        int read = input.read(buffer);
                        if(read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    output.close();
                    input.close();
                }
                catch(IOException ignored) {
                }
                content = output.toString();
            }
            catch(Exception ignored) {
            }
            if(!TextUtils.isEmpty(content)) {
                try {
                    if(Decoder.a) {
                        return Decoder.dcs(content);
                    }
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
                return null;
            }
        }
        return "";
    }

    /**
     * Takes the first locale of the system configuration. The country is appended only for zh, pt,
     * in and bn, so zh-TW gives "zh_TW" while fr-FR gives "fr". If reading the system locale
     * throws, English is used, which yields "en".
     */
    public static String getSystemLanguage() {
        Locale locale;
        String language = "en";
        try {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        catch(Throwable th) {
            try {
                th.printStackTrace();
                locale = Locale.ENGLISH;
            }
            catch(Exception e) {
                return language;
            }
        }
        try {
            language = locale.getLanguage();
            if(TextUtils.equals("zh", locale.getLanguage()) || TextUtils.equals("pt", locale.getLanguage()) || TextUtils.equals("in", locale.getLanguage()) || TextUtils.equals("bn", locale.getLanguage())) {
                language = language + "_" + locale.getCountry();
            }
        }
        catch(Exception e) {
        }
        return language;
    }

    /**
     * True only when one of the two region flags is set and the language stored by
     * refreshPermissionStatus is exactly "en". requestPermission uses it to show a guide without a
     * URL or a network connection.
     */
    public final boolean isEnglishSpecial() {
        return (this.isLegacyRegion || this.isSpecialRegion) && TextUtils.equals("en", this.language);
    }

    public final void logDebug() {
        if(logger != null) {
            boolean z = StepUtils.widgetsFeatureFlag;
        }
    }

    /**
     * Stores the language, then decides whether to sync. A forced call, or a missing usage or
     * general config, starts a PermissionSyncTask whatever the network state; the network flag is
     * only passed along. Otherwise a sync needs a network connection and a last check time on a
     * different day. Days are compared as "yyyy-MM-dd" strings in the default time zone, so checks
     * at 23:59 and at 00:01 count as different days.
     */
    public final void refreshPermissionStatus(Context context, String str, boolean force, AppSettings hwAppClientSettings) {
        // Without a decoder no sync is started and only an error is logged.
        if(decoder == null) {
            android.util.Log.e("AutoStartPermission", "Please invoke setZoeDecode in advance and config customSecret = \"YOUR_CUSTOM_SECRET\" in DynamicEncryptExt");
            return;
        }
        boolean networkAvailable = AppUtils3.isNetworkConnected(context);
        logDebug();
        this.language = str;
        if(force || usageConfig == null || this.generalConfig == null) {
            // A plain new Thread does the work, so the caller returns at once and configs arrive
            // later through permissionState.
            new Thread(new PermissionSyncTask(this, context, hwAppClientSettings, networkAvailable, force, str)).start();
            return;
        }
        if(!networkAvailable) {
            logDebug();
            return;
        }
        long now = System.currentTimeMillis();
        // checked already today
        if(TextUtils.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), new SimpleDateFormat("yyyy-MM-dd").format(new Date(this.getLastCheckTime(context))))) {
            logDebug();
            return;
        }
        new Thread(new PermissionSyncTask(this, context, hwAppClientSettings, networkAvailable, force, str)).start();
    }

    /**
     * Unlike hasBatteryConfig, a guide URL alone does not count; an intent is required.
     */
    public final boolean hasAutoStartConfig() {
        return this.autoStartConfig != null && this.autoStartConfig.intent != null;
    }

    public final boolean hasBatteryConfig() {
        return this.batteryConfig != null && (this.batteryConfig.intent != null || !TextUtils.isEmpty(this.batteryConfig.guideUrl));
    }

    public final boolean hasProtectPermission() {
        return this.hasBatteryConfig() && this.batteryConfig.intentType == -1;
    }

    /**
     * A null context returns before any config or state is touched. The provider is the factory
     * when closeLabel is set; otherwise it is picked by manufacturer, and BaseIntentProvider is
     * the fallback when no case matches or isSupported is false. usageConfig is built here, the
     * other three configs come from the provider, and permissionState is then posted true.
     */
    public final void initPermissionConfigs(Context context, AppConfig productConfig) {
        BaseIntentProvider provider;
        if(context == null) {
            return;
        }
        if(!"关闭".equals(closeLabel) && !TextUtils.isEmpty(closeLabel)) {
            // The factory path does not call isSupported, so it is used on any device.
            provider = new BatteryOptimizeIntentFactory(productConfig, closeLabel);
        }
        else {
            this.logDebug();
            switch(this.manufacturer) {
                case "huawei": {
                    int emuiVersion = 0;
                    AutoStartPermissionHelper huaweiHelper = new AutoStartPermissionHelper(productConfig, 8);
                    // The version is the integer part before the first dot after the 10-character
                    // "EmotionUI_" prefix. For example, "EmotionUI_10.1.0" gives "10", which
                    // parses to 10. A missing prefix, an empty rest or a parse failure leaves the
                    // version at 0.
                    String emuiName = CloseableUtils.getSystemProperty("ro.build.version.emui");
                    int index = emuiName.indexOf("EmotionUI_");
                    if(index >= 0) {
                        int start = index + 10;
                        if(start < emuiName.length()) {
                            try {
                                emuiVersion = ((int)Float.parseFloat(emuiName.substring(start).split("\\.")[0]));
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    huaweiHelper.apiLevel = emuiVersion;
                    provider = huaweiHelper;
                    break;
                }
                case "lenovo": {
                    provider = new VendorChecker(productConfig, 1);
                    break;
                }
                case "motorola": {
                    provider = new VendorChecker(productConfig, 3);
                    break;
                }
                case "nokia": {
                    provider = new VendorChecker(productConfig, 4);
                    break;
                }
                case "oppo": {
                    // osVersion is always set to 0 here.
                    OppoChecker oppoChecker = new OppoChecker(productConfig, 8);
                    oppoChecker.osVersion = 0;
                    provider = oppoChecker;
                    break;
                }
                case "meizu": {
                    provider = new VendorChecker(productConfig, 2);
                    break;
                }
                case "sony": {
                    provider = new VendorChecker(productConfig, 6);
                    break;
                }
                case "vivo": {
                    provider = new VendorChecker(productConfig, 7);
                    break;
                }
                case "infinix": {
                    provider = new VendorChecker(productConfig, 0);
                    break;
                }
                case "samsung": {
                    provider = new VendorChecker(productConfig, 5);
                    break;
                }
                case "xiaomi": {
                    provider = new VendorChecker(productConfig, 8);
                    break;
                }
                case "zte": {
                    provider = new VendorChecker(productConfig, 9);
                    break;
                }
                default: {
                    provider = null;
                }
            }
            if(provider == null || !provider.isSupported(context)) {
                provider = new BaseIntentProvider(productConfig, 8);
            }
        }
        GuideInfo usageGuide = new GuideInfo(3);
        Intent usageIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        // The intent is kept only when some activity resolves it; the package data then points the
        // settings screen at this app's own entry.
        if(IntentUtils.isIntentAvailable(context, usageIntent)) {
            usageGuide.intent = usageIntent;
        }
        if(usageGuide.intent != null) {
            usageGuide.intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        this.usageConfig = usageGuide;
        this.generalConfig = provider.getGeneralGuide(context);
        this.batteryConfig = provider.getProtectGuide(context);
        this.autoStartConfig = provider.getAutoStartGuide(context);
        if(this.batteryConfig != null) {
            String.format("Protect, intentType:%d, tag:%s", this.batteryConfig.intentType, this.batteryConfig.tag);
            this.logDebug();
        }
        if(this.autoStartConfig != null) {
            String.format("AutoStart, intentType:%d, tag:%s", this.autoStartConfig.intentType, this.autoStartConfig.tag);
            this.logDebug();
        }
        // postValue works from any thread, so this call is valid even when configs are built off
        // the main thread.
        this.permissionState.postValue(true);
    }

    /**
     * Returns true when no battery config exists, since there is then nothing to request.
     * Otherwise it is true only if PowerManager reports this package as exempt; a missing service
     * or an exception counts as not exempt.
     */
    public final boolean isBatteryOptimizationIgnored(HostActivity activity) {
        if(this.hasBatteryConfig()) {
            try {
                PowerManager powerManager = (PowerManager)activity.getApplicationContext().getSystemService("power");
                if(powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getApplicationContext().getPackageName())) {
                    return true;
                }
            }
            catch(Exception ignored) {
            }
            return false;
        }
        return true;
    }

    /**
     * Fallback used when the config's own intent fails to start. For permissionType 2 it opens the
     * settings dashboard on huawei, or the general settings only if starting the dashboard throws,
     * and the app's permission detail page on vivo. For permissionType 3 it opens usage access
     * settings. Returns true only when an activity was started, so other types or makers give
     * false.
     */
    public static boolean openPermissionSettings(Activity activity, GuideInfo permissionIntent) {
        try {
            if(permissionIntent.permissionType == 2) {
                if(TextUtils.equals("huawei", AutoStartPermissionManager.getInstance().manufacturer)) {
                    try {
                        Intent dashboardIntent = new Intent();
                        dashboardIntent.setClassName("com.android.settings", "com.android.settings.Settings$AppAndNotificationDashboardActivity");
                        if(IntentUtils.isIntentAvailable(activity, dashboardIntent)) {
                            activity.startActivity(dashboardIntent);
                            return true;
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        Intent settingsIntent = new Intent("android.settings.SETTINGS");
                        if(IntentUtils.isIntentAvailable(activity, settingsIntent)) {
                            activity.startActivity(settingsIntent);
                            return true;
                        }
                    }
                }
                else if(TextUtils.equals("vivo", AutoStartPermissionManager.getInstance().manufacturer)) {
                    Intent vivoIntent = new Intent();
                    vivoIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                    vivoIntent.putExtra("packagename", activity.getApplication().getPackageName());
                    if(IntentUtils.isIntentAvailable(activity, vivoIntent)) {
                        activity.startActivity(vivoIntent);
                        return true;
                    }
                }
            }
            else if(permissionIntent.permissionType == 3) {
                Intent usageIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                // When the usage intent does not resolve, target is null and the second
                // availability check decides with that null.
                Intent target = IntentUtils.isIntentAvailable(activity, usageIntent) ? usageIntent : null;
                if(IntentUtils.isIntentAvailable(activity, target)) {
                    activity.startActivity(target);
                    return true;
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Chooses between the guide page and the config's own settings intent. For a config that is
     * not guide-only, isEnglishSpecial alone is enough when permissionType is 1 or 2 and a tag is
     * set. Otherwise a guide URL and a network connection are both needed. For example, type 1
     * with a tag and URL but no network, outside the special regions, goes straight to settings.
     */
    public final void requestPermission(HostActivity activity, GuideInfo permissionIntent) {
        int showGuide;
        if(permissionIntent == null) {
            return;
        }
        String.format("permissionType:%s, intentType:%d", permissionIntent.permissionType, permissionIntent.intentType);
        this.logDebug();
        TextUtils.isEmpty(permissionIntent.guideUrl);
        this.logDebug();
        int guideOnlyType = -2;
        if(permissionIntent.intentType != guideOnlyType) {
            int type = permissionIntent.permissionType;
            if((type == 1 || type == 2) && !TextUtils.isEmpty(permissionIntent.tag) && (!TextUtils.isEmpty(permissionIntent.guideUrl) || this.isEnglishSpecial()) && (TextUtils.isEmpty(permissionIntent.guideUrl) && (this.isEnglishSpecial()) || (AppUtils3.isNetworkConnected(activity) || this.isEnglishSpecial()))) {
                showGuide = 1;
            }
            else {
                showGuide = 0;
            }
        }
        else {
            // A guide-only config (intentType -2) shows the guide exactly when it has a URL.
            showGuide = TextUtils.isEmpty(permissionIntent.guideUrl) ? 0 : 1;
        }
        if(showGuide != 0) {
            // the guide page needs a working WebView
            try {
                CookieManager.getInstance();
            }
            catch(Exception ignored) {
                // A guide-only config has no settings intent to fall back on, so nothing is
                // opened.
                if(permissionIntent.intentType == guideOnlyType) {
                    return;
                }
                showGuide = 0;
            }
        }
        if(showGuide != 0) {
            permissionIntent.language = this.language;
            int guideState = AppGuideActivity.guideState;
            activity.startActivity(new Intent(activity, AppGuideActivity.class).putExtra("permissionIntent", permissionIntent));
            // protectState is true when the guide page was opened and false when the settings
            // intent path is taken.
            this.protectState.postValue(true);
            return;
        }
        // Records synchronously that the user was sent to settings for protection (type 1) or
        // auto-start (type 2); a failed write is only printed.
        if(permissionIntent.permissionType == 1) {
            PermissionPrefs prefs = PermissionPrefs.getInstance();
            try {
                SharedPreferences.Editor editor = prefs.getPreferences(activity).edit();
                editor.putBoolean("has_apply_protect_permission", true);
                editor.commit();
            }
            catch(Throwable th) {
                th.printStackTrace();
            }
        }
        else if(permissionIntent.permissionType == 2) {
            PermissionPrefs prefs = PermissionPrefs.getInstance();
            try {
                SharedPreferences.Editor editor = prefs.getPreferences(activity).edit();
                editor.putBoolean("has_apply_auto_permission", true);
                editor.commit();
            }
            catch(Throwable th) {
                th.printStackTrace();
            }
        }
        this.protectState.postValue(false);
        try {
            Intent intent = permissionIntent.intent;
            if(permissionIntent.intent != null) {
                TextUtils.equals("android.settings.SETTINGS", intent.getAction());
            }
            // A negative request code makes this behave like startActivity, so no result is
            // delivered. A null intent or a failed start falls through to openPermissionSettings.
            activity.startActivityForResult(permissionIntent.intent, -1);
        }
        catch(Exception e) {
            e.printStackTrace();
            AutoStartPermissionManager.openPermissionSettings(activity, permissionIntent);
        }
    }

    /**
     * null is distinct from both true and false and marks the protect and auto-start outcomes as
     * unknown again.
     */
    public final void reset() {
        this.protectState.postValue(null);
        this.autoStartState.postValue(null);
    }

    /**
     * The in-memory value is updated before persisting, so the same-day skip works in this process
     * even if the preference write fails.
     */
    public final void setLastCheckTime(Context context, long time) {
        this.lastCheckTime = time;
        PermissionPrefs prefs = PermissionPrefs.getInstance();
        prefs.getClass();
        try {
            SharedPreferences.Editor editor = prefs.getPreferences(context).edit();
            editor.putLong("last_check_time", time);
            editor.commit();
            return;
        }
        catch(Throwable th) {
            th.printStackTrace();
        }
    }
}
