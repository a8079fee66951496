package listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Debug choices and one-time event flags: the text variant picked on the debug screen (-1 = random), boolean
 * debug switches, and whether an event was logged before on this install.
 */
public final class AnalyticsTracker {
    private static final String PREFS = "analytics_tracker";
    public static final AnalyticsTracker instance = new AnalyticsTracker();
    public static final AnalyticsTracker INSTANCE = instance;

    private int selectedIndex = -1;

    private AnalyticsTracker() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The text variant chosen on the debug screen, or -1 for a random one. */
    public static int getDebugIndex() {
        return instance.selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** Fills the spinner with the choices (first entry: random) and selects the current one. */
    public void bindSpinner(Context context, Spinner spinner, String[] choices, AdapterView.OnItemSelectedListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, choices);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(Math.max(0, Math.min(choices.length - 1, selectedIndex + 1)));
        spinner.setOnItemSelectedListener(listener);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /** True the first time it is asked for the given event on this install. */
    public static boolean shouldLog(Context context, String event) {
        SharedPreferences prefs = prefs(context);
        String key = "logged_" + event;
        if (prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.edit().putBoolean(key, true).apply();
        return true;
    }
}
