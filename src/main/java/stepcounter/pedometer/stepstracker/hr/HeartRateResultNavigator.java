/*
 * Opens HeartRateResultActivity for a stored heart-rate record. The intent carries the record id,
 * a source string and, when flag is true, one extra marker. A debug entry point opens the newest
 * stored record.
 */
package stepcounter.pedometer.stepstracker.hr;

import android.content.Context;
import android.content.Intent;

import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper;

import unnamed.HostActivity;
import unnamed.StringResolver;

public final class HeartRateResultNavigator {

    public static void openResultFrom(HeartRateResultNavigator navigator, Context context, HeartRateInfo heartRateInfo, boolean flag) {
        // The navigator argument is ignored, and the source is always an empty string.
        openResult(context, heartRateInfo, flag, "");
    }

    public static void openResult(Context context, HeartRateInfo heartRateInfo, boolean flag, String source) {
        Intent intent = new Intent(context, HeartRateResultActivity.class);
        String idKey = StringResolver.resolve("", "");
        Number id = heartRateInfo.getId();
        // The id is sent as a long, so getId() must not return null, or longValue throws
        // NullPointerException.
        intent.putExtra(idKey, id.longValue());
        intent.putExtra(StringResolver.resolve("", ""), source);
        if (flag) {
            intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        }

        context.startActivity(intent);
    }

    /** Debug: shows the result of the newest stored measurement. */
    public static void runDebug(HostActivity activity) {
        HeartRateInfo latest = HrDatabaseHelper.findLatest(0, activity, true);
        // When no record is stored, nothing is opened.
        if (latest != null) {
            HeartRateResultActivity.start(activity, latest, false, "");
        }
    }
}
