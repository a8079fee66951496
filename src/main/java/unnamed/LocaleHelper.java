/*
 * Works out which locale the app should show and writes it into Android resource configurations. A
 * saved language index, read through SharedPreferencesHelper and held in LanguageIndexCache, is
 * turned into a Locale by getLocaleForIndex, and any index outside 0..29 makes it derive a locale
 * from the system locale. applyLocale, syncConfigLocale, updateConfigLocale and ensureLocale
 * compare a configuration's locale with the wanted one and rewrite it. getLanguageIndex maps a
 * configuration's locale back to a row of supportedLanguages. Most language comparisons pass
 * through normalizeLanguage first, and the remaining helpers pick labels, plural resources and
 * text order for right-to-left layouts.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.Bidi;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;

/**
 * Only static members are declared, and being abstract the class is never instantiated; every
 * method reads or writes the shared static fields and the app's resource configuration.
 */
public abstract class LocaleHelper {
   static {
      StringResolver.resolve("", "");
   }

   /**
    * Holds 30 codes, so its indexes are 0..29, the same range getLanguageIndex returns and
    * getLocaleForIndex has explicit cases for; getLanguageCode returns the entry at the chosen
    * index, and getLocaleForIndex's default branch keeps a system locale only when its normalized
    * language appears here.
    */
   public static final String[] supportedLanguages = new String[]{
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")};

   /**
    * Four codes that isSpecialLanguage tests the current language code against, by exact and
    * case-sensitive equality.
    */
   public static final String[] specialLanguages = new String[]{
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")};

   /**
    * Built lazily on the first isSpecialLanguage call as a fixed-size list view over
    * specialLanguages, then reused.
    */
   public static List specialLanguageList = null;

   /**
    * Weakly held, so the garbage collector may clear it; cacheAndGetLocale then treats the cache
    * as empty.
    */
   public static WeakReference cachedLocaleRef;

   /**
    * Resolves the app locale, makes it the JVM default, caches it, then rewrites base's resource
    * configuration in place. With createNew false the result is a new context built from that
    * configuration, or base if building it throws; with createNew true, or when the configuration
    * is null, base itself is returned with only its resources updated.
    */
   public static Context applyLocale(Context base, boolean createNew) {
      Locale locale = getAppLocale(base);
      boolean initialized = SharedPreferencesHelper.initialized;
      // Changes the locale used by any JDK formatting that takes no explicit locale, not just this
      // context.
      Locale.setDefault(locale);
      cacheAndGetLocale(locale);
      Configuration config = base.getResources().getConfiguration();
      if (config != null) {
         // Both the single locale and the list are set so that code reading either the deprecated
         // locale field or getLocales() sees the same primary locale.
         config.setLocale(locale);
         config.setLocales(new LocaleList(locale));
         // Mutates the resources of base directly, so the change is visible through base even when
         // the created context is not used.
         base.getResources().updateConfiguration(config, null);
         if (!createNew) {
            try {
               return base.createConfigurationContext(config);
            } catch (Exception e) {
               e.printStackTrace();
               return base;
            }
         }
      }
      return base;
   }

   /**
    * Brings the context's configuration back to the app locale, but only when it differs.
    * Languages are compared after normalizeLanguage and case-insensitively, countries exactly.
    * Example: configuration en-US and app locale Locale.ENGLISH (empty country) differ by country,
    * so the configuration becomes en with no country. Unlike applyLocale, neither the JVM default
    * nor the cached locale is touched.
    */
   public static void syncConfigLocale(Context context) {
      if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().locale != null) {
         Locale current = context.getResources().getConfiguration().locale;
         String currentLang = normalizeLanguage(context.getResources().getConfiguration().locale.getLanguage());
         // A configuration locale with no language leaves everything unchanged.
         if (!TextUtils.isEmpty(currentLang)) {
            Locale appLocale = getAppLocale(context);
            boolean sameLanguage = currentLang.equalsIgnoreCase(normalizeLanguage(appLocale.getLanguage()));
            boolean sameCountry = TextUtils.equals(appLocale.getCountry(), current.getCountry());
            if (!sameLanguage || !sameCountry) {
               Configuration config = context.getResources().getConfiguration();
               if (config != null) {
                  config.setLocale(appLocale);
                  config.setLocales(new LocaleList(appLocale));
                  context.getResources().updateConfiguration(config, null);
               }
            }
         }
      }
   }

   /**
    * Same comparison and rewrite as syncConfigLocale, with the caller's locale as the target.
    * There is no null check on context or locale, so both must be non-null; a missing resources,
    * configuration or configuration locale makes it return without change.
    */
   public static void updateConfigLocale(Context context, Locale locale) {
      if (context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().locale != null) {
         Locale configLocale = context.getResources().getConfiguration().locale;
         String configLang = normalizeLanguage(configLocale.getLanguage());
         if (!TextUtils.isEmpty(configLang)) {
            boolean sameLanguage = configLang.equalsIgnoreCase(normalizeLanguage(locale.getLanguage()));
            boolean sameCountry = TextUtils.equals(locale.getCountry(), configLocale.getCountry());
            if (!sameLanguage || !sameCountry) {
               Configuration config = context.getResources().getConfiguration();
               if (config != null) {
                  config.setLocale(locale);
                  config.setLocales(new LocaleList(locale));
                  context.getResources().updateConfiguration(config, null);
               }
            }
         }
      }
   }

   /**
    * Builds a tag from the configuration's first locale, the normalized language alone or followed
    * by the resolved separator and the country, and compares it exactly, case included, with
    * currentLangTag. Example: a first locale fr-CA gives fr, separator, CA, so passing just fr
    * mismatches. On a mismatch applyLocale runs with createNew false and its returned context is
    * dropped, so only the in-place resource update, the JVM default and the cache take effect.
    */
   public static void ensureLocale(Context context, String currentLangTag) {
      Resources res = context.getResources();
      if (res != null) {
         Configuration config = res.getConfiguration();
         if (config != null) {
            LocaleList locales = config.getLocales();
            Locale current;
            boolean matches;
            // An empty locale list or a null first entry counts as a match, so nothing is
            // rewritten.
            if (locales.size() > 0 && (current = locales.get(0)) != null) {
               String lang = normalizeLanguage(current.getLanguage());
               String country = current.getCountry();
               String expectedTag = lang;
               if (!TextUtils.isEmpty(country)) {
                  expectedTag = CommonUtils3.newBuilder(lang).append(StringResolver.resolve("", "")).append(country).toString();
               }
               // A null currentLangTag never equals the built tag, so it always leads to
               // applyLocale.
               matches = expectedTag.equals(currentLangTag);
            } else {
               matches = true;
            }

            if (!matches) {
               boolean initialized = SharedPreferencesHelper.initialized;
               applyLocale(context, false);
            }
         }
      }
   }

   /**
    * A saved index outside 0..29, including -1, is replaced by the one detected from the context's
    * current configuration. Example: nothing saved and a configuration of en-US gives the row
    * getLanguageIndex finds for en, and that row's code is returned.
    */
   public static String getLanguageCode(Context context) {
      int langIndex = getSavedLanguageIndex(context, false);
      if (langIndex < 0 || langIndex >= supportedLanguages.length) {
         langIndex = getLanguageIndex(context);
      }

      if (langIndex >= 0 && langIndex < supportedLanguages.length) {
         return supportedLanguages[langIndex];
      } else {
         return supportedLanguages[0];
      }
   }

   /**
    * Prefers the first entry of the configuration's locale list and falls back to the deprecated
    * locale field if reading the list throws. A null configuration uses the system resources'
    * locale, and a null context or null resources uses the JVM default.
    */
   public static Locale getCurrentLocale(Context context) {
      if (context != null && context.getResources() != null) {
         Configuration configuration = context.getResources().getConfiguration();
         if (configuration != null) {
            try {
               return configuration.getLocales().get(0);
            } catch (Exception e) {
               return configuration.locale;
            }
         } else {
            return Resources.getSystem().getConfiguration().locale;
         }
      } else {
         return Locale.getDefault();
      }
   }

   /**
    * Maps the context's current locale to a row of supportedLanguages by chained checks on the
    * normalized language, where the first match wins. Rows 8 and 13 need both language and
    * country: their language with another country skips every later check and gives 0. Row 16's
    * language with another country goes on to the checks below it. A language that matches nothing
    * also gives 0.
    */
   public static int getLanguageIndex(Context context) {
      Locale current = getCurrentLocale(context);
      // toLowerCase() here uses the JVM default locale, which applyLocale sets, and the result is
      // what the country checks below compare against.
      String country = current.getCountry().toLowerCase();
      String language = normalizeLanguage(current.getLanguage());
      // A match on this first constant skips every check and gives 0, the same as no match.
      if (!StringResolver.resolve("", "").equals(language)) {
         if (StringResolver.resolve("", "").equals(language)) {
            return 1;
         }
         if (StringResolver.resolve("", "").equals(language)) {
            return 2;
         }
         if (StringResolver.resolve("", "").equals(language)) {
            return 3;
         }
         if (StringResolver.resolve("", "").equals(language)) {
            return 4;
         }
         if (StringResolver.resolve("", "").equals(language)) {
            return 5;
         }
         if (StringResolver.resolve("", "").equals(language)) {
            return 6;
         }
         if (StringResolver.resolve("", "").equals(language)) {
            return 7;
         }
         if (StringResolver.resolve("", "").equals(language)) {
            if (country.equals(StringResolver.resolve("", ""))) {
               return 8;
            }
         } else {
            if (StringResolver.resolve("", "").equals(language)) {
               return 9;
            }
            if (StringResolver.resolve("", "").equals(language)) {
               return 10;
            }
            if (StringResolver.resolve("", "").equals(language)) {
               return 11;
            }
            if (StringResolver.resolve("", "").equals(language)) {
               return 12;
            }
            if (StringResolver.resolve("", "").equals(language)) {
               if (country.equals(StringResolver.resolve("", ""))) {
                  return 13;
               }
            } else {
               if (StringResolver.resolve("", "").equals(language)) {
                  return 14;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 15;
               }
               if (StringResolver.resolve("", "").equals(language) && StringResolver.resolve("", "").equals(country)) {
                  return 16;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 17;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 18;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 19;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 20;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 21;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 22;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 23;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 24;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 25;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 26;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 27;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 28;
               }
               if (StringResolver.resolve("", "").equals(language)) {
                  return 29;
               }
            }
         }
      }
      return 0;
   }

   /**
    * An index of -1, or any value outside 0..29, reaches getLocaleForIndex's default branch and
    * yields a locale derived from the system locale.
    */
   public static Locale getAppLocale(Context context) {
      int lang = getSavedLanguageIndex(context, false);
      boolean initialized = SharedPreferencesHelper.initialized;
      return getLocaleForIndex(lang);
   }

   /**
    * With the cache enabled and onlyInit false, the value comes from LanguageIndexCache and is
    * filled from preferences only on first use. Passing onlyInit true always reads preferences.
    * setLanguageIndex writes both stores, which keeps them equal.
    */
   public static int getSavedLanguageIndex(Context context, boolean onlyInit) {
      if (SharedPreferencesHelper.cacheEnabled && !onlyInit) {
         // Integer.MAX_VALUE marks a cache that has not been filled yet
         if (LanguageIndexCache.index == Integer.MAX_VALUE) {
            // The recursive call must pass true; with false it would find the cache still unfilled
            // and recurse again without end.
            LanguageIndexCache.index = getSavedLanguageIndex(context, true);
         }
         return LanguageIndexCache.index;
      }
      // A value outside 0..29 returned here makes getLanguageCode detect the language instead and
      // makes getAppLocale fall back to the system-derived locale.
      return SharedPreferencesHelper.getIntValue(-1, context, StringResolver.resolve("", ""));
   }

   /**
    * Builds a new 30-element array on every call, the same length as supportedLanguages, so a
    * caller may change the returned array without affecting others.
    */
   public static String[] getLanguageTagsArray() {
      return new String[]{StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
         StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
         StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
         StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
         StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
         StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
         StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
         StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
         StringResolver.resolve("", "")};
   }

   /**
    * Starts from a default value and runs every check with no else, so for a given language the
    * last matching assignment wins. One language picks between two values by its country. A
    * language that matches nothing keeps the default.
    */
   public static String getLocaleSuffix(Locale locale) {
      String suffix = StringResolver.resolve("", "");
      String lang = normalizeLanguage(locale.getLanguage());
      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         if (("" + locale.getCountry()).equals(StringResolver.resolve("", ""))) {
            suffix = StringResolver.resolve("", "");
         } else {
            suffix = StringResolver.resolve("", "");
         }
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         suffix = StringResolver.resolve("", "");
      }

      // This final check overrides whatever the chain above produced for that one language.
      return lang.equals(StringResolver.resolve("", "")) ? StringResolver.resolve("", "") : suffix;
   }

