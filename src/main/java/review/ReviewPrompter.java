package review;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import callbacks.CallbackRegistry;
import stepcounter.pedometer.stepstracker.MyApp;

/**
 * Keeps the review prompt's timestamps. The Play in-app review service is not linked in,
 * so prompt() only records when and from where the review was asked for.
 */
public final class ReviewPrompter {
    private static final String PREFS = "review_prompter";
    private static final ReviewPrompter INSTANCE = new ReviewPrompter();

    public static ReviewPrompter getInstance() {
        return INSTANCE;
    }

    public static void register(CallbackRegistry registry) {
        registry.add(INSTANCE);
    }

    private SharedPreferences prefs() {
        Context context = MyApp.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void prompt(Activity activity, int source) {
        putLong("last_prompt_time", System.currentTimeMillis());
        putLong("last_prompt_source", source);
    }
}
