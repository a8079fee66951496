/*
 * Keeps the app's settings and the today screen's card layout in step, working through StepUtils
 * settings read and written under decoded keys, with several results held in static FlagHelper
 * fields after their first call. loadTodayCardConfig parses the stored JSON with fromJsonString
 * and patches it with addDefaultCards. If nothing is stored or parsing throws, buildDefaultConfig
 * picks a group name from stored settings, permission, language and country. It then builds the
 * card list from remote JSON or CardDefaults, so saveConfig rewrites storage only when the JSON
 * text changes. Cached getters do not reread later setting changes within the process.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;

import com.google.android.gms.internal.consent_sdk.zzqp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.KSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;

/**
 * The app's settings helpers under this name: the back-welcome screen, the stored test-group flags and codes,
 * and the today screen's card order (TodayCardConfig as JSON in the user store).
 * The library code R8 had merged into the same class is in ConfigAdapterLibraryParts.
 */
public class ConfigAdapter {

    public final int kind;

    public ConfigAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Starts BackWelcomeActivity with a boolean extra set to true and the caller's class name.
     * Unlike openBackWelcome, it checks no timeout and lets any exception from startActivity
     * propagate.
     */
    public static void launchBackWelcomeWithExtra(Context context) {
        Intent intent = new Intent(context, BackWelcomeActivity.class);
        intent.putExtra(StringResolver.decode("", ""), true);
        // getSimpleName gives the runtime class of the context, so a caller of type MainActivity
        // passes "MainActivity".
        intent.putExtra(StringResolver.decode("", ""), context.getClass().getSimpleName());
        context.startActivity(intent);
    }

