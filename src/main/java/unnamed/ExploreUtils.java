package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

/**
 * The app's server configuration (cached in its own preferences file), lifecycle scopes of screens,
 * the data migration state the splash screen waits for, and icon texts of the settings list.
 */
public final class ExploreUtils {
    /** The preferences file that caches the configuration the app's server sends. */
    public static final String SERVER_CONFIG_PREFS = "server_config";

    /** The splash screen waiting for the data migration to finish, if any. */
    public static SplashInActivity splashActivity;
    public static boolean migrating;

    private ExploreUtils() {
    }

    // ---- server configuration

    public static SharedPreferences getServerConfigPrefs(Context context) {
        return context.getSharedPreferences(SERVER_CONFIG_PREFS, Context.MODE_PRIVATE);
    }

    public static String getStringConfig(Context context, String key, String defaultValue) {
        return getServerConfigPrefs(context).getString(key, defaultValue);
    }

    /** A stored int setting of the server configuration; a non-null value is stored first. */
    public static int getIntConfig(Context context, Integer value, int defaultValue, String key) {
        SharedPreferences prefs = getServerConfigPrefs(context);
        if (value != null) {
            prefs.edit().putInt(key, value).apply();
            return value;
        }
        return prefs.getInt(key, defaultValue);
    }

    public static String getExtendsData(Context context) {
        return getServerConfigPrefs(context).getString("extends_data", "");
    }

    /** A value of the remote configuration, or the default when the server sent none. */
    public static String getRemoteString(String key, String defaultValue) {
        Context context = MyApp.appContext;
        if (context == null) {
            return defaultValue;
        }
        return getStringConfig(context, key, defaultValue);
    }

    public static String getConfigString(String key, String defaultValue) {
        return getRemoteString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getRemoteString(key, defaultValue);
    }

    /** The folder the promotion ads' files are kept in. */
    public static String getPromoteAdDir(Context context) {
        File dir = new File(context.getFilesDir(), "promote_ad");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    /** Whether the settings were moved from the DataStore files into SharedPreferences already. */
    public static boolean isPromoted(Context context) {
        SharedPreferences prefs = StepUtils.getDeviceProtectedContext(context)
                .getSharedPreferences(StringResolver.resolve("", ""), 0);
        return prefs.getBoolean(StringResolver.resolve("", ""), false);
    }

    /** Usage events go to the analytics stand-in, which sends nothing. */
    public static void reportUsageEvent(Context context, String event) {
        Log.d("ExploreUtils", "usage event " + event);
    }

    // ---- coroutine scopes of screens

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScopeImpl lifecycleScope(LifecycleOwner owner) {
        return (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(owner);
    }

    // ---- texts

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The text with the drawable shown in its first character (a leading space holds its place),
     * sized [width] x [height] px, or at its own size when they are 0, [padding] px to its right.
     */
    public static SpannableString withIcon(Context context, CharSequence text, int drawableRes, int width, int height, int padding) {
        String value = text == null ? "" : text.toString();
        if (!value.startsWith(" ")) {
            value = " " + value;
        }
        SpannableString span = new SpannableString(value);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            int w = width > 0 ? width : drawable.getIntrinsicWidth();
            int h = height > 0 ? height : drawable.getIntrinsicHeight();
            Drawable icon = padding > 0 ? new InsetDrawable(drawable, 0, 0, padding, 0) : drawable;
            icon.setBounds(0, 0, w + Math.max(padding, 0), h);
            span.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString iconText(Context context, CharSequence text, int drawableRes, int width, int height, int padding) {
        return withIcon(context, text, drawableRes, width, height, padding);
    }

    // ---- errors and packing

    public static ArrayList<Object> wrapError(Throwable error) {
        return ActivityHelper.wrapError(error);
    }

    public static long packFloats(float x, float y) {
        return ActivityHelper.of(x, y);
    }
}
