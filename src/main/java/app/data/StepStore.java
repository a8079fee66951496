package app.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.backup.DailyUsage;
import stepcounter.pedometer.stepstracker.provider.PedometerStepProvider;

// Reads and writes the days of steps through PedometerStepProvider (table "pedometer":
// the day key, that day's step total and its hours as a JSON array).
public final class StepStore {

    private StepStore() {
    }

    private static DailyUsage fromCursor(Cursor cursor) throws Exception {
        long day = cursor.getLong(cursor.getColumnIndexOrThrow(PedometerDbHelper.COLUMN_DATE));
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(PedometerDbHelper.COLUMN_ID));
        String hours = cursor.getString(cursor.getColumnIndexOrThrow(PedometerDbHelper.COLUMN_HOURS));
        JSONArray array = hours == null || hours.isEmpty() ? null : new JSONArray(hours);
        return new DailyUsage(null, id, day, array);
    }

    public static DailyUsage load(Context context, long day) {
        List<DailyUsage> days = getDays(context, day, day);
        return days.isEmpty() ? null : days.get(0);
    }

    public static DailyUsage loadRecord(Context context, long day) {
        return load(context, day);
    }

    public static DailyUsage getDay(Context context, int day) {
        return getDay(context, (long) day);
    }

    public static DailyUsage getDay(Context context, long day) {
        return load(context, day);
    }

    // the stored days from startDay to endDay (day keys, both included), oldest first
    public static List<DailyUsage> getDays(Context context, long startDay, long endDay) {
        ArrayList<DailyUsage> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(PedometerStepProvider.CONTENT_URI, null,
                    PedometerDbHelper.COLUMN_DATE + " >= ? AND " + PedometerDbHelper.COLUMN_DATE + " <= ?",
                    new String[]{String.valueOf(startDay), String.valueOf(endDay)},
                    PedometerDbHelper.COLUMN_DATE + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    public static boolean save(Context context, DailyUsage record) {
        if (record == null) return false;
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(PedometerDbHelper.COLUMN_DATE, record.mDate);
            values.put(PedometerDbHelper.COLUMN_STEPS, record.getStepsTotal());
            values.put(PedometerDbHelper.COLUMN_HOURS, record.toJson());
            String where = PedometerDbHelper.COLUMN_DATE + " = ?";
            String[] args = {String.valueOf(record.mDate)};
            int updated = resolver.update(PedometerStepProvider.CONTENT_URI, values, where, args);
            if (updated > 1) {
                resolver.delete(PedometerStepProvider.CONTENT_URI, where, args);
                updated = 0;
            }
            return updated == 1 || resolver.insert(PedometerStepProvider.CONTENT_URI, values) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveRecord(Context context, DailyUsage record) {
        return save(context, record);
    }

    // sets the steps of one hour of a day by hand
    public static DailyUsage updateRecord(Context context, long day, long hour, long steps) {
        if (hour < 0 || hour > 23 || steps < 0) return null;
        DailyUsage record = load(context, day);
        if (record == null) {
            record = new DailyUsage(context, -1L, day, null);
        }
        record.resetHour(context, (int) hour, (int) steps);
        record.syncBuckets();
        record.setResetTime(System.currentTimeMillis());
        return save(context, record) ? record : null;
    }

    public static void deleteAll(Context context) {
        try {
            context.getContentResolver().delete(PedometerStepProvider.CONTENT_URI, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int countWhere(Context context, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(PedometerStepProvider.CONTENT_URI,
                    new String[]{PedometerDbHelper.COLUMN_ID}, selection, args, null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public static int count(Context context) {
        return countWhere(context, null, null);
    }

    // the stored days that hold steps
    public static int countPendingSteps(Context context) {
        return countWhere(context, PedometerDbHelper.COLUMN_STEPS + " > ?", new String[]{"0"});
    }
}