    /**
     * Returns false without launching when MainAdManager.getWelcomeTimeout gives 0 for this
     * activity. Otherwise it launches and returns true, or returns false if startActivity throws;
     * the exception is printed, not rethrown.
     */
    public static boolean openBackWelcome(Activity activity) {
        if (splash.MainAdManager.getWelcomeTimeout(activity) == 0L) {
            return false;
        }
        try {
            Intent intent = new Intent(activity, BackWelcomeActivity.class);
            intent.putExtra(StringResolver.decode("", ""), activity.getClass().getSimpleName());
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores true as 1 and false as 0. resolveFlag calls this to persist the answer it got from
     * remote config.
     */
    public static void setStoredFlag(Context context, boolean enabled) {
        String key = StringResolver.decode("", "");
        StepUtils.intSetting(-1, context, enabled ? 1 : 0, key);
    }

    /**
     * Writes 1 only when the value read is not already 1, so repeat calls after the first make no
     * write. resolveStoredCode calls it each time its code differs from a decoded value.
     */
    public static void ensureFlagSet(Context context) {
        int flag = StepUtils.intSetting(0, context, null, StringResolver.decode("", ""));
        if (1 != flag) {
            String key = StringResolver.decode("", "");
            StepUtils.intSetting(0, context, 1, key);
        }
    }

    public static void setStoredValueOne(int value, Context context) {
        String key = StringResolver.decode("", "");
        StepUtils.intSetting(-1, context, value, key);
    }

    /**
     * Same as setStoredValueOne but passes -2 as the first argument; resolveStoredCode calls it
     * with 1.
     */
    public static void setStoredValueTwo(int value, Context context) {
        String key = StringResolver.decode("", "");
        StepUtils.intSetting(-2, context, value, key);
    }

    /**
     * Only an exact stored 1 counts; 0, -1 or any other value gives false.
     */
    public static boolean isStoredFlagSet(Context context) {
        int flag = StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        return 1 == flag;
    }

    // Reports how long the welcome screen was shown, rounded up to 3-second steps.
    public static void trackBackWelcome(Context context) {
        // The static shownTracked guard is set before anything else, so the events are sent at
        // most once until other code clears it, even when the early return below fires.
        if (!BackWelcomeActivity.shownTracked) {
            BackWelcomeActivity.shownTracked = true;
            long elapsed = System.currentTimeMillis() - BackWelcomeActivity.showStartTime;
            if (BackWelcomeActivity.maxShowTime != 0) {
                // Caps the time just under maxShowTime so a show that ran to its limit lands in
                // the last bucket. With maxShowTime 9000 and 12000 ms elapsed, elapsed becomes
                // 8999 and the bucket is 9.
                elapsed = Math.min(elapsed, BackWelcomeActivity.maxShowTime - 1);
            }
            // A negative span, from a start time later than now, logs nothing; the guard is
            // already set, so no later call retries.
            if (elapsed < 0) {
                return;
            }
            // Integer division puts the boundary in the next step: 0 to 2999 ms gives 3, exactly
            // 3000 ms gives 6, and 7500 ms gives 9.
            long bucket = ((elapsed / 3000) + 1) * 3;
            // The bucket number is sent as text built from a StringBuilder, beside a second, fixed
            // event on the next line.
            CommonUtils4.logEventWithSuffix(context, StringResolver.decode("", ""), StringResolver.decode("", ""), CommonUtils3.appendAndGet("", "", new StringBuilder().append(bucket)));
            CloseableUtils.logAnalyticsEvent(context, StringResolver.decode("", ""), StringResolver.decode("", ""));
        }
    }

    /**
     * Patches a parsed config in place so cards added to the app later reach users who already
     * have a saved layout. Cards 4 and 5 are appended enabled, card 6 depends on FoodScanUnlocker
     * and card 7 on FeatureGate. The config is saved only if some step changed it.
     */
    public static void addDefaultCards(Context context, TodayCardConfig todayCardConfig) {
        boolean updateConfig;

        // An empty list, or a null or empty status map, leaves the config untouched and unsaved.
        if (!todayCardConfig.getConfigList().isEmpty() && todayCardConfig.getStatusMap() != null && !todayCardConfig.getStatusMap().isEmpty()) {
            Integer cardId2 = 4;
            updateConfig = false;

            if (!todayCardConfig.getConfigList().contains(cardId2)) {

                todayCardConfig.getConfigList().add(cardId2);

                updateConfig = true;
            }

            if (!todayCardConfig.getStatusMap().containsKey(cardId2)) {
                todayCardConfig.getStatusMap().put(cardId2, true);

                updateConfig = true;
            }

            Integer cardId3 = 5;

            if (!todayCardConfig.getConfigList().contains(cardId3)) {

                todayCardConfig.getConfigList().add(cardId3);

                updateConfig = true;
            }

            if (!todayCardConfig.getStatusMap().containsKey(cardId3)) {
                todayCardConfig.getStatusMap().put(cardId3, true);

                updateConfig = true;
            }

            Integer cardId4 = 6;

            // Card 6 joins the list only when eligible. An ineligible user instead gets the entry
            // 6 to false from the next check, and on a later load, once eligible, the card is
            // added and set to true.
            if (!todayCardConfig.getConfigList().contains(cardId4) && FoodScanUnlocker.checkEligibility(context)) {

                todayCardConfig.getConfigList().add(cardId4);
                todayCardConfig.getStatusMap().put(cardId4, true);

                updateConfig = true;
            }

            if (!todayCardConfig.getStatusMap().containsKey(cardId4)) {
                // Eligibility is evaluated a second time here. It fills the status only when no
                // entry exists, so an existing false stays false.
                todayCardConfig.getStatusMap().put(cardId4, FoodScanUnlocker.checkEligibility(context));

                updateConfig = true;
            }

            Integer cardId5 = 7;

            // Card 7 is inserted, not appended, at the place findNextCardIndex picks. For [1,2,3]
            // with card 1 enabled it lands at index 1, giving [1,7,2,3]. When the sensor gate is
            // false, no status entry is written for 7.
            if (!todayCardConfig.getConfigList().contains(cardId5) && FeatureGate.resolveSensorGroup(context)) {

                todayCardConfig.getConfigList().add(findNextCardIndex(todayCardConfig), cardId5);

                todayCardConfig.getStatusMap().put(cardId5, true);

                updateConfig = true;
            }

            if (updateConfig) {
                // Passing false selects the user store, the same store that loadTodayCardConfig
                // reads the stored config from.
                saveConfig(context, todayCardConfig, false);
            }
        }
    }

    // Returns the position right after card 1 when card 1 is the first enabled card, else 0.
    public static int findNextCardIndex(TodayCardConfig todayCardConfig) {

        Integer cardId;

        // Walks the list in display order and stops at the first id whose status is exactly
        // Boolean.TRUE; ids with no entry or a false entry are skipped.
        Iterator it = todayCardConfig.getConfigList().iterator();

        while (true) {

            if (!it.hasNext()) {
                cardId = null;
                break;
            }

            cardId = (Integer) it.next();

            if (Boolean.TRUE.equals(todayCardConfig.getStatusMap().get(Integer.valueOf(cardId.intValue())))) {
                break;
            }
        }

        Integer firstEnabledCardId = cardId;

        // With list [2,1,3] and statuses 2 to false and 1 to true, the first enabled card is 1 at
        // index 1, so the result is 2. If no card is enabled, or the first enabled card is not 1,
        // new cards go to the front.
        if (firstEnabledCardId != null && firstEnabledCardId.intValue() == 1) {
            return todayCardConfig.getConfigList().indexOf(1) + 1;
        } else {
            return 0;
        }
    }

    /**
     * Nothing stored, null or empty, goes straight to buildDefaultConfig, which also saves what it
     * builds.
     */
    public static TodayCardConfig loadTodayCardConfig(Context context) {
        String stored = StepUtils.getStringPref(context, StringResolver.decode("", ""));
        if (TextUtils.isEmpty(stored)) {
            return buildDefaultConfig(context);
        }

        // When the read returns -1, 0 is written under that key, so later reads get 0 rather than
        // -1.
        if (StepUtils.intSetting(-1, context, null, StringResolver.decode("", "")) == -1) {
            String key = StringResolver.decode("", "");
            StepUtils.intSetting(-1, context, 0, key);
        }
        TodayCardConfig config;
        // Any exception goes to the fallback: missing arrays, bad JSON, a non-numeric status key,
        // or an error inside addDefaultCards. The rebuilt config is then saved over the stored
        // text.
        try {
            config = fromJsonString(stored);
            addDefaultCards(context, config);
        } catch (Exception e) {
            config = buildDefaultConfig(context);
        }
        return config;
    }

    /**
     * Decides the user's card group and builds the matching layout. A stored mode of 0 or 1 reuses
     * earlier choices. Any other value, such as -1 on first run, runs a one-time setup that writes
     * those choices. The result gets its status entries and is saved before it is returned.
     */
    public static TodayCardConfig buildDefaultConfig(Context context) {
        boolean cardConfigResolved = true;
        int mode = StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        // The label lets a language and country match leave the setup early with
        // cardConfigResolved still true, so the next step reads the stored name as it does for
        // mode 1.
        resolve:
        if (mode == 0) {
            cardConfigResolved = false;
        } else if (mode != 1) {
            boolean hasPermission = platform.PermissionChecker.hasActivityPermission(context);
            String langCode = LocaleHelper.getLanguageCode(context);
            // Needs all three: a non-null language code equal to one of two decoded codes, the
            // activity permission, and a stored country code ending, case-insensitively, in one of
            // two decoded suffixes.
            if (langCode != null && hasPermission && (langCode.equals(StringResolver.decode("", "")) || langCode.equals(StringResolver.decode("", "")))) {
                String countryCode = CountryCodeResolver.getStoredCountryCode();
                if (kotlin.text.StringsKt.endsWith(countryCode, StringResolver.decode("", ""), true) || kotlin.text.StringsKt.endsWith(countryCode, StringResolver.decode("", ""), true)) {
                    StepUtils.intSetting(-1, context, 1, StringResolver.decode("", ""));
                    StepUtils.intSetting(-1, context, 0, StringResolver.decode("", ""));
                    break resolve;
                }
            }
            // Without the language and country match, permission alone decides the value written.
            // Only the permitted path resolves the stored code and sends the three tracking events
            // tagged with getCachedString.
            if (hasPermission) {
                StepUtils.intSetting(-1, context, 1, StringResolver.decode("", ""));
                resolveStoredCode(context);
                String cachedString = getCachedString(context);
                CommonUtils4.logEventWithSuffix(context, StringResolver.decode("", ""), StringResolver.decode("", ""), cachedString);
                CommonUtils4.trackDailyActiveUser(context, StringResolver.decode("", ""), StringResolver.decode("", ""), cachedString, StringResolver.decode("", ""));
                CommonUtils4.trackUniqueVisit(context, StringResolver.decode("", ""), StringResolver.decode("", ""), cachedString, StringResolver.decode("", ""));
                CodecUtils.trackSessionMilestones(context);
            } else {
                StepUtils.intSetting(-1, context, 0, StringResolver.decode("", ""));
            }
            // Runs in both permission branches; both end with cardConfigResolved false, so the
            // name is chosen by the feature-72 branches below.
            StepUtils.intSetting(-1, context, 0, StringResolver.decode("", ""));
            cardConfigResolved = false;
        }

        String name;
        // A non-blank stored name also sets FlagHelper.isEnabled from its prefix and persists that
        // as 1 or 0. This is one of the places that changes what getFlagString and isFlagCached
        // return.
        if (cardConfigResolved) {
            name = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
            if (!StringUtils.isBlank(name)) {
                FlagHelper.isEnabled = kotlin.text.StringsKt.startsWith(name, StringResolver.decode("", ""), false);
                String key = StringResolver.decode("", "");
                StepUtils.intSetting(-1, context, FlagHelper.isEnabled ? 1 : 0, key);
            } else {
                saveString(context, StringResolver.decode("", ""));
                String value = StringResolver.decode("", "");
                StepUtils.stringSetting(context, StringResolver.decode("", ""), value, "");
                StepUtils.intSetting(-1, context, 0, StringResolver.decode("", ""));
                name = StringResolver.decode("", "");
            }
        } else if (!StepUtils.isFeatureEnabled(72, context)) {
            saveString(context, StringResolver.decode("", ""));
            name = StringResolver.decode("", "");
        } else {
            // When feature 72 is on, a non-blank stored name is used as is. A blank one is
            // replaced by decoded defaults and a visit event is sent.
            name = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
            if (StringUtils.isBlank(name)) {
                saveString(context, StringResolver.decode("", ""));
                String value = StringResolver.decode("", "");
                StepUtils.stringSetting(context, StringResolver.decode("", ""), value, "");
                CommonUtils4.trackUniqueVisit(context, StringResolver.decode("", ""), StringResolver.decode("", ""), StringResolver.decode("", ""), StringResolver.decode("", ""));
                name = StringResolver.decode("", "");
            }
        }

        TodayCardConfig config;

        load:
        {
            if (name.equals(StringResolver.decode("", ""))) {
                config = CardDefaults.loadDefault(context);
            } else {
                // The remote string is expected to be a JSON object mapping each group name to an
                // array of card ids.
                String configStr = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");

                if (!StringUtils.isBlank(configStr)) {
                    try {
                        JSONObject json = new JSONObject(configStr);
                        JSONArray jsonArray = json.optJSONArray(name);

                        if (jsonArray != null) {
                            config = new TodayCardConfig();

                            int length = jsonArray.length();

                            for (int i = 0; i < length; i++) {

                                int i2 = jsonArray.getInt(i);

                                // Only ids 1 to 7 are kept. Id 7 is always dropped here because
                                // the sensor gate adds it below, and id 6 is kept only when
                                // eligible. With [1,6,2,7,9,3] and no eligibility the list is
                                // [1,2,3]. Duplicate ids are kept.
                                if (1 <= i2 && i2 < 8) {
                                    if (i2 != 6) {
                                        if (i2 != 7) {
                                            config.getConfigList().add(Integer.valueOf(i2));
                                        }
                                    } else if (FoodScanUnlocker.checkEligibility(context)) {
                                        config.getConfigList().add(Integer.valueOf(i2));
                                    }
                                }

                            }

                            // Any array present under the name skips the fallback, so an array
                            // with no valid ids yields an empty card list.
                            break load;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reached when the remote string is blank, has no array for the name, or throws
                // JSONException, for example on a non-numeric element. Ids read before the error
                // are discarded and CardDefaults is used.
                saveString(context, StringResolver.decode("", ""));
                config = CardDefaults.loadDefault(context);
            }
        }

        // Card 1 is set enabled even when it is not in the list. Other cards get a true entry only
        // when the list holds them; absent cards get no entry.
        config.getStatusMap().put(1, true);

        if (config.getConfigList().contains(Integer.valueOf(4))) {
            config.getStatusMap().put(4, true);
        }

        if (config.getConfigList().contains(5)) {
            config.getStatusMap().put(5, true);
        }

        if (config.getConfigList().contains(2)) {
            config.getStatusMap().put(2, true);
        }

        if (config.getConfigList().contains(3)) {
            config.getStatusMap().put(3, true);
        }

        if (config.getConfigList().contains(6)) {
            config.getStatusMap().put(6, true);
        }

        // Card 7 follows the same rule as in addDefaultCards, so a new user and a patched config
        // place it the same way.
        if (!config.getConfigList().contains(7) && FeatureGate.resolveSensorGroup(context)) {
            config.getConfigList().add(findNextCardIndex(config), 7);
            config.getStatusMap().put(7, true);
        }

        // Saving makes the next loadTodayCardConfig parse instead of rebuilding. If serialization
        // fails, saveConfig stores an empty string and the next load rebuilds again.
        saveConfig(context, config, false);
        return config;
    }

    public static void saveString(Context context, String code) {
        StepUtils.stringSetting(context, StringResolver.decode("", ""), code, "");
    }

    /**
     * isHealthMode picks StepUtils.getStore over the user store; every call in this class passes
     * false. A serialization error is sent to CrashReporter and treated as empty text. The text is
     * written with commit only when it differs from what is stored, read with "" as the default.
     */
    public static void saveConfig(Context context, TodayCardConfig todayCardConfig, boolean isHealthMode) {

        String configJson;

        try {
            configJson = toJsonString(todayCardConfig);
        } catch (Exception e) {
            e.printStackTrace();

            CrashReporter.getInstance().report(context, e);

            configJson = "";
        }

        BaseDataStore iPreferenceProvider = isHealthMode ? StepUtils.getStore(context) : StepUtils.getUserStore(context);
        boolean isDifferent = !TextUtils.equals(configJson, (String) iPreferenceProvider.readData(context, StringResolver.decode("", ""), ""));
        if (isDifferent) {
            iPreferenceProvider.saveDataWithCommit(context, StringResolver.decode("", ""), configJson, false);
        }
    }

    /**
     * Inverse of fromJsonString. A null config gives "". Otherwise there are two arrays under
     * decoded keys: the ids in list order, and one single-key object per status entry. For list
     * [1,4] and statuses 1 to true and 4 to false, they are [1,4] and [{"1":true},{"4":false}].
     */
    public static String toJsonString(TodayCardConfig todayCardConfig) throws JSONException {

        String jsonString = "";

        if (todayCardConfig == null) {
            return jsonString;
        }

        JSONObject json = new JSONObject();

        Iterable configList = todayCardConfig.getConfigList();
        JSONArray configArray = new JSONArray();
        for (Number numeric : (Iterable<Number>) configList) {
            int intValue2 = numeric.intValue();
            configArray.put(intValue2);
        }
        json.put(StringResolver.decode("", ""), configArray);

        Iterable entries = todayCardConfig.getStatusMap().entrySet();
        JSONArray statusArray = new JSONArray();
        Iterator it = entries.iterator();

        while (true) {

            // The loop ends only through this return, which adds the status array once every entry
            // has been turned into an object.
            if (!it.hasNext()) {
                json.put(StringResolver.decode("", ""), statusArray);
                return json.toString();
            }

            Map.Entry entry = (Map.Entry) it.next();
            JSONObject entryJson = new JSONObject();
            entryJson.put(String.valueOf(((Number) entry.getKey()).intValue()), ((Boolean) entry.getValue()).booleanValue());
            statusArray.put(entryJson);
        }
    }

    /**
     * A null string gives an empty config. A missing array throws JSONException from getJSONArray,
     * and a non-numeric status key throws NumberFormatException from parseInt; callers handle
     * both. A repeated status id keeps its last value.
     */
    public static TodayCardConfig fromJsonString(String jsonString) throws JSONException {
        TodayCardConfig todayCardConfig = new TodayCardConfig();

        if (jsonString != null) {
            JSONObject json = new JSONObject(jsonString);
            JSONArray configArray = json.getJSONArray(StringResolver.decode("", ""));
            JSONArray statusArray = json.getJSONArray(StringResolver.decode("", ""));

            if (configArray.length() > 0) {

                int length2 = configArray.length();

                for (int k = 0; k < length2; k++) {

                    int i2 = configArray.getInt(k);

                    todayCardConfig.getConfigList().add(Integer.valueOf(i2));
                }
            }

            if (statusArray.length() > 0) {

                int length3 = statusArray.length();

                for (int i4 = 0; i4 < length3; i4++) {

                    // getJSONObject throws JSONException for an element that is not an object, so
                    // one bad entry fails the whole parse.
                    JSONObject jsonObject = statusArray.getJSONObject(i4);

                    if (jsonObject != null) {
                        Iterator<String> keys = jsonObject.keys();

                        while (keys.hasNext()) {
                            String nextString = keys.next();

                            Map statusMap = todayCardConfig.getStatusMap();
                            statusMap.put(Integer.parseInt(nextString), jsonObject.getBoolean(nextString));
                        }
                    }
                }
            }
        }

        return todayCardConfig;
    }

    /**
     * Reads with -2 as the first argument, the same first argument setStoredValueTwo writes with.
     */
    public static int getPrefIntMinusTwo(Context context) {
        return StepUtils.intSetting(-2, context, null, StringResolver.decode("", ""));
    }

    public static boolean isFlagCached(Context context) {
        // Only true is kept: while the field is false the setting is reread on every call, and
        // once it is true no reread happens. buildDefaultConfig also assigns this field.
        if (!FlagHelper.isEnabled) {
            FlagHelper.isEnabled = 1 == StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        }
        return FlagHelper.isEnabled;
    }

    public static boolean isCachedCodeUnset(Context context) {
        if (FlagHelper.cachedFlagG == null) {
            // The first call runs resolveStoredCode, which can write settings, and keeps the
            // comparison; later calls return it without touching storage.
            FlagHelper.cachedFlagG = resolveStoredCode(context).equals(StringResolver.decode("", ""));
        }

        Boolean cachedFlagG = FlagHelper.cachedFlagG;

        return cachedFlagG != null ? cachedFlagG.booleanValue() : false;
    }

    public static String getVariantName(Context context) {
        String text;
        String key;
        // Chooses between two decoded names by the cached isFlagEnabled answer.
        if (isFlagEnabled(context)) {
            text = "";
            key = "";
        } else {
            text = "";
            key = "";
        }
        return StringResolver.decode(text, key);
    }

    public static boolean isFlagEnabled(Context context) {
        // The first read is cached even when false, so a later write to that setting is not seen
        // until FlagHelper.cachedFlagA is cleared.
        if (FlagHelper.cachedFlagA == null) {
            FlagHelper.cachedFlagA = 1 == StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        }
        Boolean cachedFlagA = FlagHelper.cachedFlagA;
        return cachedFlagA != null ? cachedFlagA.booleanValue() : false;
    }

    public static String getUserCode(Context context) {
        // Built once per process from two stored strings: a prefix read with a decoded default,
        // and a suffix with one of two decoded markers removed. For one decoded suffix value, a
        // further decoded part chosen by resolveFlag is added.
        if (FlagHelper.cachedUserCode == null) {
            String key = StringResolver.decode("", "");
            String defaultValue = StringResolver.decode("", "");
            String suffix = null;
            String prefix = StepUtils.stringSetting(context, key, null, defaultValue);
            String stored = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
            if (stored != null) {
                // Only the first matching marker is handled. StringsKt.replace removes every
                // occurrence of it, not only the leading one.
                if (kotlin.text.StringsKt.startsWith(stored, StringResolver.decode("", ""), false)) {
                    stored = kotlin.text.StringsKt.replace(stored, StringResolver.decode("", ""), "", false);
                } else if (kotlin.text.StringsKt.startsWith(stored, StringResolver.decode("", ""), false)) {
                    stored = kotlin.text.StringsKt.replace(stored, StringResolver.decode("", ""), "", false);
                }
                suffix = stored;
            }
            // When nothing was stored, suffix stays null, and this comparison with a decoded
            // string decides whether the resolveFlag part is added.
            if (ObjectChecks.areEqual(suffix, StringResolver.decode("", ""))) {
                String text;
                String textKey;
                if (resolveFlag(context)) {
                    text = "";
                    textKey = "";
                } else {
                    text = "";
                    textKey = "";
                }
                suffix = suffix + StringResolver.decode(text, textKey);
            }
            FlagHelper.cachedUserCode = CommonUtils3.appendTextAndGet("", "", CommonUtils3.builderOf(prefix), suffix);
        }
        return FlagHelper.cachedUserCode;
    }

    /**
     * Cached after the first call, false included, so remote config that arrives later in the same
     * process is not consulted. The stored value is turned into 0 or 1 as soon as a remote answer
     * is used.
     */
    public static boolean resolveFlag(Context context) {
        Boolean cached = FlagHelper.cachedFlagH;
        if (cached != null) {
            return cached.booleanValue();
        }

        int stored = StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        boolean supported = MetadataDecoder.isSupported(context);
        boolean enabled = false;
        // On a supported device a never-written value of -1 is stored as 0 and handled by the 0
        // branch. There the remote switch must match before the remote value is used.
        if (supported && -1 == stored) {
            setStoredFlag(context, false);
            stored = 0;
        }
        if (1 == stored) {
            enabled = true;
        } else if (stored == 0) {
            String remoteFlag = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
            if (!StringUtils.isBlank(remoteFlag) && TextUtils.equals(StringResolver.decode("", ""), remoteFlag)) {
                String remoteValue = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
                enabled = TextUtils.equals(StringResolver.decode("", ""), remoteValue);
                setStoredFlag(context, enabled);
            }
        } else {
            // Reached for -1 on an unsupported device, or any value other than 0 and 1. If the
            // remote value matches, 1 is stored and later processes return true from the first
            // branch without asking remote config.
            String remoteValue = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
            enabled = TextUtils.equals(StringResolver.decode("", ""), remoteValue);
            setStoredFlag(context, enabled);
        }
        FlagHelper.cachedFlagH = enabled;
        return enabled;
    }

    /** The code of the remote-config test group (the label suffix screens log beside {@link #isFlagEnabled}). */
    public static String getCachedDeviceTag(Context context) {
        // Delegates, so it shares getUserCode's cached value.
        return getUserCode(context);
    }

    public static String getCachedString(Context context) {
        // A null read leaves the cache null, so the setting is reread on the next call. Null comes
        // back as "", which buildDefaultConfig uses as its event suffix.
        if (FlagHelper.cachedCode == null) {
            FlagHelper.cachedCode = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
        }
        String cachedCode = FlagHelper.cachedCode;
        if (cachedCode == null) {
            return "";
        }
        return cachedCode;
    }

    public static String resolveStoredCode(Context context) {
        String code;
        // With the stored flag set and the remote switch matching, the code comes straight from
        // remote config and is not persisted. Without the switch, the stored code is used; if
        // blank, the remote code or a decoded fallback is stored.
        if (isStoredFlagSet(context)) {
            String remoteFlag = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
            if (!StringUtils.isBlank(remoteFlag) && TextUtils.equals(StringResolver.decode("", ""), remoteFlag)) {
                code = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
            } else {
                code = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
                if (StringUtils.isBlank(code)) {
                    code = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
                    if (StringUtils.isBlank(code)) {
                        code = StringResolver.decode("", "");
                    }
                    StepUtils.stringSetting(context, StringResolver.decode("", ""), code, "");
                }
            }
        } else {
            // Without the flag the result is a fixed decoded code, and the stored string is filled
            // with a decoded default only when blank.
            String stored = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
            if (stored == null || StringUtils.isBlank(stored)) {
                StepUtils.stringSetting(context, StringResolver.decode("", ""), StringResolver.decode("", ""), "");
            }
            code = StringResolver.decode("", "");
        }
        // Whatever path led here, a blank code becomes a decoded fallback that is also written.
        if (StringUtils.isBlank(code)) {
            code = StringResolver.decode("", "");
            StepUtils.stringSetting(context, StringResolver.decode("", ""), StringResolver.decode("", ""), "");
        }
        // Runs on every call whose code differs from the decoded value. ensureFlagSet writes only
        // once, but setStoredValueTwo writes 1 each time.
        if (!code.equals(StringResolver.decode("", ""))) {
            ensureFlagSet(context);
            setStoredValueTwo(1, context);
        }
        return code;
    }

    public static String getFlagString() {
        String text;
        String key;
        // Reads the static field without storage, so it reflects only what buildDefaultConfig or
        // isFlagCached have set in this process.
        if (FlagHelper.isEnabled) {
            text = "";
            key = "";
        } else {
            text = "";
            key = "";
        }
        return StringResolver.decode(text, key);
    }

    // The today step card's week strip slides in once; these record that it did.
    private static final String KEY_WEEK_GOAL_SHOWN_TIME = "today_week_goal_shown_time";
    private static final String KEY_WEEK_GOAL_SHOWN = "today_week_goal_shown";
    private static final String KEY_WEEK_GOAL_PENDING = "today_week_goal_pending";

    public static void markWeekGoalShown(Context context) {
        // Records the current time in milliseconds; passes 0L as the last argument.
        StepUtils.longSetting(context, KEY_WEEK_GOAL_SHOWN_TIME, System.currentTimeMillis(), 0L);
    }

    public static void setWeekGoalShownFlag(int value, Context context) {
        // Stored with 0 as the first argument, the same first argument isWeekGoalShown reads with.
        StepUtils.intSetting(0, context, value, KEY_WEEK_GOAL_SHOWN);
    }

    public static boolean isWeekGoalShown(Context context) {
        // Only an exact 1 counts as shown.
        return StepUtils.intSetting(0, context, null, KEY_WEEK_GOAL_SHOWN) == 1;
    }

    /** 1: the strip is to slide in the next time the step card shows. */
    public static void setWeekGoalPending(int value, Context context) {
        StepUtils.intSetting(0, context, value, KEY_WEEK_GOAL_PENDING);
    }

    public static boolean isWeekGoalPending(Context context) {
        // Only an exact 1 counts as pending, matching the value setWeekGoalPending documents.
        return StepUtils.intSetting(0, context, null, KEY_WEEK_GOAL_PENDING) == 1;
    }
}
