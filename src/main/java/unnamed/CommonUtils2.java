/*
 * Static helpers for the step counter app: argument and state checks, a cached first-day-of-week
 * setting, a weekly step-goal tracker, event-key building, network and ad-eligibility checks, a
 * JsonReader-to-org.json converter, and theme and reflection lookups. updateWeeklyGoalState is the
 * most involved path: it runs only when isAdAllowed passes, takes the week start from
 * getFirstDayOfWeek, and records its result in the data store before logging an event. The static
 * fields firstDayOfWeek and adsDisabled are shared mutable state, written here and readable by any
 * caller. readJsonObject, readJsonValue and readJsonArray recurse into one another, and each one
 * holds back its errors until its container has been fully read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.TypedValue;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.internal.ads.zzagn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.EmptyActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.datastore.AppDataStore;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;

public abstract class CommonUtils2 implements zzagn {
    /**
     * Cache for getFirstDayOfWeek, where -1 means not yet loaded; once it is set, later calls
     * return it without touching the data store.
     */
    public static int firstDayOfWeek = -1;
    /**
     * Set to true by isAdAllowed whenever it refuses ads, and never set back to false here.
     */
    public static boolean adsDisabled;
    public static final int ZERO = 0;
    /**
     * Platform attribute ids; each id's position in an array is its index in any TypedArray
     * obtained with that array.
     */
    public static final int[] VECTOR_DRAWABLE_ATTRS = new int[]{android.R.attr.name, android.R.attr.tint,
            android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored,
            android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] GROUP_ATTRS = new int[]{android.R.attr.name, android.R.attr.pivotX,
            android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation,
            android.R.attr.translateX, android.R.attr.translateY};
    public static final int[] PATH_ATTRS = new int[]{android.R.attr.name, android.R.attr.fillColor,
            android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth,
            android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] CLIP_PATH_ATTRS = new int[]{android.R.attr.name, android.R.attr.pathData};

    /**
     * The low 32 bits hold 1 or 0 for the flag and the high 32 bits hold the float's IEEE bits, so
     * 1.0f with true packs to 0x3F80000000000001.
     */
    public static final long packFloatBool(float floatValue, boolean value) {
        return (value ? 1L : 0L) & 0xffffffffL | (long) Float.floatToIntBits(floatValue) << 32;
    }

    /**
     * Each ensure method returns at once when its check passes and otherwise hands off to a
     * failure helper, some passing the caller's message along.
     */
    public static void ensureTrue(String errorMessage, boolean condition) {
        if (condition) {
            return;
        }
        SwitchDispatcher.failArgument(errorMessage);
    }

    public static void ensureTrueOrStop(boolean condition) {
        if (condition) {
            return;
        }
        Checks.fail();
    }

    public static void ensureTrueLogged(String errorMessage, boolean condition) {
        if (condition) {
            return;
        }
        SwitchDispatcher.failState(errorMessage);
    }

    public static void ensureTrueOrFail(boolean condition) {
        if (condition) {
            return;
        }
        Checks.fail();
    }

    public static void ensureNotNull(Object object) {
        if (object != null) {
            return;
        }
        Checks.fail();
    }

    public static void ensureNotNullWithMessage(Object object, String message) {
        if (object != null) {
            return;
        }
        SwitchDispatcher.failState(message);
    }

    /**
     * Reads the stored setting once and caches it in the static field; returns -1 without caching
     * when there is no cache and the context is null.
     */
    public static final int getFirstDayOfWeek(Context context) {
        if (firstDayOfWeek != -1) {
            return firstDayOfWeek;
        }
        if (context == null) {
            return -1;
        }
        AppDataStore dataStore = StepUtils.getDataStore(context);
        // A stored -1 means nothing was saved yet, so the code falls through to compute a default.
        int intValue = ((Number) dataStore.get(context, StringResolver.resolve("", ""), -1)).intValue();
        if (intValue != -1) {
            firstDayOfWeek = intValue;
            return intValue;
        }
        Calendar instance = Calendar.getInstance();
        int i = 7;
        // Field 7 is Calendar.DAY_OF_WEEK (Sunday = 1 to Saturday = 7); values 2 to 7 map to
        // themselves and anything else to 1, so today's weekday becomes the stored default.
        switch (instance.get(7)) {
            case 2:
                i = 2;
                break;
            case 3:
                i = 3;
                break;
            case 4:
                i = 4;
                break;
            case 5:
                i = 5;
                break;
            case 6:
                i = 6;
                break;
            case 7:
                break;
            default:
                i = 1;
                break;
        }
        // The default is persisted so later processes read it instead of recomputing it, and a 1/0
        // flag from AbstractBaseModel.isEnabled is stored alongside it.
        dataStore.put(context, StringResolver.resolve("", ""), i, false);
        firstDayOfWeek = i;
        dataStore.put(context, StringResolver.resolve("", ""), AbstractBaseModel.isEnabled(context) ? 1 : 0, false);
        return i;
    }

    public static final String buildEventKey(Context context, boolean allUsers) {
        // getClass() throws NullPointerException on a null context before any lookup runs.
        context.getClass();
        String ab_group = StepUtils.getUserGroup(context);
        String userCode = "";
        // The country code is only included when the user group is non-empty.
        String country_code = ab_group.length() == 0 ? "" : LocaleHelper.getCountryCode();
        String cohort;
        // With allUsers the cached cohort and user code are used, with null becoming an empty
        // string; otherwise both are fetched fresh from RetentionEvents.
        if (allUsers) {
            cohort = RetentionEvents.cachedCohort;
            if (cohort == null) {
                cohort = "";
            }
        } else {
            cohort = RetentionEvents.getUserSegment();
        }
        if (allUsers) {
            String cachedUserCode = RetentionEvents.cachedUserCode;
            if (cachedUserCode != null) {
                userCode = cachedUserCode;
            }
        } else {
            userCode = RetentionEvents.getCohort();
        }
        return CommonUtils4.buildKey(ab_group, cohort, userCode, country_code);
    }

    /**
     * Maps 0, 90, 180 and 270 degrees to quarter turns 0 to 3; any other angle goes to
     * failArgument, and 0 is returned if that call comes back.
     */
    public static int rotationToQuarter(int rotation) {
        if (rotation == 0) {
            return 0;
        }
        if (rotation == 90) {
            return 1;
        }
        if (rotation == 180) {
            return 2;
        }
        if (rotation == 270) {
            return 3;
        }
        SwitchDispatcher.failArgument(ErrorFactory.concat(rotation, "Invalid rotation: "));
        return 0;
    }

    /**
     * Joins the elements with commas and no spaces, so [a, null, 3] gives "a,null,3" and an empty
     * list gives "".
     */
    public static String joinList(List<?> list) {
        list.getClass();
        StringBuilder sb = new StringBuilder();
        try {
            sb.append((CharSequence) "");
            int size = list.size();
            int counter = 0;
            for (int i = 0; i < size; i++) {
                counter += 1;
                if (counter > 1) {
                    sb.append((CharSequence) ",");
                }
                Object element = list.get(i);
                // A null is appended through the CharSequence overload, which StringBuilder writes
                // as "null"; Characters are appended as a single char and other objects through
                // String.valueOf.
                if (element == null ? true : element instanceof CharSequence) {
                    sb.append((CharSequence) element);
                } else if (element instanceof Character) {
                    sb.append(((Character) element).charValue());
                } else {
                    sb.append((CharSequence) String.valueOf(element));
                }
            }
            sb.append((CharSequence) "");
            return sb.toString();
        } catch (Throwable th) {
            // Any throwable is rethrown unchanged, not wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Counts how many days of the current week reached the step goal and, once three are found,
     * stores a per-week state string and logs an event; nothing happens without a context, ad
     * eligibility, or a non-empty list.
     */
    public static final void updateWeeklyGoalState(Context context, ArrayList infos) {
        if (context != null && isAdAllowed(context) && infos != null && !infos.isEmpty()) {
            AppDataStore dataStore = StepUtils.getDataStore(context);
            int weeklyTarget = StepUtils.getStepGoal(context);
            int firstDayOfWeek = getFirstDayOfWeek(context);
            if (firstDayOfWeek != -1) {
                Date nowDate = Calendar.getInstance().getTime();
                Calendar weekStartDay = Calendar.getInstance();
                weekStartDay.setTime(nowDate);
                // move back to the first day of the current week
                weekStartDay.add(6, -((weekStartDay.get(7) - firstDayOfWeek + 7) % 7));

                // The week is identified by the day value of its first day, which is also the
                // first part of the cached "week + separator + state" string.
                String currentWeekNumber = String.valueOf(DateUtils.dayOf(weekStartDay.getTimeInMillis()));
                String cacheKey = StringResolver.resolve("", "");
                String cachedWeek = "";
                String cachedState = (String) dataStore.get(context, cacheKey, "");
                List split = StringUtils.split(cachedState, new String[]{StringResolver.resolve("", "")}, 0, 6);
                if (split.size() >= 2) {
                    cachedWeek = (String) split.get(0);
                }
                boolean isInNewWeekState;
                if (split.size() >= 2) {
                    // The stored marker only counts when the cached week matches the current one,
                    // so a new week always resets it to false.
                    isInNewWeekState = ObjectEquality.areEqual(split.get(1), StringResolver.resolve("", ""));
                } else {
                    isInNewWeekState = false;
                }
                if (!ObjectEquality.areEqual(cachedWeek, currentWeekNumber)) {
                    isInNewWeekState = false;
                }
                boolean counterAchieveGoal;
                // While the current week's stored state carries the marker, the scan is skipped
                // and no event is logged.
                if (!isInNewWeekState) {
                    Calendar sundayDate = Calendar.getInstance();
                    sundayDate.setTime(weekStartDay.getTime());
                    sundayDate.add(6, 6);
                    long monday = DateUtils.dayOf(weekStartDay.getTimeInMillis());
                    long sunday = DateUtils.dayOf(sundayDate.getTimeInMillis());
                    long nowDateInEpochFormat = DateUtils.today();
                    Iterator it = infos.iterator();
                    int counter = 0;
                    while (it.hasNext()) {
                        StepInfo stepInfo = (StepInfo) it.next();
                        // an entry before this week ends the scan
                        if (stepInfo.mDate < monday) {
                            break;
                        }
                        // Today's entry uses the live StepUtils.steps count instead of the stored
                        // total, and days after the week's end or below the goal are skipped.
                        if (stepInfo.mDate > sunday
                                || (nowDateInEpochFormat == stepInfo.mDate ? StepUtils.steps : stepInfo.getSteps()) < weeklyTarget) {
                            continue;
                        }
                        counter++;
                        // Scanning stops at three qualifying days, since the result only checks
                        // counter >= 3.
                        if (counter >= 3) {
                            break;
                        }
                    }
                    counterAchieveGoal = counter >= 3;
                } else {
                    counterAchieveGoal = false;
                }

                String currentStateString;
                if (counterAchieveGoal) {
                    currentStateString = StringResolver.resolve("", "");
                } else if (!isInNewWeekState) {
                    currentStateString = StringResolver.resolve("", "");
                } else {
                    currentStateString = StringResolver.resolve("", "");
                }

                String newCacheString = currentWeekNumber + StringResolver.resolve("", "") + currentStateString;
                // Writes to the data store only when the combined string has changed, which avoids
                // a redundant write on every call.
                if (!cachedState.equals(newCacheString)) {
                    dataStore.put(context, StringResolver.resolve("", ""), newCacheString, false);
                }

                boolean reportEnabled = StepUtils.reportEnabled;
                if (counterAchieveGoal) {
                    CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                            StepUtils.getUserGroup(context));
                }
            }
        }
    }

    public static final String identityHashHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Accepts indices from 0 to i3 - 1; for example, with i3 = 5, an index of 5 throws
     * IndexOutOfBoundsException.
     */
    public static void checkIndex(int i, int i3) {
        if (i < 0 || i >= i3) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * The generic cast is erased at runtime, so a checked throwable passes through undeclared; the
     * RuntimeException return type lets callers write throw for flow analysis, although the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Reports true as soon as any known network says it is connected; a missing service, a null
     * network array or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringResolver.resolve("", ""));
            if (connectivityManager != null) {
                Network[] allNetworks = connectivityManager.getAllNetworks();
                if (allNetworks != null) {
                    for (int i = 0; i < allNetworks.length; i++) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                        if (networkInfo != null && networkInfo.isConnected()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Falls back to the tracked current activity when the context is not an Activity, and refuses
     * ads with no activity, on the splash, empty or welcome-back screens, or when no activity is
     * started.
     */
    public static final boolean isAdAllowed(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            activity = ActivityLifecycleTracker2.currentActivity;
        }
        if (activity == null) {
            return false;
        }
        if (activity instanceof SplashInActivity) {
            adsDisabled = true;
            return false;
        } else if (activity instanceof EmptyActivity) {
            adsDisabled = true;
            return false;
        } else if (activity instanceof BackWelcomeActivity) {
            adsDisabled = true;
            return false;
        } else if (ActivityLifecycleTracker.startedActivityCount <= 0) {
            adsDisabled = true;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a JSONObject key by key; a duplicate key is skipped, and a null or unsupported value
     * is skipped and recorded as an error.
     */
    public static JSONObject readJsonObject(JsonReader reader) throws IOException, JSONException {
        JSONObject obj = new JSONObject();
        reader.beginObject();
        String errorSuffix = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            // Errors are only recorded here and thrown after endObject, so the reader stays
            // balanced; if several occur, only the last message is kept.
            if (obj.has(key)) {
                errorSuffix = StringResolver.resolve("", "");
                reader.skipValue();
            } else {
                JsonToken valueType = reader.peek();
                if (valueType.equals(JsonToken.BEGIN_ARRAY)) {
                    obj.put(key, new JSONArray(readJsonArray(reader)));
                } else if (valueType.equals(JsonToken.STRING)) {
                    obj.put(key, reader.nextString());
                } else if (valueType.equals(JsonToken.BOOLEAN)) {
                    obj.put(key, reader.nextBoolean());
                } else if (valueType.equals(JsonToken.NUMBER)) {
                    // Numbers are stored as their string text, so 12 becomes "12", which keeps the
                    // exact form without choosing a numeric type.
                    obj.put(key, reader.nextString());
                } else if (valueType.equals(JsonToken.BEGIN_OBJECT)) {
                    try {
                        // A failed nested object is left out of the result, but its message fails
                        // this object once reading ends; an error from a nested array is not
                        // caught and propagates straight away.
                        obj.put(key, readJsonValue(reader));
                    } catch (JSONException e) {
                        errorSuffix = e.getMessage();
                    }
                } else {
                    reader.skipValue();
                    errorSuffix = StringResolver.resolve("", "");
                }
            }
        }
        reader.endObject();
        if (errorSuffix != null) {
            throw new JSONException(errorSuffix);
        }
        return obj;
    }

    /**
     * Only arrays and objects are read; any other token returns null without consuming it, so the
     * caller must skip that value.
     */
    public static Object readJsonValue(JsonReader reader) throws IOException, JSONException {
        JsonToken valueType = reader.peek();
        if (valueType == JsonToken.BEGIN_ARRAY) {
            return new JSONArray(readJsonArray(reader));
        }
        if (valueType == JsonToken.BEGIN_OBJECT) {
            return readJsonObject(reader);
        }
        return null;
    }

    /**
     * Collects strings, booleans, numbers as strings, and objects; a nested array or a null falls
     * into the skip branch and makes the whole array fail after endArray.
     */
    public static ArrayList readJsonArray(JsonReader reader) throws IOException, JSONException {
        ArrayList arList = new ArrayList();
        reader.beginArray();

        String errorSuffix = null;
        while (reader.hasNext()) {
            JsonToken valueType = reader.peek();
            if (valueType.equals(JsonToken.STRING)) {
                arList.add(reader.nextString());
            } else if (valueType.equals(JsonToken.BOOLEAN)) {
                arList.add(reader.nextBoolean());
            } else if (valueType.equals(JsonToken.NUMBER)) {
                arList.add(reader.nextString());
            } else if (valueType.equals(JsonToken.BEGIN_OBJECT)) {
                try {
                    JSONObject obj = readJsonObject(reader);
                    arList.add(obj);
                } catch (JSONException unused) {}
            } else {
                reader.skipValue();
                errorSuffix = StringResolver.resolve("", "");
            }
        }
        reader.endArray();
        if (errorSuffix == null) return arList;
        throw new JSONException(errorSuffix);
    }

    /**
     * Returns true when field a exceeds 1, or when a is 1 and b is above 2, or b is 2 with c at
     * least 0.
     */
    public static boolean isMobileAdsVersionSupported() {
        VersionInfo version = MobileAds.getVersion();
        int major = version.a;
        if (major <= 1) {
            if (major == 1) {
                int minor = version.b;
                if (minor > 2 || (minor == 2 && version.c >= 0)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static TypedValue resolveThemeAttribute(int attributeRes, Context context) {
        TypedValue outValue = new TypedValue();
        // Passes true to resolveAttribute so references are followed to the final value; returns
        // null when the theme lacks the attribute.
        return context.getTheme().resolveAttribute(attributeRes, outValue, true) ? outValue : null;
    }

    public static boolean getThemeBoolean(Context context, int attrRes, boolean fallback) {
        TypedValue resolved = resolveThemeAttribute(attrRes, context);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN; any other type, or a missing attribute, yields
        // the fallback.
        if (resolved == null || resolved.type != 18) {
            return fallback;
        }
        return resolved.data != 0;
    }

    /**
     * Calls the static EmojiConsistency.getEmojiConsistencySet through reflection, so it also
     * works where that class is absent.
     */
    public static Set loadEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null);
            if (result == null) {
                return Collections.EMPTY_SET;
            }
            Set set = (Set) result;
            // Every element must be an int[]; a single element of any other type, a null result,
            // or any exception gives an empty set.
            for (Object item : set) {
                if (!(item instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }
            return set;
        } catch (Throwable unused) {
            return Collections.EMPTY_SET;
        }
    }
}
