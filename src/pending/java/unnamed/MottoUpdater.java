/*
 * Chooses and persists the day's splash motto indexes. updateMotto returns early when a cached
 * result exists and no refresh is forced. Otherwise it finds the country from the system locales
 * and then the app locale, picks a weekday through a country rule, and reads a stored record keyed
 * by that weekday. When the stored day differs, it advances the image and text indexes and writes
 * the record back. The four values (day, weekday, image index, text index) are cached in
 * cachedMottoValues. mottoDataLazy supplies the LabelBuilder, whose buffer is reused for
 * formatting.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.splashmotto.data.MottoImg;
import stepcounter.pedometer.stepstracker.splashmotto.data.WeekendMottoTxt;
import stepcounter.pedometer.stepstracker.splashmotto.data.WorkdayMottoTxt;

public abstract class MottoUpdater {
    public static final Lazy2 dayCalcLazy;
    public static final Lazy2 mottoDataLazy;
    public static ArrayList cachedMottoValues;

    static {
        ValueHolder3 holder = new ValueHolder3(9);
        dayCalcLazy = new Lazy2(holder);
        ValueHolder3 holder2 = new ValueHolder3(10);
        mottoDataLazy = new Lazy2(holder2);
    }

    public static void updateMotto(SplashInActivity activity, boolean z) {
        // With z false and a cached list present, the earlier result is reused; passing true
        // always recomputes.
        if (!z && MottoUpdater.cachedMottoValues != null) {
            return;
        }
        Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        LabelBuilder labelBuilder = (LabelBuilder) MottoUpdater.mottoDataLazy.getValue();
        StringBuilder sb = labelBuilder.buffer;
        String str = labelBuilder.suffix;
        // Today's day number; this is what the first field of the stored record is compared
        // against.
        int i = (int) ActivityHelper.today();
        ArrayList arrayList = CountryLists.primaryCountries;
        // Country from the system locales, falling back to the app or default locale
        String country;
        // Only the first system locale counts. A null locale, an empty country, or any exception
        // while reading leaves the country empty, so the fallback below runs.
        try {
            androidx.core.os.LocaleListCompat locales = ConfigurationHelper.getLocales(Resources.getSystem().getConfiguration());
            if (locales.size() > 0) {
                Locale locale = locales.get(0);
                if (locale != null) {
                    country = locale.getCountry();
                } else {
                    country = null;
                }
                if (!TextUtils.isEmpty(country)) {
                    country.getClass();
                } else {
                    country = "";
                }
            } else {
                country = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            country = "";
        }
        if (TextUtils.isEmpty(country)) {
            // Fallback order is LocaleHelper.currentLocale and then Locale.getDefault. If neither
            // yields a country, it stays empty, matches neither list, and DefaultWeekRule applies.
            Locale locale = LocaleHelper.currentLocale();
            if (locale == null) {
                locale = Locale.getDefault();
            }
            if (locale != null) {
                country = locale.getCountry();
                if (!TextUtils.isEmpty(country)) {
                    country.getClass();
                } else {
                    country = "";
                }
            } else {
                country = "";
            }
        }
        boolean enabled = StepUtils.enabled;
        // The primary list is checked first, so a country listed in both uses PrimaryWeekRule.
        int weekdayValue = (CountryLists.primaryCountries.contains(country) ? new PrimaryWeekRule(13) : CountryLists.secondaryCountries.contains(country) ? new SecondaryWeekRule() : new DefaultWeekRule()).dayOfWeek();
        if (LogSettings.loggingEnabled && LogSettings.traceEnabled) {
            // When both log flags are on, a stored day value is moved forward one calendar step
            // and becomes the current day, with the weekday read from the moved calendar. Saving
            // it back makes each call step further. With no stored value, today is saved as the
            // starting point.
            long n = StepUtils.longSetting(activity, str, (Long) null, 0L);
            if (0L != n) {
                Calendar instance = ActivityHelper.toCalendar(n);
                instance.add(5, 1);
                long n1 = ActivityHelper.toDay(instance);
                weekdayValue = instance.get(7);
                i = (int) n1;
                StepUtils.longSetting(activity, str, (long) i, 0L);
            } else {
                StepUtils.longSetting(activity, str, (long) i, 0L);
            }
        }
        // The storage key depends only on the weekday, so each weekday keeps its own record.
        String labelKey = labelBuilder.buildLabel(weekdayValue);
        String stepsText = StepUtils.stringSetting(activity, labelKey, (String) null, "");
        boolean z2 = false;
        boolean hasStoredValue = false;
        ArrayList arrayList2 = new ArrayList();
        if (!TextUtils.isEmpty(stepsText)) {
            stepsText.getClass();
            // A record counts as present only if it contains the separator. It is then used only
            // when it splits into exactly four parts; any other part count leaves arrayList2 empty
            // and writes nothing.
            if (StringUtils.contains(stepsText, StringResolver.resolve("", ""), false)) {
                hasStoredValue = true;
                List parts = StringUtils.split(stepsText, new String[]{StringResolver.resolve("", "")}, 0, 6);
                if (parts.size() == 4) {
                    // A different stored day, or trace mode, advances both indexes. The same day
                    // reuses the four stored values as they are.
                    if (i != Integer.parseInt((String) parts.get(0)) || LogSettings.loggingEnabled && LogSettings.traceEnabled) {
                        int parseInt = Integer.parseInt((String) parts.get(2));
                        int parseInt2 = Integer.parseInt((String) parts.get(3));
                        MottoImg[] enumEntries = MottoImg.values();
                        List arrayList3 = new ArrayList();
                        for (MottoImg img : enumEntries) {
                            String name = img.name();
                            name.getClass();
                            // Keeps only the images whose enum name starts with the prefix built
                            // from the weekday, so the image index cycles within that weekday's
                            // images.
                            if (NumberParser.startsWith(name, CommonUtils3.buildPrefixedInt(weekdayValue, "", "", new StringBuilder()), false)) {
                                arrayList3.add(img);
                            }
                        }
                        int size = arrayList3.size();
                        // Weekdays 1 and 7 cycle through the weekend text list; all other weekdays
                        // use the workday list.
                        int length = (weekdayValue == 1 || weekdayValue == 7) ? WeekendMottoTxt.values().length : WorkdayMottoTxt.values().length;
                        boolean enabled2 = StepUtils.enabled;
                        // Both indexes wrap with modulo. For example, image index 2 with 3
                        // matching images becomes (2+1)%3 = 0, and text index 4 with 10 texts
                        // becomes 5. If either count is 0, neither index moves, which avoids a
                        // division by zero.
                        if (size != 0 && length != 0) {
                            parseInt = (parseInt + 1) % size;
                            parseInt2 = (parseInt2 + 1) % length;
                        }
                        arrayList2.add(i);
                        arrayList2.add(weekdayValue);
                        arrayList2.add(parseInt);
                        arrayList2.add(parseInt2);
                        z2 = true;
                    } else {
                        Iterator it = parts.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(Integer.parseInt((String) it.next()));
                        }
                        boolean enabled2 = StepUtils.enabled;
                    }
                }
            }
        }
        // No usable record exists for this weekday, so a fresh one is written with today's day and
        // image index 0. The text index is 0 on weekdays 1 and 7 and 1 otherwise, and the same
        // four values are used directly.
        if (!hasStoredValue) {
            int i3 = (int) ActivityHelper.today();
            sb.setLength(0);
            sb.append(i3);
            CommonUtils3.appendPrefixedInt(weekdayValue, "", "", sb);
            CommonUtils3.appendPrefixedInt(0, "", "", sb);
            sb.append(StringResolver.resolve("", ""));
            if (weekdayValue == 7 || weekdayValue == 1) {
                sb.append(0);
            } else {
                sb.append(1);
            }
            StepUtils.stringSetting(activity, labelKey, sb.toString(), "");
            if (weekdayValue == 7 || weekdayValue == 1) {
                arrayList2 = CollectionUtils3.arrayListOf(new Integer[]{i3, weekdayValue, 0, 0});
            } else {
                arrayList2 = CollectionUtils3.arrayListOf(new Integer[]{i3, weekdayValue, 0, 1});
            }
        }
        // Only the advanced case rewrites the record. The four values are joined with the
        // separator so that the next call splits them back into four parts.
        if (z2) {
            StringBuilder sb3 = sb;
            sb3.setLength(0);
            sb3.append(((Number) arrayList2.get(0)).intValue());
            sb3.append(StringResolver.resolve("", ""));
            sb3.append(((Number) arrayList2.get(1)).intValue());
            sb3.append(StringResolver.resolve("", ""));
            sb3.append(((Number) arrayList2.get(2)).intValue());
            sb3.append(StringResolver.resolve("", ""));
            sb3.append(((Number) arrayList2.get(3)).intValue());
            String label = labelBuilder.buildLabel(weekdayValue);
            StringBuilder sb2 = sb;
            StepUtils.stringSetting(activity, label, sb2.toString(), "");
        }
        // Set on every path past the early return, so a later call with z false reuses this list
        // even when it is empty.
        MottoUpdater.cachedMottoValues = arrayList2;
    }
}
