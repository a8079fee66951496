package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * The goal-records database handle (its context, on device-protected storage) and the helpers
 * of its queries; weights of goals are compared rounded to one decimal.
 */
public final class MathUtils2 {
    /** Dispatcher of goal-record callbacks. */
    public static Object dispatcher;

    public Context context;

    /** A weight rounded half up to one decimal. */
    public static float normalize(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    public static float round(float value) {
        return normalize(value);
    }

    /** The goal records of a cursor (null gives an empty list). */
    public static ArrayList<GoalRecord> readGoalRecords(Cursor cursor) {
        ArrayList<GoalRecord> records = new ArrayList<>();
        if (cursor == null) {
            return records;
        }
        while (cursor.moveToNext()) {
            records.add(GoalRecord.fromCursor(cursor));
        }
        return records;
    }

    public static void close(SQLiteDatabase database) {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public static void handleError(Throwable error) {
        error.printStackTrace();
    }
}
