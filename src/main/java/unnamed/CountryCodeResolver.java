/*
 * Finds a country code by trying sources in order until one gives a non-empty string: configured
 * remote strings, the SIM, the first system locale, then LocaleHelper's locale or the JVM default.
 * getCountryCode starts with its own remote lookup and then runs getStoredCountryCode.
 * getFallbackCountryCode skips that first lookup. Each method fills its own static cache, so the
 * two can return different codes. Raw values are cached as found and upper-cased only when
 * returned. An empty result is cached as empty, so the next call runs the whole chain again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public abstract class CountryCodeResolver {

    /**
     * Filled only by getFallbackCountryCode; holds the raw value, which may be lower-case.
     */
    public static String cachedCountryCode;
    /**
     * Filled only by getCountryCode; holds the raw value as found, and toUpperCase is applied on
     * each return.
     */
    public static String cachedUpperCountryCode;

    static {
        StringResolver.resolve("", "");
    }

    /**
     * 获取国家代码（大写）
     * 优先级：配置值 -> getStoredCountryCode -> SIM卡 -> 系统配置Locale -> LocaleHelper/默认Locale
     */
    public static String getCountryCode(Context context) {
        // The cache counts as filled only when it is non-empty; on a device with no source giving
        // a country, every call repeats all lookups.
        if (TextUtils.isEmpty(cachedUpperCountryCode)) {
            boolean debugMode = StepUtils.widgetsFeatureFlag;

            String remoteValue = ExploreUtils.getRemoteString(
                    StringResolver.resolve("", ""), ""
            );

            // Turns a null remote value into "", so the cache never ends up holding null.
            if (TextUtils.isEmpty(remoteValue)) {
                remoteValue = "";
            }

            String countryCode = remoteValue;

            if (TextUtils.isEmpty(countryCode)) {
                countryCode = getStoredCountryCode();
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = getSimCountryCode(context);
                    if (TextUtils.isEmpty(countryCode)) {
                        countryCode = getSystemLocaleCountryCode();
                        if (TextUtils.isEmpty(countryCode)) {
                            Locale systemLocale = LocaleHelper.getSystemLocale();
                            // LocaleHelper may yield null, in which case the JVM default locale is
                            // used instead.
                            if (systemLocale == null) {
                                systemLocale = Locale.getDefault();
                            }
                            if (systemLocale != null) {
                                countryCode = systemLocale.getCountry();
                                if (TextUtils.isEmpty(countryCode)) {
                                    countryCode = "";
                                }
                            } else {
                                countryCode = "";
                            }
                        }
                    }
                }
            }
            cachedUpperCountryCode = countryCode;
        }

        boolean debugMode = StepUtils.widgetsFeatureFlag;

        // Upper-cased per call; for example a SIM value "us" is cached as "us" and returned as
        // "US".
        return TextUtils.isEmpty(cachedUpperCountryCode)
                ? ""
                : cachedUpperCountryCode.toUpperCase();
    }

    /**
     * 获取国家代码（大写）
     * 优先级：getStoredCountryCode -> SIM卡 -> 系统配置Locale -> LocaleHelper/默认Locale
     */
    public static String getFallbackCountryCode(Context context) {
        if (TextUtils.isEmpty(cachedCountryCode)) {
            boolean debugMode = StepUtils.widgetsFeatureFlag;
            // Same chain as getCountryCode minus its first remote lookup, so a value found only by
            // that lookup never reaches this result.
            String countryCode = getStoredCountryCode();
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = getSimCountryCode(context);
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = getSystemLocaleCountryCode();
                    if (TextUtils.isEmpty(countryCode)) {
                        Locale systemLocale = LocaleHelper.getSystemLocale();
                        if (systemLocale == null) {
                            systemLocale = Locale.getDefault();
                        }
                        if (systemLocale != null) {
                            countryCode = systemLocale.getCountry();
                            if (TextUtils.isEmpty(countryCode)) {
                                countryCode = "";
                            }
                        } else {
                            countryCode = "";
                        }
                    }
                }
            }
            cachedCountryCode = countryCode;
        }

        boolean debugMode = StepUtils.widgetsFeatureFlag;

        return TextUtils.isEmpty(cachedCountryCode)
                ? ""
                : cachedCountryCode.toUpperCase();
    }

    /**
     * 读取配置的国家代码
     */
    public static String getStoredCountryCode() {
        String remoteValue = ExploreUtils.getRemoteString(
                StringResolver.resolve("", ""), ""
        );

        boolean debugMode = StepUtils.widgetsFeatureFlag;
        // Null or empty from the remote lookup both come back as "", so callers only need an
        // isEmpty check.
        return TextUtils.isEmpty(remoteValue) ? "" : remoteValue;
    }

    /**
     * 从SIM卡获取国家代码
     */
    public static String getSimCountryCode(Context context) {
        // Any exception while getting the service or reading the SIM is printed and treated as no
        // result, so the caller moves on to the next source.
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getApplicationContext()
                            .getSystemService(StringResolver.resolve("", ""));

            if (telephonyManager != null) {
                // getSimCountryIso gives the SIM provider's ISO country code, usually in lower
                // case, which the public getters upper-case.
                String simCountry = telephonyManager.getSimCountryIso();
                if (!TextUtils.isEmpty(simCountry)) {
                    return simCountry;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 从系统Locale获取国家代码
     */
    public static String getSystemLocaleCountryCode() {
        try {
            // Resources.getSystem reads the device-wide configuration, so a locale set only for
            // this app does not affect this step.
            android.content.res.Configuration sysConfig = Resources.getSystem().getConfiguration();
            androidx.core.os.LocaleListCompat localeList = ConfigurationHelper.getLocales(sysConfig);
            // Only the first, highest-priority locale is consulted; an empty list or a locale
            // without a country falls through to "".
            if (localeList.size() > 0) {
                String systemCountry = localeList.get(0).getCountry();
                if (!TextUtils.isEmpty(systemCountry)) {
                    return systemCountry;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
