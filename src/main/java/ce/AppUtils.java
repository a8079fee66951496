package ce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/** Small helpers of the help pages: toolbar titles, safe starts, the settings-list state. */
public final class AppUtils {

    private static final String PREFS = "setting_state";
    private static final String KEY_STATE = "setting_state";

    private AppUtils() {
    }

    /** The toolbar title in bold. */
    public static CharSequence formatToolbarTitle(Context context, String title) {
        if (title == null) {
            return "";
        }
        SpannableString text = new SpannableString(title);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Starts the intent; false when nothing can take it. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Records which settings page was visited last (the settings list refreshes on its broadcast). */
    public static void updateSettingState(Context context, int state) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_STATE, state).apply();
    }
}
