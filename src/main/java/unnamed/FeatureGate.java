/*
 * Resolves feature switches and A/B test groups by layering in-memory memos over locally stored
 * settings and remote config strings, falling back to each type's declared default. Boolean and
 * integer ConstantType/ConstantIntType lookups go through resolveBoolean or resolveInt, which read
 * via readStoredOrDefault, and the results are memoised in static arrays indexed by ordinal. The
 * A/B methods ask a ServiceProvider for a parsed response and write a derived tag into static
 * fields of WidgetEvents, RetentionEvents, EventParams or LocaleUtils on every return path, so
 * later events read the latest outcome. Apart from the provider lock in resolveAbGroup and the
 * helper lock in isRwEnabled, this shared static state is read and written without
 * synchronisation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.common.ConstantIntType;
import stepcounter.pedometer.stepstracker.common.ConstantType;
import stepcounter.pedometer.stepstracker.data.abtest.AbTest2Group;
import stepcounter.pedometer.stepstracker.data.abtest.AbTest3Group;
import stepcounter.pedometer.stepstracker.provider.MyFileProvider;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents;

public abstract class FeatureGate {
   public static String cachedValue;
   /**
    * Memo for isCachedFlag; null means not yet computed for this process.
    */
   public static Boolean cachedFlag;
   /**
    * Memo for isSdk29Variant: null means unresolved, -1 means no value or unsupported device, 1
    * makes the method return true, and 0 makes it return false.
    */
   public static Integer cachedSdkFlag;
   public static String cachedSdkVariant;
   /**
    * Group string memoised by resolveStoredGroup; an empty value makes the next call reload it
    * from settings or remote config.
    */
   public static String cachedGroup;

   static {
      StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      // The null and empty start values are the "not yet resolved" markers that the lazy getters
      // below test for.
      cachedFlag = null;
      cachedSdkFlag = null;
      cachedSdkVariant = "";
      cachedGroup = "";
   }

   /**
    * Compares the remote config value under a resolved key with a resolved constant; a missing key
    * reads as the empty default.
    */
   public static boolean matchesStoredValue() {
      String value = ExploreUtils.getRemoteString(StringResolver.resolve("", ""), "");
      boolean featureFlag = StepUtils.widgetsFeatureFlag;
      return TextUtils.equals(StringResolver.resolve("", ""), value);
   }

   /**
    * A non-null cached value always wins and is returned unchanged; this method does not store its
    * result, so callers such as resolveTypeFlag write it into their own memo. Otherwise the remote
    * string is read with a fallback, and the boolean default picks both the fallback and the
    * polarity: with defaultValue true the result is true unless the string equals the expected
    * marker, and with false it is true only on an exact match.
    */
   public static boolean resolveBoolean(Context context, Boolean cached, String key, boolean defaultValue) {
      if (cached == null) {
         String fallback = StringResolver.resolve("", "");
         String expected = StringResolver.resolve("", "");
         if (defaultValue) {
            fallback = StringResolver.resolve("", "");
            expected = StringResolver.resolve("", "");
         }
         String stored = readStoredOrDefault(context, key, fallback);
         if (defaultValue) {
            return !expected.equals(stored);
         }
         return expected.equals(stored);
      }
      return cached;
   }

   /**
    * Returns the cached value when present; otherwise parses the remote string. The parameter is
    * only a local, so the caller must store the result. Example: default 3 and remote "abc" gives
    * a caught NumberFormatException and returns 3; an empty remote string makes
    * readStoredOrDefault return "3", which parses to 3.
    */
   public static int resolveInt(int defaultValue, Context context, Integer cached, String key) {
      if (cached == null) {
         String stored = readStoredOrDefault(context, key, String.valueOf(defaultValue));
         try {
            if (!TextUtils.isEmpty(stored)) {
               cached = Integer.parseInt(stored);
            }
         } catch (Exception e) {
            // unparsable values fall back to the default below
         }
         if (cached == null) {
            cached = defaultValue;
         }
      }
      return cached;
   }

   /**
    * Memoises per ConstantType ordinal in ChartConstants.boolCacheAlt, writing back on every call.
    * After the first resolution, later remote changes are ignored for the rest of the process.
    * type.getDefault(context) is still evaluated on every call, even when the memo is already set.
    */
   public static boolean resolveTypeFlag(Context context, ConstantType type) {
      int ordinal = type.ordinal();
      Boolean[] cache = ChartConstants.boolCacheAlt;
      Boolean cached = cache[ordinal];
      boolean defaultValue = type.getDefault(context);
      return cache[ordinal] = resolveBoolean(context, cached, type.getKey(), defaultValue);
   }

   /**
    * Feature 115 gates the test; when it is off, the channel is cleared and a disabled group-A
    * response is returned without touching the provider.
    */
   public static AbTestResponse resolveAbGroup(Context context) {
      if (!StepUtils.isFeatureEnabled(115, context)) {
         WidgetEvents.cachedChannel = "";
         return new AbTestResponse(AbTest3Group.A, false, false);
      }
      ServiceProvider provider = EnumValueMapper.INSTANCE;
      String key = StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      // double-checked lookup: memory cache, then stored setting, then remote config
      Object value = provider.cache.get(key);
      if (value == null) {
         synchronized (provider.lock) {
            value = provider.cache.get(key);
            if (value == null) {
               // A string already persisted for this key takes priority over remote config, so the
               // group seen on first resolution stays fixed across launches.
               String stored = StepUtils.stringSetting(context, ServiceProvider.storageKey(key), null, "");
               if (!TextUtils.isEmpty(stored)) {
                  value = provider.parse(null, stored);
                  provider.cache.put(key, value);
               } else {
                  String remote = ExploreUtils.getRemoteString(key, "");
                  if (TextUtils.isEmpty(remote)) {
                     // An empty remote value falls back to the provider's default config, so a
                     // response is always parsed.
                     remote = ServiceProvider.defaultConfig;
                  }
                  // Persists the fetched string under the storage key so the stored-setting branch
                  // serves later launches, even if remote config changes.
                  StepUtils.stringSetting(context, ServiceProvider.storageKey(key), remote, "");
                  value = provider.parse(null, remote);
                  provider.cache.put(key, value);
               }
            }
         }
      }
      // The cast relies on provider.parse producing an AbTestResponse for this key; any other type
      // fails here with ClassCastException.
      AbTestResponse response = (AbTestResponse) value;
      // A channel tag is published only when the stored group check passes and the response is
      // enabled. Groups A, B and anything else each map to their own resolved tag; every other
      // path clears the channel.
      if (resolveStoredGroup(context) && response.enabled) {
         AbTest3Group group = response.group;
         if (group == AbTest3Group.A) {
            WidgetEvents events = WidgetEvents.INSTANCE;
            String channel = StringResolver.resolve("", "");
            WidgetEvents.cachedChannel = channel;
            return response;
         }
         if (group == AbTest3Group.B) {
            WidgetEvents events = WidgetEvents.INSTANCE;
            String channel = StringResolver.resolve("", "");
            WidgetEvents.cachedChannel = channel;
            return response;
         }
         WidgetEvents events = WidgetEvents.INSTANCE;
         String channel = StringResolver.resolve("", "");
         WidgetEvents.cachedChannel = channel;
         return response;
      }
      WidgetEvents.cachedChannel = "";
      return response;
   }

   /**
    * Same memo scheme as resolveTypeFlag, but for integers in IntCache.cachedInts, written back on
    * every call.
    */
   public static int resolveIntType(Context context, ConstantIntType type) {
      int ordinal = type.ordinal();
      Integer[] cache = IntCache.cachedInts;
      Integer cached = cache[ordinal];
      int value = resolveInt(type.getDefault(), context, cached, type.getKey());
      cache[ordinal] = value;
      return value;
   }

   /**
    * Unlike the other resolvers, this one reads local settings through readStoredString, not
    * remote config. Any Throwable during parsing, including a null string, returns defaultValue as
    * given, so the Number's runtime type varies. Example: default Integer 5 with stored "2.5"
    * yields Double 2.5; stored "x" yields Integer 5.
    */
   public static Number resolveNumber(Context context, String key, Number defaultValue) {
      StringResolver.resolve("", "");
      String stored = readStoredString(context, key, String.valueOf(defaultValue));
      try {
         return Double.parseDouble(stored);
      } catch (Throwable e) {
         e.printStackTrace();
         return defaultValue;
      }
   }

   public static AbTestResponse resolveEventGroup(Context context) {
      boolean english = LocaleHelper.isEnglish(context);
      int networkFlags = NetworkChecker.networkFlags;
      // connected is 1 when the resolved network type is present or the device is online,
      // otherwise 0.
      int connected = !NetworkChecker.hasNetworkType(StringResolver.resolve("", "")) && !NetworkChecker.isOnline() ? 0 : 1;
      boolean featureFlag = StepUtils.widgetsFeatureFlag;
      // The test runs only for English locales with connectivity; otherwise the device tag is
      // cleared and a disabled group-A response is returned without asking the provider.
      if (english && connected != 0) {
         ServiceProvider provider = EnumValueMapper.INSTANCE;
         String key = StringResolver.resolve("", "");
         String defaultValue = StringResolver.resolve("", "");
         StringResolver.resolve("", "");
         AbTestResponse response = (AbTestResponse) provider.fetch(key, defaultValue, null);
         if (response.enabled) {
            AbTest3Group group = response.group;
            // Groups B and C map to distinct resolved tags; any other group maps to a third.
            String deviceId = group == AbTest3Group.B ? StringResolver.resolve("", "")
                  : group == AbTest3Group.C ? StringResolver.resolve("", "") : StringResolver.resolve("", "");
            WidgetEvents events = WidgetEvents.INSTANCE;
            WidgetEvents.cachedDeviceId = deviceId;
            return response;
         }
         WidgetEvents events = WidgetEvents.INSTANCE;
         WidgetEvents.cachedDeviceId = "";
         return response;
      }
      WidgetEvents events = WidgetEvents.INSTANCE;
      WidgetEvents.cachedDeviceId = "";
      return new AbTestResponse(AbTest3Group.A, false, false);
   }

   /**
    * Always reads the device-protected copy first. When the context differs from its
    * device-protected one, the credential-storage value is read and returned instead. If the two
    * copies disagree (including one null and the other not), only the "extends_data" entry is
    * copied into the protected prefs; the key itself is not synced.
    */
   public static String readStoredString(Context context, String key, String defaultValue) {
      int seed = MyFileProvider.seed;
      Context protectedContext = StepUtils.getDeviceProtectedContext(context);
      String protectedValue = ExploreUtils.getStringConfig(protectedContext, key, defaultValue);
      if (protectedContext != context) {
         try {
            String value = ExploreUtils.getStringConfig(context, key, defaultValue);
            if (value != null && !value.equals(protectedValue) || value == null && protectedValue != null) {
               String extendsData = ExploreUtils.getExtendsData(context);
               ExploreUtils.getServerConfigPrefs(protectedContext).edit().putString("extends_data", extendsData).apply();
            }
            return value;
         } catch (IllegalStateException e) {
            return protectedValue;
         } catch (Exception e) {
            // Any other failure is reported as an analytics event, and the device-protected value
            // is returned.
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), e);
            return protectedValue;
         }
      }
      return protectedValue;
   }

   /**
    * Reads only the remote config string for the key; the protected context is fetched but its
    * result is discarded. A null or empty remote value returns defaultValue. Example: key missing
    * with default "1" returns "1".
    */
   public static String readStoredOrDefault(Context context, String key, String defaultValue) {
      int seed = MyFileProvider.seed;
      StepUtils.getDeviceProtectedContext(context);
      String value = ExploreUtils.getRemoteString(key, "");
      if (TextUtils.isEmpty(value)) {
         return defaultValue;
      }
      return value;
   }

   /**
    * Returns true only when the RW_ENABLED type flag is on and the helper's state is exactly 1. A
    * state other than -1 and 1 gives false. State -1 with helper.enabled sets helper.triggered and
    * gives false, and state -1 otherwise gives null, which also ends as false.
    */
   public static boolean isRwEnabled(Context context) {
      if (resolveTypeFlag(context, ConstantType.RW_ENABLED)) {
         RwHelper helper = RwHelper.getInstance();
         Boolean enabled;
         synchronized (helper) {
            int state = helper.state;
            boolean on = true;
            if (state != -1) {
               enabled = state != 1 ? false : on;
            } else if (helper.enabled) {
               helper.triggered = true;
               enabled = Boolean.FALSE;
            } else {
               enabled = null;
            }
         }
         if (enabled != null) {
            return enabled;
         }
      }
      return false;
   }

   /**
    * Feature 121 gates the locale test. The result is group B whether or not the response is
    * enabled, but LocaleUtils.currentTag gets a non-empty resolved tag only when it is enabled;
    * otherwise it is set to the empty string.
    */
   public static boolean resolveAbTest2Flag(Context context) {
      boolean featureEnabled = StepUtils.isFeatureEnabled(121, context);
      String tag = "";
      boolean inGroupB = false;
      if (!featureEnabled) {
         LocaleUtils.currentTag = "";
         return false;
      }
      ServiceProvider provider = ModeAdapter.INSTANCE;
      String key = ConstantType.LOCALE_AB_TEST.getKey();
      String defaultValue = StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      // fetchWithDefault receives AbTest2Response.DEFAULT alongside the default config string for
      // this key.
      AbTest2Response response = (AbTest2Response) provider.fetchWithDefault(AbTest2Response.DEFAULT, context, key, defaultValue);
      if (response.group == AbTest2Group.B) {
         inGroupB = true;
      }
      if (response.enabled) {
         String previousTag = LocaleUtils.currentTag;
         String first;
         String second;
         if (inGroupB) {
            first = "";
            second = "";
         } else {
            first = "";
            second = "";
         }
         tag = StringResolver.resolve(first, second);
      }
      LocaleUtils.currentTag = tag;
      return inGroupB;
   }

   /**
    * Only API 29+ on devices that DeviceUtils does not flag as unsupported take part. Elsewhere
    * the memo is set to -1 with no variant, so the method returns false without reading config.
    */
   public static boolean isSdk29Variant(Context context) {
      Integer unset = -1;
      if (Build.VERSION.SDK_INT >= 29 && !DeviceUtils.isUnsupportedDevice()) {
         if (cachedSdkFlag == null) {
            // Remote config takes priority; the locally stored setting is used only when the
            // remote value is empty.
            String value = ExploreUtils.getRemoteString(StringResolver.resolve("", ""), "");
            if (TextUtils.isEmpty(value)) {
               value = StepUtils.stringSetting(context, StringResolver.resolve("", ""), null, "");
            }
            if (TextUtils.isEmpty(value)) {
               cachedSdkFlag = unset;
               cachedSdkVariant = "";
               boolean featureFlag = StepUtils.widgetsFeatureFlag;
            } else if (!TextUtils.equals(value, StringResolver.resolve("", ""))
                  && !TextUtils.equals(value, StringResolver.resolve("", ""))) {
               if (TextUtils.equals(value, StringResolver.resolve("", "")) || TextUtils.equals(value, StringResolver.resolve("", ""))) {
                  cachedSdkFlag = 0;
                  if (TextUtils.equals(value, StringResolver.resolve("", ""))) {
                     cachedSdkVariant = StringResolver.resolve("", "");
                  } else {
                     cachedSdkVariant = "";
                  }
               }
            } else {
               cachedSdkFlag = 1;
               if (TextUtils.equals(value, StringResolver.resolve("", ""))) {
                  cachedSdkVariant = StringResolver.resolve("", "");
               } else {
                  cachedSdkVariant = "";
               }
            }
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            boolean loggingEnabled = LogSettings.loggingEnabled;
            // The resolved string is written back to the setting on each first resolution, even
            // when empty or unrecognised, so an offline launch can reuse it.
            StepUtils.stringSetting(context, StringResolver.resolve("", ""), value, "");
         }
         // an unrecognised value leaves the flag unset
         return cachedSdkFlag != null && cachedSdkFlag.intValue() == 1;
      }
      boolean featureFlag = StepUtils.widgetsFeatureFlag;
      cachedSdkFlag = unset;
      cachedSdkVariant = "";
      return false;
   }

   /**
    * Requires API 31+ and feature 125; otherwise the user code is cleared and false returned. The
    * result is group B regardless of enabled, while the user code tag is set only for an enabled
    * response.
    */
   public static boolean isSdk31Flag(Context context) {
      int sdkInt = Build.VERSION.SDK_INT;
      boolean inGroupB = false;
      if (sdkInt < 31) {
         boolean featureFlag = StepUtils.widgetsFeatureFlag;
         RetentionEvents events = RetentionEvents.INSTANCE;
         RetentionEvents.cachedUserCode = "";
         return false;
      }
      if (!StepUtils.isFeatureEnabled(125, context)) {
         RetentionEvents events = RetentionEvents.INSTANCE;
         RetentionEvents.cachedUserCode = "";
         return false;
      }
      ServiceProvider provider = ModeAdapter.INSTANCE;
      String key = StringResolver.resolve("", "");
      String defaultValue = StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      AbTest2Response response = (AbTest2Response) provider.fetchIn(context, key, defaultValue);
      if (response.group == AbTest2Group.B) {
         inGroupB = true;
      }
      if (response.enabled) {
         String first;
         String second;
         if (inGroupB) {
            first = "";
            second = "";
         } else {
            first = "";
            second = "";
         }
         String userCode = StringResolver.resolve(first, second);
         RetentionEvents events = RetentionEvents.INSTANCE;
         RetentionEvents.cachedUserCode = userCode;
         return inGroupB;
      }
      RetentionEvents events = RetentionEvents.INSTANCE;
      RetentionEvents.cachedUserCode = "";
      return inGroupB;
   }

   /**
    * Returns whether the provider assigns group B for this key; no event field is touched and no
    * feature gate is checked.
    */
   public static boolean isLocalAbFlag(Context context) {
      ServiceProvider provider = ModeAdapter.INSTANCE;
      String key = StringResolver.resolve("", "");
      String defaultValue = StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      return ((AbTest2Response) provider.fetch(key, defaultValue, null)).group == AbTest2Group.B;
   }

   /**
    * Feature 121 must be on and the package manager must report a step counter or step detector
    * sensor. Otherwise the event parameter is cleared and false returned.
    */
   public static boolean hasStepSensor(Context context) {
      if (!StepUtils.isFeatureEnabled(121, context)) {
         EventParams params = EventParams.INSTANCE;
         EventParams.paramValue = "";
         return false;
      }
      PackageManager packageManager = context.getApplicationContext().getPackageManager();
      if (packageManager != null && (packageManager.hasSystemFeature("android.hardware.sensor.stepcounter")
            || packageManager.hasSystemFeature("android.hardware.sensor.stepdetector"))) {
         ServiceProvider provider = ModeAdapter.INSTANCE;
         String key = StringResolver.resolve("", "");
         String defaultValue = StringResolver.resolve("", "");
         StringResolver.resolve("", "");
         AbTest2Response response = (AbTest2Response) provider.fetch(key, defaultValue, null);
         if (response.enabled) {
            String first;
            String second;
            if (response.group == AbTest2Group.B) {
               first = "";
               second = "";
            } else {
               first = "";
               second = "";
            }
            String paramValue = StringResolver.resolve(first, second);
            EventParams params = EventParams.INSTANCE;
            EventParams.paramValue = paramValue;
         } else {
            EventParams params = EventParams.INSTANCE;
            EventParams.paramValue = "";
         }
         // Group B decides the result even when the response is disabled; the enabled state only
         // controls whether the event parameter is filled.
         return response.group == AbTest2Group.B;
      }
      EventParams params = EventParams.INSTANCE;
      EventParams.paramValue = "";
      return false;
   }

   /**
    * Returns false when the device model equals a resolved name or the API level is below 28, and
    * true otherwise.
    */
   public static boolean isBrandNotSupported() {
      StringResolver.resolve("", "");
      String model = DeviceUtils.getDeviceModel();
      if (TextUtils.equals(StringResolver.resolve("", ""), model)) {
         boolean featureFlag = StepUtils.widgetsFeatureFlag;
         return false;
      }
      if (Build.VERSION.SDK_INT < 28) {
         boolean featureFlag = StepUtils.widgetsFeatureFlag;
         return false;
      }
      return true;
   }

   /**
    * Memoised in cachedFlag for the process. The remote key is a resolved prefix followed by the
    * fallback country code, so each country can have its own value. The flag is true unless the
    * value equals the resolved marker.
    */
   public static boolean isCachedFlag(Context context) {
      boolean featureFlag = StepUtils.widgetsFeatureFlag;
      Boolean cached = FeatureGate.cachedFlag;
      if (cached != null) {
         return cached;
      }
      String countryCode = CountryCodeResolver.getFallbackCountryCode(context);
      String value = ExploreUtils.getRemoteString(StringResolver.resolve("", "") + countryCode, "");
      boolean flag = !TextUtils.equals(StringResolver.resolve("", ""), value);
      FeatureGate.cachedFlag = flag;
      return flag;
   }

   /**
    * Returns whether the provider assigns group B, passing AbTest2Response.DEFAULT as a fallback;
    * no event field is written.
    */
   public static boolean isAbFlagEnabled(Context context) {
      ServiceProvider provider = ModeAdapter.INSTANCE;
      String key = StringResolver.resolve("", "");
      String defaultValue = StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      return ((AbTest2Response) provider.fetchWithDefault(AbTest2Response.DEFAULT, context, key, defaultValue)).group == AbTest2Group.B;
   }

   /**
    * Requires feature 125 and a false ConfigAdapter.isFlagCached; either failed check clears the
    * cohort and returns false.
    */
   public static boolean resolveSensorGroup(Context context) {
      if (!StepUtils.isFeatureEnabled(125, context)) {
         RetentionEvents events = RetentionEvents.INSTANCE;
         RetentionEvents.cachedCohort = "";
         return false;
      }
      if (ConfigAdapter.isFlagCached(context)) {
         RetentionEvents events = RetentionEvents.INSTANCE;
         RetentionEvents.cachedCohort = "";
         return false;
      }
      ServiceProvider provider = ModeAdapter.INSTANCE;
      String key = StringResolver.resolve("", "");
      String defaultValue = StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      AbTest2Response response = (AbTest2Response) provider.fetchIn(context, key, defaultValue);
      boolean inGroupB;
      if (response.group == AbTest2Group.B) {
         inGroupB = true;
      } else {
         inGroupB = false;
      }
      if (response.enabled) {
         String first;
         String second;
         if (inGroupB) {
            first = "";
            second = "";
         } else {
            first = "";
            second = "";
         }
         String cohort = StringResolver.resolve(first, second);
         RetentionEvents events = RetentionEvents.INSTANCE;
         RetentionEvents.cachedCohort = cohort;
      } else {
         RetentionEvents events = RetentionEvents.INSTANCE;
         RetentionEvents.cachedCohort = "";
      }
      // Membership in group B is recorded by storing 1 under a resolved setting key, whether or
      // not the response is enabled.
      if (inGroupB) {
         String settingKey = StringResolver.resolve("", "");
         StepUtils.intSetting(0, context, 1, settingKey);
      }
      return inGroupB;
   }

   /**
    * The default is true unless the upper-cased Build.BRAND equals either of two resolved names. A
    * non-empty remote JSON object can override it: an entry for the exact brand wins, then a
    * resolved catch-all key. Example: config {"ACME": false} on brand "acme" returns false.
    * Malformed JSON or a non-boolean entry is caught and falls back to the default.
    */
   public static boolean isBrandEnabledByJson() {
      String config = ExploreUtils.getRemoteString(StringResolver.resolve("", ""), "");
      String brand = Build.BRAND.toUpperCase();
      boolean featureFlag = StepUtils.widgetsFeatureFlag;
      boolean enabled = !(StringResolver.resolve("", "").equals(brand) || StringResolver.resolve("", "").equals(brand));
      if (!TextUtils.isEmpty(config)) {
         try {
            JSONObject object = new JSONObject(config);
            if (object.has(brand)) {
               return object.getBoolean(brand);
            }
            if (object.has(StringResolver.resolve("", ""))) {
               return object.getBoolean(StringResolver.resolve("", ""));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return enabled;
   }

   public static boolean isWithinTrialPeriod(Context context) {
      boolean featureFlag = StepUtils.widgetsFeatureFlag;
      boolean loggingEnabled = LogSettings.loggingEnabled;
      long trialEnd;
      try {
         // build time is stored in units of 10 seconds; the window lasts 36 hours after it
         trialEnd = context.getResources().getInteger(R.integer.build_time) * 10000L + 129600000L;
      } catch (Exception e) {
         e.printStackTrace();
         trialEnd = 0L;
      }
      boolean featureFlagAfter = StepUtils.widgetsFeatureFlag;
      // Inside the window the answer is true without consulting config; afterwards the
      // TRIAL_FALLBACK type flag decides.
      if (System.currentTimeMillis() < trialEnd) {
         return true;
      }
      return resolveTypeFlag(context, ConstantType.TRIAL_FALLBACK);
   }

   /**
    * Lookup order: the cachedGroup memo, then the stored setting, then remote config for
    * STORED_GROUP, and finally one of two resolved defaults chosen by the type's default. Whatever
    * is chosen is persisted, so the group stays fixed across launches. The result is whether the
    * group equals the resolved marker.
    */
   public static boolean resolveStoredGroup(Context context) {
      if (!TextUtils.isEmpty(cachedGroup)) {
         boolean featureFlag = StepUtils.widgetsFeatureFlag;
         return TextUtils.equals(StringResolver.resolve("", ""), cachedGroup);
      }
      String stored = StepUtils.stringSetting(context, StringResolver.resolve("", ""), null, "");
      if (!TextUtils.isEmpty(stored)) {
         cachedGroup = stored;
         return TextUtils.equals(StringResolver.resolve("", ""), stored);
      }
      ConstantType type = ConstantType.STORED_GROUP;
      String remote = readStoredOrDefault(context, type.getKey(), "");
      if (TextUtils.isEmpty(remote)) {
         if (type.getDefault(context)) {
            cachedGroup = StringResolver.resolve("", "");
         } else {
            cachedGroup = StringResolver.resolve("", "");
         }
      } else {
         cachedGroup = remote;
      }
      StepUtils.stringSetting(context, StringResolver.resolve("", ""), cachedGroup, "");
      return TextUtils.equals(StringResolver.resolve("", ""), cachedGroup);
   }

   /**
    * Feature 70 must be on and the fallback country must differ from a resolved code. Feature 72
    * then forces the flag on; otherwise ACTIVITY_FLAG is memoised in the same boolCacheAlt slot
    * that resolveTypeFlag uses. A unique-visit event is tracked with one of two label sets
    * whenever feature 70 is on.
    */
   public static boolean resolveActivityFlag(Activity activity) {
      boolean featureEnabled = StepUtils.isFeatureEnabled(70, activity);
      boolean enabled = false;
      if (!featureEnabled) {
         return false;
      }
      if (!StringResolver.resolve("", "").equals(CountryCodeResolver.getFallbackCountryCode(activity))) {
         if (StepUtils.isFeatureEnabled(72, activity)) {
            enabled = true;
         } else {
            ConstantType type = ConstantType.ACTIVITY_FLAG;
            int ordinal = type.ordinal();
            if (ChartConstants.boolCacheAlt[ordinal] == null) {
               // A stored value of 0 or more is used as is; -1 means nothing is stored yet.
               int setting = StepUtils.intSetting(-1, activity, null, type.getKey());
               if (setting < 0) {
                  String remote = readStoredOrDefault(activity, type.getKey(), "");
                  int parsed;
                  if (remote.length() > 0) {
                     parsed = -1;
                     try {
                        parsed = Integer.parseInt(remote);
                        // Only a positive remote integer is persisted. A remote "0" leaves setting
                        // at -1 and skips the default, so the flag is false for this process and
                        // nothing is stored.
                        if (parsed > 0) {
                           String key = type.getKey();
                           setting = StepUtils.intSetting(-1, activity, parsed, key);
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  } else {
                     parsed = -1;
                  }
                  // An empty or unparsable remote string stores the type default as 1 or 0, so
                  // later launches read it from settings.
                  if (parsed < 0) {
                     setting = type.getDefault(activity) ? 1 : 0;
                     String key = type.getKey();
                     StepUtils.intSetting(-1, activity, setting, key);
                  }
               }
               Boolean[] cache = ChartConstants.boolCacheAlt;
               if (setting > 0) {
                  enabled = true;
               }
               cache[ordinal] = enabled;
            }
            enabled = ChartConstants.boolCacheAlt[ordinal];
         }
      }
      if (enabled) {
         CommonUtils4.trackUniqueVisit(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "",
               StringResolver.resolve("", ""));
      } else {
         CommonUtils4.trackUniqueVisit(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "",
               StringResolver.resolve("", ""));
      }
      boolean featureFlag = StepUtils.widgetsFeatureFlag;
      return enabled;
   }

   /**
    * Feature 115 must be on; otherwise a resolved variant is cached and false returned. A response
    * that is enabled or active gets a group-specific variant, and one that is neither gets the
    * same resolved variant as the off path. The result is group B either way.
    */
   public static boolean resolveWidgetFlag(Context context) {
      if (!StepUtils.isFeatureEnabled(115, context)) {
         String variant = StringResolver.resolve("", "");
         WidgetEvents events = WidgetEvents.INSTANCE;
         WidgetEvents.cachedVariant = variant;
         return false;
      }
      ServiceProvider provider = ModeAdapter.INSTANCE;
      String key = StringResolver.resolve("", "");
      String defaultValue = StringResolver.resolve("", "");
      StringResolver.resolve("", "");
      AbTest2Response response = (AbTest2Response) provider.fetch(key, defaultValue, null);
      if (!response.enabled && !response.active) {
         String variant = StringResolver.resolve("", "");
         WidgetEvents events = WidgetEvents.INSTANCE;
         WidgetEvents.cachedVariant = variant;
      } else {
         String first;
         String second;
         if (response.group == AbTest2Group.B) {
            first = "";
            second = "";
         } else {
            first = "";
            second = "";
         }
         String variant = StringResolver.resolve(first, second);
         WidgetEvents events = WidgetEvents.INSTANCE;
         WidgetEvents.cachedVariant = variant;
      }
      return response.group == AbTest2Group.B;
   }

   /** The widget floating entry's test (TypedDispatcher2.checkEligibility): the widget A/B test, group B. */
   public static boolean resolveAbGroupFlag(Context context) {
      return resolveWidgetFlag(context);
   }

   /**
    * Same lookup as in resolveActivityFlag: a stored int, then a positive remote int, which is
    * persisted, then the type default. Here the default is not written back, so it is re-derived
    * on each new process. As there, a remote "0" leaves the flag false.
    */
   public static boolean isCounterEnabled(Context context) {
      ConstantType type = ConstantType.COUNTER_ENABLED;
      int ordinal = type.ordinal();
      if (ChartConstants.boolCacheAlt[ordinal] == null) {
         String key = type.getKey();
         int parsed = -1;
         int setting = StepUtils.intSetting(-1, context, null, key);
         if (setting < 0) {
            String remote = readStoredOrDefault(context, type.getKey(), "");
            if (remote.length() > 0) {
               try {
                  parsed = Integer.parseInt(remote);
                  if (parsed > 0) {
                     String settingKey = type.getKey();
                     setting = StepUtils.intSetting(-1, context, parsed, settingKey);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            if (parsed < 0) {
               setting = type.getDefault(context) ? 1 : 0;
            }
         }
         ChartConstants.boolCacheAlt[ordinal] = setting > 0;
      }
      return ChartConstants.boolCacheAlt[ordinal];
   }

   public static final String TAG = "FeatureGate";
   public static final String tag = TAG;

   /** Caches the user's stored test group for the widget events (WidgetEvents.getChannel). */
   public static void loadChannel(Context context) {
      stepcounter.pedometer.stepstracker.utils.event.WidgetEvents.cachedUserSegment = ConfigAdapter.getCachedString(context);
   }

   /** Caches the device's remote-config group for the widget events (WidgetEvents.getDeviceId). */
   public static void loadDeviceId(Context context) {
      // Shares WidgetEvents.cachedDeviceId with resolveEventGroup, so whichever of the two runs
      // last decides the value that events see.
      stepcounter.pedometer.stepstracker.utils.event.WidgetEvents.cachedDeviceId = ConfigAdapter.getCachedDeviceTag(context);
   }

   /** Caches where the app was installed from (the installer's package) for the widget events. */
   public static void loadUserSegment(Context context) {
      // Shares WidgetEvents.cachedChannel with resolveAbGroup, so call order decides which value
      // the widget events read.
      stepcounter.pedometer.stepstracker.utils.event.WidgetEvents.cachedChannel = app.support.AppInfo.getInstallSource(context);
   }

   /**
    * AppUtils.isSplashOrGuideActivity: whether every screen runs full screen, without a banner, as the splash and
    * guide screens do. No remote key, ConstantType or feature id for such a switch stands in the tree, so it stays
    * off (12-kt).
    */
   public static boolean isEnabled(Context context) {
      return false;
   }
}
