package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** List builders, the app's locale and results in the form of the platform channel replies. */
public final class CollectionUtils3 {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    private CollectionUtils3() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> listOfAll(T... items) {
        return listOf(items);
    }

    public static <T> List<T> listOfOne(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> of(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayList<T> toArrayList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> toReadOnlyList(List<T> list) {
        return Collections.unmodifiableList(list);
    }

    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    public static int hash(long value) {
        return Long.hashCode(value);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** A platform channel reply holding one result. */
    public static List<Object> wrapResult(Object result) {
        List<Object> reply = new ArrayList<>(1);
        reply.add(result);
        return reply;
    }

    /** The locale the app's texts are shown in. */
    public static Locale getLocale(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                return context.getResources().getConfiguration().getLocales().get(0);
            }
            return context.getResources().getConfiguration().locale;
        }
        return Locale.getDefault();
    }

    public static Locale currentLocale(Context context) {
        return getLocale(context);
    }

    /** Analytics events go to the analytics stand-in, which sends nothing. */
    public static void logAnalyticsParam(Context context, String eventName, String paramName, String paramValue) {
        Log.d("Analytics", eventName + " " + paramName + "=" + paramValue);
    }
}
