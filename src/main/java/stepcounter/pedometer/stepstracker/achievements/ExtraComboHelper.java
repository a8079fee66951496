package stepcounter.pedometer.stepstracker.achievements;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.DateUtils;
import app.data.StepRecordManager;

/** When the extra-combo (streak) screen is due: there are recorded days, and it was not shown today. */
public final class ExtraComboHelper {
    private static final String PREFS = "extra_combo";

    private ExtraComboHelper() {
    }

    public static boolean hasStepData(Context context) {
        StepRecordManager.getInstance(context);
        return !StepRecordManager.getCache().isEmpty();
    }

    /** Whether the combo was checked today; with mark set, today is marked as checked. */
    public static boolean isCheckedToday(Context context, boolean mark) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long today = DateUtils.todayDateKey();
        boolean checked = prefs.getLong("checked_day", 0L) == today;
        if (!checked && mark) {
            prefs.edit().putLong("checked_day", today).apply();
        }
        return checked;
    }
}