   /**
    * Indexes 0..29 give fixed locales. Index 0 is Locale.ENGLISH, 13 is Locale.TAIWAN, and 8 and
    * 16 carry a country as well as a language. Any other index, such as the -1 for nothing saved,
    * derives a locale from the system locale, not from a context, so a configuration already
    * rewritten by applyLocale does not feed back into the choice.
    */
   public static Locale getLocaleForIndex(int index) {
      switch(index) {
      case 0:
         return Locale.ENGLISH;
      case 1:
         return new Locale(StringResolver.resolve("", ""));
      case 2:
         return new Locale(StringResolver.resolve("", ""));
      case 3:
         return new Locale(StringResolver.resolve("", ""));
      case 4:
         return new Locale(StringResolver.resolve("", ""));
      case 5:
         return new Locale(StringResolver.resolve("", ""));
      case 6:
         return new Locale(StringResolver.resolve("", ""));
      case 7:
         return new Locale(StringResolver.resolve("", ""));
      case 8:
         return new Locale(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
      case 9:
         return new Locale(StringResolver.resolve("", ""));
      case 10:
         return new Locale(StringResolver.resolve("", ""));
      case 11:
         return new Locale(StringResolver.resolve("", ""));
      case 12:
         return new Locale(StringResolver.resolve("", ""));
      case 13:
         return Locale.TAIWAN;
      case 14:
         return new Locale(StringResolver.resolve("", ""));
      case 15:
         return new Locale(StringResolver.resolve("", ""));
      case 16:
         return new Locale(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
      case 17:
         return new Locale(StringResolver.resolve("", ""));
      case 18:
         return new Locale(StringResolver.resolve("", ""));
      case 19:
         return new Locale(StringResolver.resolve("", ""));
      case 20:
         return new Locale(StringResolver.resolve("", ""));
      case 21:
         return new Locale(StringResolver.resolve("", ""));
      case 22:
         return new Locale(StringResolver.resolve("", ""));
      case 23:
         return new Locale(StringResolver.resolve("", ""));
      case 24:
         return new Locale(StringResolver.resolve("", ""));
      case 25:
         return new Locale(StringResolver.resolve("", ""));
      case 26:
         return new Locale(StringResolver.resolve("", ""));
      case 27:
         return new Locale(StringResolver.resolve("", ""));
      case 28:
         return new Locale(StringResolver.resolve("", ""));
      case 29:
         return new Locale(StringResolver.resolve("", ""));
      default:
         Locale systemLocale = getSystemLocale();
         String lang = normalizeLanguage(systemLocale.getLanguage());
         boolean initialized = SharedPreferencesHelper.initialized;
         if (TextUtils.equals(StringResolver.resolve("", ""), lang)) {
            return new Locale(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
         }

         if (TextUtils.equals(StringResolver.resolve("", ""), lang)) {
            // resolveChineseLocale only ever returns Locale.TAIWAN or Locale.ENGLISH.
            return resolveChineseLocale(systemLocale);
         }

         if (TextUtils.equals(StringResolver.resolve("", ""), lang) && TextUtils.equals(StringResolver.resolve("", ""), systemLocale.getCountry())) {
            return new Locale(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
         }

         if (TextUtils.equals(StringResolver.resolve("", ""), lang)) {
            return new Locale(StringResolver.resolve("", ""));
         }

         if (TextUtils.equals(StringResolver.resolve("", ""), lang)) {
            return new Locale(StringResolver.resolve("", ""));
         }

         if (TextUtils.equals(StringResolver.resolve("", ""), lang)) {
            return new Locale(StringResolver.resolve("", ""));
         }

         if (TextUtils.equals(StringResolver.resolve("", ""), lang)) {
            return new Locale(StringResolver.resolve("", ""));
         }

         // The system locale is returned unchanged, country included, when its normalized language
         // is one of supportedLanguages; otherwise English is used. Example: a system language not
         // in the list gives Locale.ENGLISH.
         return !Arrays.asList(supportedLanguages).contains(lang) ? Locale.ENGLISH : systemLocale;
      }
   }

   /**
    * Same last-match-wins chain as getLocaleSuffix, with its own values. One language again
    * depends on its country, the final line overrides one language, and unmatched languages keep
    * the starting value.
    */
   public static String getLocaleDisplayCode(Locale locale) {
      String display = StringResolver.resolve("", "");
      String lang = normalizeLanguage(locale.getLanguage());
      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         if (("" + locale.getCountry()).equals(StringResolver.resolve("", ""))) {
            display = StringResolver.resolve("", "");
         } else {
            display = StringResolver.resolve("", "");
         }
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      if (lang.equals(StringResolver.resolve("", ""))) {
         display = StringResolver.resolve("", "");
      }

      return lang.equals(StringResolver.resolve("", "")) ? StringResolver.resolve("", "") : display;
   }

   /**
    * Only a scale strictly above 1.0 picks the large label. Example: 1.0 gives small, 1.15 gives
    * large.
    */
   public static String getFontScaleName(Context context, float scale) {
      return scale > 1.0F ? context.getString(R.string.large) : context.getString(R.string.small);
   }

   /**
    * Exactly 1 picks the label resource, and any other count, including 0 and negatives, picks the
    * message resource.
    */
   public static String getCountLabel(int count, Context context) {
      return count != 1 ? context.getString(R.string.setting_goal_days_message) : context.getString(R.string.setting_goal_days_label);
   }

   /**
    * Tries the system configuration's locale list first, then LocaleList.getDefault(), then
    * MyApp.fallbackLocale, then the JVM default. Anything thrown by the first two steps is logged
    * and the chain moves on.
    */
   public static Locale getSystemLocale() {
      try {
         androidx.core.os.LocaleListCompat lst = ConfigurationHelper.getLocales(Resources.getSystem().getConfiguration());
         if (lst.size() > 0) {
            return lst.get(0);
         }

         LocaleList ll = LocaleList.getDefault();
         if (ll != null && ll.size() > 0) {
            return ll.get(0);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      Locale fallback = MyApp.fallbackLocale;
      if (fallback != null) {
         return fallback;
      }

      return Locale.getDefault();
   }

   /**
    * Uses the locale's script code and that script's name written in the locale itself. If either
    * equals the first constants, the result is Locale.TAIWAN. Otherwise a second script test
    * decides between ENGLISH on a match and, when it fails, a country test: the constant country
    * gives ENGLISH and any other gives TAIWAN. No other locale can come out.
    */
   public static Locale resolveChineseLocale(Locale originalLocale) {
      String script = originalLocale.getScript();
      String displayScript = originalLocale.getDisplayScript(originalLocale);
      String country = originalLocale.getCountry();
      if ((TextUtils.isEmpty(script) || !TextUtils.equals(StringResolver.resolve("", ""), script)) && (TextUtils.isEmpty(displayScript) || !TextUtils.equals(StringResolver.resolve("", ""), displayScript))) {
         return (TextUtils.isEmpty(script) || !TextUtils.equals(StringResolver.resolve("", ""), script)) && (TextUtils.isEmpty(displayScript) || !TextUtils.equals(StringResolver.resolve("", ""), displayScript)) ? (!TextUtils.equals(country, StringResolver.resolve("", "")) ? Locale.TAIWAN : Locale.ENGLISH) : Locale.ENGLISH;
      } else {
         return Locale.TAIWAN;
      }
   }

   /**
    * Exact, case-sensitive comparison of the resolved language code with a single constant.
    */
   public static boolean isTargetLanguage(Context context) {
      return getLanguageCode(context).equals(StringResolver.resolve("", ""));
   }

   /**
    * A layout direction of 1 is View.LAYOUT_DIRECTION_RTL. A null context, resources or
    * configuration gives false.
    */
   public static boolean isRtlLayout(Context context) {
      return context != null && context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().getLayoutDirection() == 1;
   }

   /**
    * The size check means an empty specialLanguages would make every language non-special.
    */
   public static boolean isSpecialLanguage(Context context) {
      String currentLanguage = getLanguageCode(context);
      if (specialLanguageList == null) {
         specialLanguageList = Arrays.asList(specialLanguages);
      }

      return specialLanguageList.size() > 0 && specialLanguageList.contains(currentLanguage);
   }

   /**
    * Lowercases with Locale.ENGLISH so the result does not depend on the JVM default locale. The
    * switch narrows by String.hashCode and each case confirms with equals before replacing the
    * code, so an unrelated code with the same hash stays as it is. A null or empty input gives an
    * empty string, which callers such as syncConfigLocale treat as having no language.
    */
   public static String normalizeLanguage(String lang) {
      if (lang != null && !lang.isEmpty()) {
         lang = lang.toLowerCase(Locale.ENGLISH);
         boolean initialized = SharedPreferencesHelper.initialized;
         switch(lang.hashCode()) {
         case 3325:
            if (lang.equals(StringResolver.resolve("", ""))) {
               lang = StringResolver.resolve("", "");
            }
            break;
         case 3355:
            if (lang.equals(StringResolver.resolve("", ""))) {
               return StringResolver.resolve("", "");
            }
            break;
         case 3391:
            if (lang.equals(StringResolver.resolve("", ""))) {
               return StringResolver.resolve("", "");
            }
         }

         return lang;
      } else {
         return "";
      }
   }

   /**
    * If the locale is non-null and not the same object as the cached one, it replaces the cache
    * and is returned. A null locale returns the cached one. When that is also missing or cleared,
    * the JVM default is cached and returned. The test is by identity, so an equal but distinct
    * Locale still replaces the cache.
    */
   public static Locale cacheAndGetLocale(Locale locale) {
      Reference ref = cachedLocaleRef;
      Locale cached;
      if (ref != null) {
         cached = (Locale)ref.get();
      } else {
         cached = null;
      }

      if (cached != locale && locale != null) {
         cachedLocaleRef = new WeakReference(locale);
      } else {
         locale = cached;
      }

      if (locale == null) {
         locale = Locale.getDefault();
         cachedLocaleRef = new WeakReference(locale);
      }

      return locale;
   }

   /**
    * In a left-to-right layout the result is text then label. In a right-to-left layout with a
    * label, java.text.Bidi with -2 (DIRECTION_DEFAULT_LEFT_TO_RIGHT) checks the label: an all
    * left-to-right label goes first, otherwise text goes first. Example: RTL layout, text 5, label
    * km gives km5. If Bidi throws, the label is simply put first.
    */
   public static String joinWithDirection(Context context, String text, String label) {
      boolean isRtl = isRtlLayout(context);
      if (isRtl && label != null) {
         try {
            Bidi bidi = new Bidi(label, -2);
            return bidi.isLeftToRight() ? label.concat(text) : text.concat(label);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return isRtl ? label + text : text + label;
   }

   // The key the chosen language's index is kept under (the one getSavedLanguageIndex reads).
   private static final String LANGUAGE_KEY = StringResolver.resolve("", "");

   /**
    * Returns a copy, so changes to the result don't reach supportedLanguages.
    */
   public static String[] getSupportedLanguages() {
      return supportedLanguages.clone();
   }

   /** The names of the languages offered, in the order of their indexes. */
   public static String[] getLanguageNames() {
      return getLanguageTagsArray();
   }

   /** Keeps the language chosen by its code (the first one with that code) and applies it. */
   public static void setLocale(Context context, String code) {
      // A code not in the list, null included, saves index 0.
      int index = Arrays.asList(supportedLanguages).indexOf(code);
      setLanguageIndex(context, index < 0 ? 0 : index);
   }

   /** Keeps the language chosen by its index and applies it to the app's resources. */
   public static void setLanguageIndex(Context context, int index) {
      // The cache must be updated before applyLocale, because applyLocale reads the index through
      // getSavedLanguageIndex and would otherwise apply the old language while the cache is
      // enabled. The application context is passed with createNew true, so its resources are
      // rewritten in place and the return value is not needed.
      SharedPreferencesHelper.putIntValue(context, LANGUAGE_KEY, index);
      LanguageIndexCache.index = index;
      applyLocale(context.getApplicationContext(), true);
   }

   /** The language the user chose, or -1 while the app follows the system. */
   public static int getSelectedLanguageIndex(Context context, boolean onlyInit) {
      // A null context gives -1 without reading preferences or the cache.
      return context == null ? -1 : getSavedLanguageIndex(context, onlyInit);
   }

   /** The row of the language the app shows while it follows the system (a region language by its country too). */
   public static int getSystemLanguageIndex(Context context) {
      // Reads the context's current configuration, not the system's, so once applyLocale has
      // rewritten that configuration the detected row follows the applied locale.
      return getLanguageIndex(context);
   }

   /**
    * Null-safe wrapper around applyLocale that discards the returned context.
    */
   public static void applyLanguage(Context context, boolean createNew) {
      if (context != null) {
         applyLocale(context, createNew);
      }
   }

   /**
    * No null check here, unlike applyLanguage.
    */
   public static Context wrap(Context context, boolean createNew) {
      return applyLocale(context, createNew);
   }

   /** 0 when the context already shows the app's language, -1 when it must be updated. */
   public static int compareLocale(Context context, boolean ignoreCountry) {
      // Languages are compared after normalizeLanguage and case-insensitively, and countries
      // exactly unless ignoreCountry is set. Example: a configuration of en-US against an app
      // locale of Locale.ENGLISH gives -1, or 0 when ignoreCountry is true.
      Locale shown = getCurrentLocale(context);
      Locale wanted = getAppLocale(context);
      boolean sameLanguage = normalizeLanguage(shown.getLanguage()).equalsIgnoreCase(normalizeLanguage(wanted.getLanguage()));
      boolean sameCountry = ignoreCountry || TextUtils.equals(shown.getCountry(), wanted.getCountry());
      return sameLanguage && sameCountry ? 0 : -1;
   }

   public static Locale currentLocale() {
      // Uses the statically held application context, so before it is set the JVM default is
      // returned.
      Context context = MyApp.appContext;
      return context != null ? getAppLocale(context) : Locale.getDefault();
   }

   public static Locale getCurrentLocale() {
      return currentLocale();
   }

   public static Locale getLocale(Context context) {
      return context != null ? getAppLocale(context) : Locale.getDefault();
   }

   public static String getLanguage(Context context) {
      return getLanguageCode(context);
   }

   /**
    * The country comes from the system locale, not the app's chosen locale, and may be empty.
    */
   public static String getCountryCode() {
      return getSystemLocale().getCountry();
   }

   /**
    * Only the normalized language is compared with en, so every English country counts.
    */
   public static boolean isEnglish(Context context) {
      return Locale.ENGLISH.getLanguage().equals(normalizeLanguage(getLocale(context).getLanguage()));
   }

   public static boolean isRtl(Context context) {
      return isRtlLayout(context);
   }

   /**
    * Decided by the configuration's layout direction, not by inspecting the language.
    */
   public static boolean isRtlLanguage(Context context) {
      return isRtlLayout(context);
   }

   public static boolean isLtrLocale(Context context) {
      return !isRtlLayout(context);
   }

   /** Whether the app's language writes the percent sign after the number (50%) rather than before (%50). */
   public static boolean isPercentAfterNumber(Context context) {
      // Formats 0.5 as a percentage in the app locale and returns false only when the ASCII
      // percent sign is the very first character. Example: 50% has it at index 2, so true; %50 has
      // it at 0, so false. A format with no ASCII percent sign also gives true.
      String text = java.text.NumberFormat.getPercentInstance(getLocale(context)).format(0.5);
      int sign = text.indexOf('%');
      return sign < 0 || sign > 0;
   }

   /** A value and its unit in the order of the app's writing direction. */
   public static String formatWithUnit(Context context, String value, String unit) {
      // The unit is prefixed with a space before joining. Example: value 5 and unit km give 5 km
      // in a left-to-right layout, and " km5" in a right-to-left one, because the unit is all
      // left-to-right.
      return joinWithDirection(context, value, " " + unit);
   }

   public static String getStepUnit(int steps, Context context) {
      // Only exactly 1 step uses the singular resource; 0 uses the plural.
      return context.getString(steps == 1 ? R.string.unit_step : R.string.unit_steps);
   }

   public static String getMileUnit(Context context, float miles) {
      // Exact float equality, so only 1.0 is singular; 0.99 and 1.01 are plural.
      return context.getString(miles == 1f ? R.string.unit_mile : R.string.unit_miles);
   }
}
