package stepcounter.pedometer.stepstracker.achievements;

import android.content.Context;

import app.data.DateUtils;
import app.data.StepRecordManager;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import unnamed.StepUtils;

/** When the extra-combo (streak) screen is due: there are recorded days, and it was not shown today. */
public final class ExtraComboHelper {
    private ExtraComboHelper() {
    }

    public static boolean hasStepData(Context context) {
        StepRecordManager.getInstance(context);
        return !StepRecordManager.getCache().isEmpty();
    }

    /** Whether the combo was checked today; with mark set, today is marked as checked. */
    public static boolean isCheckedToday(Context context, boolean mark) {
        BaseDataStore store = StepUtils.getStore(context);
        long today = DateUtils.todayDateKey();
        boolean checked = (Long) store.readData(context, "key_extra_combo_date", -1L) == today;
        if (!checked && mark) {
            store.saveDataWithCommit(context, "key_extra_combo_date", today, false);
        }
        return checked;
    }
}
