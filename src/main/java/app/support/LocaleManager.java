package app.support;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.LanguageIndexCache;
import unnamed.LocaleHelper;
import unnamed.SharedPreferencesHelper;
import unnamed.StringResolver;

/** The app's language: the languages it offers, the one chosen, and locale-aware text helpers. Works through LocaleHelper. */
public final class LocaleManager {
    /** Language codes the app offers, in the order of their saved index. */
    public static final List<String> languageCodes = Arrays.asList(LocaleHelper.supportedLanguages);

    private LocaleManager() {
    }

    /** Applies the chosen language to the context's resources (and to the default locale). */
    public static void updateContextLocale(Context context, boolean keepContext) {
        LocaleHelper.applyLocale(context, keepContext);
    }

    /** Applies the chosen language again when the context no longer shows the given locale tag. */
    public static void resetLocaleIfMismatch(Context context, String localeTag) {
        LocaleHelper.ensureLocale(context, localeTag);
    }

    public static String getLanguage(Context context) {
        return LocaleHelper.getLanguageCode(context);
    }

    public static String getLanguageCode(Context context) {
        return LocaleHelper.getLanguageCode(context);
    }

    public static boolean isDefaultLanguage(Context context) {
        return TextUtils.equals(languageCodes.get(0), getLanguageCode(context));
    }

    /** The saved language index, or -1 when the app follows the system language. */
    public static int getLanguageMode(Context context) {
        return LocaleHelper.getSavedLanguageIndex(context, false);
    }

    public static int getStoredLanguageIndex(Context context) {
        return LocaleHelper.getSavedLanguageIndex(context, true);
    }

    public static void saveLanguageIndex(Context context, int index) {
        SharedPreferencesHelper.putIntValue(context, StringResolver.resolve("", ""), index);
        LanguageIndexCache.index = index;
    }

    public static Locale getLocaleForIndex(int index) {
        return LocaleHelper.getLocaleForIndex(index);
    }

    public static List<String> getLanguageNames() {
        return languageCodes;
    }

    public static List<String> getLanguageDisplayNames() {
        return Arrays.asList(LocaleHelper.getLanguageTagsArray());
    }

    /** The device's own locale, whatever language the app shows. */
    public static Locale getSystemLocale() {
        return LocaleHelper.getSystemLocale();
    }

    /** The locale the context shows now. */
    public static Locale getSystemLocale(Context context) {
        return LocaleHelper.getCurrentLocale(context);
    }

    public static Locale getDeviceLocale() {
        return LocaleHelper.getSystemLocale();
    }

    public static Locale normalizeLocale(Locale locale) {
        return LocaleHelper.resolveChineseLocale(locale);
    }

    public static boolean isRtl(Context context) {
        return LocaleHelper.isRtlLayout(context);
    }

    public static boolean isSpecialLanguage(Context context) {
        return LocaleHelper.isSpecialLanguage(context);
    }

    public static String getUnitLabel(Context context, int count) {
        return LocaleHelper.getCountLabel(count, context);
    }

    public static String getFontScaleLabel(Context context, float scale) {
        return LocaleHelper.getFontScaleName(context, scale);
    }

    /** Joins a value and its unit in reading order (unit first in right-to-left layouts). */
    public static String joinWithBidi(Context context, String value, String unit, boolean space) {
        return LocaleHelper.joinWithDirection(context, value, space ? " " + unit : unit);
    }

    public static String joinWithSpaceBidi(Context context, String value, String unit, boolean space) {
        return joinWithBidi(context, value, unit, space);
    }
}
