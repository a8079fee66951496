/*
 * Decides whether the food-scan feature is offered, which region string applies and which screen a
 * food-scan entry point opens, and also holds small helpers for alarms, notifications, dark mode,
 * step sensors and maker-specific permission-guide intents. checkEligibility runs once per process
 * from camera presence, device language, a fallback country and a remote JSON list (or built-in
 * defaults), and holds its answer in cachedEligibility. isRegionAllowed requires that answer and
 * then resolves and caches a region and a country code. getRegionCode and navigateByStage read
 * these caches and fill them on demand.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.utils.EncryptedGlideModule;
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanUtils.UnlockStage;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;

public final class PermissionChecker {
    public static final String LOG_TAG;
    public static final String KEY_FLOW_SHOWN;
    public static final String KEY_NOTIFIED;
    public static final String KEY_GUIDE_SHOWN;
    public static final String KEY_PAID_FLAG;

    public static final String KEY_ELIGIBILITY_JSON;
    public static final String KEY_ELIGIBLE_FLAG;
    public static final String KEY_REGION;
    public static final String KEY_COUNTRY;
    public static final String KEY_CACHED_LIST;
    public static final PermissionChecker INSTANCE;

    /**
     * Built-in language list, used when the remote JSON has no language array or fails before one
     * is fully read; it is matched against the device language code exactly as returned.
     */
    public final static List DEFAULT_ALLOWED_LIST = CollectionUtils3.listOf(new String[]{
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "")
    });

    /**
     * Built-in country list for the same fallback cases; the fallback country is uppercased with
     * Locale.ROOT before lookup, so only uppercase entries can match.
     */
    public final static List DEFAULT_ALLOWED_UPPER_LIST = CollectionUtils3.listOf(new String[]{
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", ""),
            StringResolver.resolve("", "")
    });

    /**
     * Set by onScanEnabled on an enabled call and never cleared in this class; volatile makes the
     * write visible to other threads.
     */
    public static volatile boolean initialized;
    /**
     * Null until checkEligibility first runs, then its answer for the rest of the process, since
     * nothing in this class clears it.
     */
    public static Boolean cachedEligibility;
    /**
     * Once non-null, isRegionAllowed and getRegionCode answer from it without reading preferences
     * or remote config.
     */
    public static String cachedRegionCode;
    /**
     * Fetched once and kept; an empty remote answer is replaced by a fixed default before caching.
     */
    public static String cachedCountryCode;

    /**
     * Region test that navigateByStage uses to choose among the demo and the two purchase screens.
     * Returns false, with a log, unless checkEligibility and feature flag 90 both pass; the first
     * call that gets past that gate decides from stored and remote codes and fills both caches.
     */
    public static final boolean isRegionAllowed(Context context) {
        boolean eligibility = checkEligibility(context);
        boolean featureFlag90 = StepUtils.isFeatureEnabled(90, context);
        if (!eligibility || !featureFlag90) {
            Log.e(LOG_TAG, StringResolver.resolve("", ""));
            return false;
        }
        // With a cached region the answer depends only on whether it equals either of two accepted
        // values.
        if (cachedRegionCode != null) {
            if (TextUtils.equals(StringResolver.resolve("", ""), cachedRegionCode)
                    || TextUtils.equals(StringResolver.resolve("", ""), cachedRegionCode)) {
                return true;
            }
            return false;
        }
        // Read with a null value argument; the same call with a value, below, writes the key.
        String regionCode = StepUtils.stringSetting(context, KEY_REGION, null, "");
        String countryCode = cachedCountryCode;
        if (countryCode == null) {
            String fallbackCountry = StringResolver.resolve("", "");
            countryCode = ExploreUtils.getRemoteString(KEY_COUNTRY, fallbackCountry);
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = StringResolver.resolve("", "");
            }
            cachedCountryCode = countryCode;
        }

        // A stored region wins; otherwise the remote country value is stored as the region.
        if (TextUtils.isEmpty(regionCode)) {
            cachedRegionCode = countryCode;
            StepUtils.stringSetting(context, KEY_REGION, countryCode, "");
        } else {
            cachedRegionCode = regionCode;
        }
        // From here the tests use regionCode, the value read from storage, not the
        // cachedRegionCode just set.
        if (TextUtils.equals(StringResolver.resolve("", ""), regionCode)
                || TextUtils.equals(StringResolver.resolve("", ""), regionCode)) {
            return true;
        }
        // A stored region matching none of these three values defers to the remote country: one
        // value refuses, another allows, and anything else passes only if the cached region equals
        // a further value.
        if (!TextUtils.equals(StringResolver.resolve("", ""), regionCode)
                && !TextUtils.equals(StringResolver.resolve("", ""), regionCode)
                && !TextUtils.equals(StringResolver.resolve("", ""), regionCode)) {
            if (TextUtils.equals(StringResolver.resolve("", ""), countryCode)) {
                // Overwriting the cached region means later calls take the shortcut above and
                // compare the country, not the stored region.
                cachedRegionCode = countryCode;
                return false;
            }
            if (TextUtils.equals(StringResolver.resolve("", ""), countryCode)) {
                cachedRegionCode = countryCode;
                return true;
            }
            return TextUtils.equals(StringResolver.resolve("", ""), cachedRegionCode);
        }

        // Reached when the stored region equals one of the three values tested above.
        return false;
    }

    /**
     * Reads the list stored by checkEligibility; a blank value or malformed array gives an
     * immutable empty list, and a parse failure drops items already read instead of returning part
     * of the list.
     */
    public static List loadCachedList(Context context) {
        String cachedListJson = StepUtils.stringSetting(context, KEY_CACHED_LIST, null, "");
        if (!StringUtils.isBlank(cachedListJson)) {
            try {
                JSONArray array = new JSONArray(cachedListJson);
                ArrayList<String> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String item = array.getString(i);
                    items.add(item);
                }
                return items;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return java.util.Collections.emptyList();
    }

    /**
     * Maps the cached region to a fixed string. With nothing cached it calls isRegionAllowed only
     * to fill cachedRegionCode; that call returns before caching when eligibility or flag 90
     * fails, leaving null and the default below.
     */
    public static final String getRegionCode() {
        if (cachedRegionCode == null) {
            Context ctx = MyApp.appContext;
            if (ctx != null) {
                isRegionAllowed(ctx);
            }
        }
        String regionCode = cachedRegionCode;
        if (regionCode == null) {
            return StringResolver.resolve("", "");
        }
        // Each hash case still confirms with equals, so a colliding string takes that case's
        // mismatch return. Matches in the 1444, 48 and 50 cases reach the final return; 49 and 51
        // return their own values.
        int hashCode = regionCode.hashCode();
        if (hashCode != 1444) {
            switch (hashCode) {
                case 48:
                    if (!regionCode.equals(StringResolver.resolve("", ""))) {
                        return StringResolver.resolve("", "");
                    }
                    break;
                case 49:
                    if (!regionCode.equals(StringResolver.resolve("", ""))) {
                        return StringResolver.resolve("", "");
                    }
                    return StringResolver.resolve("", "");
                case 50:
                    if (!regionCode.equals(StringResolver.resolve("", ""))) {
                        return StringResolver.resolve("", "");
                    }
                    break;
                case 51:
                    if (!regionCode.equals(StringResolver.resolve("", ""))) {
                        return StringResolver.resolve("", "");
                    }
                    return StringResolver.resolve("", "");
                default:
                    return StringResolver.resolve("", "");
            }
        } else if (!regionCode.equals(StringResolver.resolve("", ""))) {
            return StringResolver.resolve("", "");
        }

        return StringResolver.resolve("", "");
    }

    /**
     * Does nothing when the context or view is null; the no-data drawable is both placeholder and
     * error image on both paths.
     */
    public static void loadScanImage(Context imageContext, String imagePath, ImageView imageView, boolean isEncrypted) {
        if (imageContext != null && imageView != null) {
            if (isEncrypted) {
                EncryptedGlideModule.loadEncrypted(imageView, imagePath, R.drawable.vec_food_scan_no_data, R.drawable.vec_food_scan_no_data);
            } else {
                // A 0.2 size multiplier loads a 500-pixel target at about 100 pixels; with the
                // disk cache off, each load reads the file again.
                com.bumptech.glide.Glide.with(imageContext).load(new File(imagePath)).sizeMultiplier(0.2F).centerCrop()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.vec_food_scan_no_data)
                        .error(R.drawable.vec_food_scan_no_data).into(imageView);
            }
        }
    }

    /**
     * Decides once per process and caches the answer; a device without a camera caches false with
     * no other check. It also refreshes the stored language list that later runs use for users
     * already marked eligible.
     */
    public static final boolean checkEligibility(Context context) {
        if (cachedEligibility == null) {
            boolean before;
            if (StepUtils.hasCamera(context)) {
                String locale = LocaleHelper.getLanguageCode(context);
                boolean cachedEligible = StepUtils.boolPref(context, null, KEY_ELIGIBLE_FLAG, false);
                String fallbackCountry = CountryCodeResolver.getFallbackCountryCode(context);
                String eligibilityJson = ExploreUtils.getRemoteString(KEY_ELIGIBILITY_JSON, "");
                List allowedLanguages = null;
                List allowedCountries = null;
                // Each array is assigned only after its loop finishes, so an exception keeps a
                // completed language list and leaves any unfinished list null for the defaults
                // below.
                if (!StringUtils.isBlank(eligibilityJson)) {
                    try {
                        JSONObject json = new JSONObject(eligibilityJson);
                        if (json.has(StringResolver.resolve("", ""))) {
                            JSONArray langArray = json.getJSONArray(StringResolver.resolve("", ""));
                            ArrayList<String> langList = new ArrayList<>();
                            int langCount = langArray.length();
                            for (int i = 0; i < langCount; i++) {
                                String langItem = langArray.getString(i);
                                langList.add(langItem);
                            }
                            allowedLanguages = langList;
                        }
                        if (json.has(StringResolver.resolve("", ""))) {
                            JSONArray countryArray = json.getJSONArray(StringResolver.resolve("", ""));
                            ArrayList<String> countryList = new ArrayList<>();
                            int countryCount = countryArray.length();
                            for (int i = 0; i < countryCount; i++) {
                                String countryItem = countryArray.getString(i);
                                // Locale.ROOT avoids locale-specific case rules and matches the
                                // uppercased fallback country below.
                                String upperCountry = countryItem.toUpperCase(Locale.ROOT);
                                countryList.add(upperCountry);
                            }
                            allowedCountries = countryList;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (allowedLanguages == null) {
                    allowedLanguages = DEFAULT_ALLOWED_LIST;
                }
                if (allowedCountries == null) {
                    allowedCountries = DEFAULT_ALLOWED_UPPER_LIST;
                }

                // Merge the allowed languages into the cached list and store the non-blank, distinct result.
                Set allowedSet = CollectionUtils.toMutableSet(loadCachedList(context));
                allowedSet.addAll(allowedLanguages);
                Iterable mergedLanguages = CollectionUtils.toList(allowedSet);

                try {
                    // A failure in this block only skips saving the list; the eligibility decision
                    // below still runs.
                    ArrayList<Object> filtered = new ArrayList<>();
                    for (Object item : (Iterable<?>) mergedLanguages) {
                        Object element = item;
                        // Blank entries are dropped; entries stored on earlier runs are kept, so
                        // the stored list only grows.
                        if (!StringUtils.isBlank((String) element)) {
                            filtered.add(element);
                        }
                    }

                    Set uniqueSet = CollectionUtils.toMutableSet(filtered);
                    Iterable uniqueList = CollectionUtils.toList(uniqueSet);
                    JSONArray outputArray = new JSONArray();
                    for (String item : (Iterable<String>) uniqueList) {
                        outputArray.put(item);
                    }

                    StepUtils.stringSetting(context, KEY_CACHED_LIST, outputArray.toString(), "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                boolean eligibility;
                // Users marked eligible before are tested by language alone against the stored
                // merged list, with no country check.
                if (cachedEligible) {
                    eligibility = loadCachedList(context).contains(locale);
                } else {
                    // Others need both tests: a language in allowedLanguages with a country
                    // missing from allowedCountries gives false and stores no flag, so the next
                    // run tests both again.
                    boolean languageEligible = allowedLanguages.contains(locale);
                    String countryUpper = fallbackCountry.toUpperCase(Locale.ROOT);
                    boolean countryEligible = allowedCountries.contains(countryUpper);
                    if (languageEligible && countryEligible) {
                        eligibility = true;
                    } else {
                        eligibility = false;
                    }
                    if (eligibility) {
                        StepUtils.boolPref(context, true, KEY_ELIGIBLE_FLAG, false);
                    }
                }

                // FlagHelper.isEnabled is shared; when false, the int setting is read, compared
                // with 1 and written back, so a true value sticks for the process.
                before = FlagHelper.isEnabled;
                if (!before) {
                    before = 1 == StepUtils.intSetting(-1, context, null, StringResolver.resolve("", ""));
                    FlagHelper.isEnabled = before;
                }

                // Eligible with the flag off gives true; eligible with the flag on gives false
                // unless KEY_FLOW_SHOWN is stored, which makes the answer true either way.
                int shouldShowInt = (eligibility && !before) ? 1 : 0;
                boolean shown = StepUtils.boolPref(context, null, KEY_FLOW_SHOWN, false);
                cachedEligibility = shouldShowInt != 0 || shown;
            } else {
                cachedEligibility = Boolean.FALSE;
            }
        }

        Boolean eligibility = cachedEligibility;
        if (eligibility != null) {
            return eligibility;
        }
        return false;
    }

    /**
     * Enters at the first stage so every check in navigateByStage is tried in order.
     */
    public static final void startFoodScanFlow(HostActivity activity) {
        navigateByStage(activity, UnlockStage.GUIDE);
    }

    /**
     * Opens the first screen whose condition holds: guide, plan, IAP demo, scan, then one of two
     * purchase screens. Enum compareTo follows declaration order, so a stage declared later skips
     * the checks tied to earlier stages.
     */
    public static final void navigateByStage(Activity activity, UnlockStage unlockStage) {
        if (unlockStage.compareTo(UnlockStage.GUIDE) <= 0
                && !StepUtils.boolPref(activity, null, KEY_GUIDE_SHOWN, false)) {
            // The guide opens whenever KEY_GUIDE_SHOWN reads false; this method does not set it.
            Intent guideIntent = new Intent(activity, FoodScanGuideActivity.class);
            StepUtils.startActivitySafe(activity, guideIntent);
            String model = Build.MODEL;
            model.equals(StringResolver.resolve("", ""));

        } else if (unlockStage.compareTo(UnlockStage.PLAN) <= 0
                && FoodScanPlanUtils.isPlanAvailable(activity)
                && StepUtils.getLong(activity, FoodScanPlanPrefs.KEY_PLAN_DAY, 0L) != ActivityHelper.currentDay()
                && !StepUtils.getBoolean(activity, FoodScanPlanPrefs.KEY_PLAN_FLAG, false)) {
            // A stored plan index of 0 or more opens the prepare screen; a missing index, read as
            // -1, opens the plan guide.
            int phase = StepUtils.getInt(-1, activity, FoodScanPlanPrefs.KEY_PLAN_INDEX);
            if (phase >= 0) {
                Intent prepareIntent = new Intent(activity, FoodScanPlanPrepareActivity.class);
                prepareIntent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                StepUtils.startActivitySafe(activity, prepareIntent);
            } else {
                PercentFormatter.openPlanGuide(activity, StringResolver.resolve("", ""));
            }

        } else if (unlockStage.compareTo(UnlockStage.IAP_DEMO) <= 0
                && isRegionAllowed(activity) && !StepUtils.boolPref(activity, null, KEY_PAID_FLAG, false)) {
            // isRegionAllowed may run again below; after its first full run it answers from
            // cachedRegionCode.
            Intent demoIntent = new Intent(activity, FoodScanIapDemoGuideActivity.class);
            StepUtils.startActivitySafe(activity, demoIntent);

        } else if (StepUtils.isRemoveAdsSubscribed(activity)) {
            Intent scanIntent = new Intent(activity, CameraScanActivity.class);
            StepUtils.startActivitySafe(activity, scanIntent);

        } else if (isRegionAllowed(activity)) {
            // The region decides which of two purchase screens opens for users without a
            // subscription.
            IapLauncher.startFoodScanIap(activity);

        } else {
            AdapterHub.startFoodScanIap(FoodScanIapActivity.Companion, activity);
        }
    }

    /**
     * Makes checkEligibility true on a device with a camera, but only when it next computes; its
     * cached answer is not refreshed.
     */
    public static final void markFlowShown(HostActivity activity) {
        StepUtils.boolPref(activity, true, KEY_FLOW_SHOWN, false);
    }

    /**
     * A false argument does nothing. A true one sets initialized even with a null context; while
     * KEY_NOTIFIED is unset, a call with a context stores it, reports event 6 and marks the
     * food-scan item pending.
     */
    public static final void onScanEnabled(Context context, boolean enabled) {
        if (!enabled) {
            return;
        }
        initialized = true;
        if (context == null) {
            return;
        }
        if (!StepUtils.boolPref(context, null, KEY_NOTIFIED, false)) {
            StepUtils.boolPref(context, true, KEY_NOTIFIED, false);
            Analytics2.report(6, context);
            stepcounter.pedometer.stepstracker.utils.TrackCoreEvents.markPending(ItemCatalog.foodScanItem);
        }
    }

    static {
        // Static initialisers run in textual order, so the default lists above are built before
        // these keys, and INSTANCE is created last.
        StringResolver.resolve("", "");
        LOG_TAG = StringResolver.resolve("", "");
        KEY_FLOW_SHOWN = StringResolver.resolve("", "");
        KEY_NOTIFIED = StringResolver.resolve("", "");
        KEY_GUIDE_SHOWN = StringResolver.resolve("", "");
        KEY_ELIGIBILITY_JSON = StringResolver.resolve("", "");
        KEY_ELIGIBLE_FLAG = StringResolver.resolve("", "");
        KEY_REGION = StringResolver.resolve("", "");
        KEY_COUNTRY = StringResolver.resolve("", "");
        KEY_CACHED_LIST = StringResolver.resolve("", "");
        KEY_PAID_FLAG = StringResolver.resolve("", "");
        INSTANCE = new PermissionChecker();
    }

    // exact alarms: always before Android 12, then only with the user's permission
    public static boolean canUseExactAlarm(android.content.Context context) {
        if (android.os.Build.VERSION.SDK_INT < 31) return true;
        android.app.AlarmManager manager = (android.app.AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE);
        // A missing AlarmManager gives false rather than an exception.
        return manager != null && manager.canScheduleExactAlarms();
    }

    // the app may post notifications (the reminders check it before showing one)
    public static boolean isGranted(android.content.Context context) {
        return NotifyPermission.isGranted(context);
    }

    /** The system shows its dark theme. */
    public static boolean isDarkMode(android.content.Context context) {
        // Only the night bits are kept, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give
        // false.
        int mode = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The permission-guide lists of a server answer:
     * {"code":200, "data":{"<maker>":{"guide_url":"...", "intents":[{"code":1, "action":"...",
     * "package":"...", "class":"...", "fallback":{...}}]}}}. The entry of this device's maker is used.
     */
    public static AppConfig parseAppConfig(android.content.Context context, String json) {
        // A fresh AppConfig is returned even for empty or malformed input; a JSONException keeps
        // whatever was set before it, such as code.
        AppConfig config = new AppConfig();
        if (android.text.TextUtils.isEmpty(json)) {
            return config;
        }
        try {
            org.json.JSONObject root = new org.json.JSONObject(json);
            config.code = root.optInt("code");
            org.json.JSONObject data = root.optJSONObject("data");
            if (data != null) {
                // Keys are compared with the detected maker, ignoring case, and only the first
                // match is used; with no match the config keeps only code and its defaults.
                String maker = AutoStartPermissionManager.getInstance().detectManufacturer();
                java.util.Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key.equalsIgnoreCase(maker)) {
                        fillAppConfig(context, config, data.getJSONObject(key));
                        break;
                    }
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    /** Adds a maker's guide screens (and the guide page's address) to the lists. */
    public static void fillAppConfig(android.content.Context context, AppConfig config, org.json.JSONObject entry) {
        // A missing guide_url keeps the current value.
        config.guideUrl = entry.optString("guide_url", config.guideUrl);
        org.json.JSONArray intents = entry.optJSONArray("intents");
        if (intents == null) {
            return;
        }
        for (int i = 0; i < intents.length(); i++) {
            org.json.JSONObject item = intents.optJSONObject(i);
            // Non-object entries are skipped; an entry without code is stored under 0.
            if (item == null) {
                continue;
            }
            int code = item.optInt("code");
            android.content.Intent intent = intentOf(item);
            if (intent != null) {
                config.intentMap.put(code, intent);
            }
            // The fallback is stored even when the main intent could not be built.
            org.json.JSONObject fallback = item.optJSONObject("fallback");
            android.content.Intent fallbackIntent = fallback != null ? intentOf(fallback) : null;
            if (fallbackIntent != null) {
                config.fallbackIntentMap.put(code, fallbackIntent);
            }
        }
    }

    /**
     * Needs an action or both package and class. Example: only a package gives null; an action
     * plus a package gives an action-only intent, as a package without a class is ignored.
     */
    private static android.content.Intent intentOf(org.json.JSONObject item) {
        String action = item.optString("action", "");
        String pkg = item.optString("package", "");
        String cls = item.optString("class", "");
        if (action.isEmpty() && (pkg.isEmpty() || cls.isEmpty())) {
            return null;
        }
        android.content.Intent intent = action.isEmpty() ? new android.content.Intent() : new android.content.Intent(action);
        if (!pkg.isEmpty() && !cls.isEmpty()) {
            intent.setClassName(pkg, cls);
        }
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Notifications are drawn in the plain light style (before Android 7 there is no decorated custom style). */
    public static boolean usePlainStyle() {
        return android.os.Build.VERSION.SDK_INT < 24;
    }

    /** The step sensors may be read (StepTracker): before Android 10 always, then once activity recognition is granted. */
    public static boolean hasPermission(android.content.Context context) {
        return android.os.Build.VERSION.SDK_INT < 29 || context.checkSelfPermission(
                "android.permission.ACTIVITY_RECOGNITION") == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
