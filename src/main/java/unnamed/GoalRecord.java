/*
 * Models one row of a goal table. fromCursor reads each column by name into fields, and
 * toContentValues writes them back under the same names. The two column lists must stay matched,
 * or a value is dropped on a round trip. Null text fields are stored as "", so a record read back
 * holds "" where it held null. copy overwrites this record with another record's fields.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

public final class GoalRecord {
    public long date;
    public long finishDate;
    public int selectedGoalIndex;
    public int goalSpeedIndex;
    public int dietPreferenceIndex;
    public int activityLevelIndex;
    public double userSetGoal;
    public double startWeightKg;
    public double targetWeightKg;

    public int extraInt;
    public int extraInt1;
    public int extraInt2;
    public double extraDouble;
    public double extraDouble1;
    public double extraDouble2;
    public String extraText;
    public String extraText1;
    public String extraText2;
    public String extraJson;

    public GoalRecord() {
        // The goal and diet indices start at -1 and the speed and activity indices at 0;
        // fromCursor overwrites all four from the row.
        selectedGoalIndex = -1;
        goalSpeedIndex = 0;
        dietPreferenceIndex = -1;
        activityLevelIndex = 0;
    }

    // Leaves every field at its zero default, unlike the no-arg constructor
    public GoalRecord(int i) {}

    /**
     * Reads the cursor's current row, so the caller must have moved the cursor onto a row first.
     * Every column named here must be in the cursor's projection, since getColumnIndex returns -1
     * for a missing one.
     */
    public static GoalRecord fromCursor(Cursor cursor) {
        GoalRecord record = new GoalRecord();

        record.date = cursor.getLong(cursor.getColumnIndex("date"));
        record.selectedGoalIndex = cursor.getInt(cursor.getColumnIndex("selected_goal_index"));
        record.goalSpeedIndex = cursor.getInt(cursor.getColumnIndex("goal_speed_index"));
        record.dietPreferenceIndex = cursor.getInt(cursor.getColumnIndex("diet_preference_index"));
        record.activityLevelIndex = cursor.getInt(cursor.getColumnIndex("activity_level_index"));
        record.userSetGoal = cursor.getDouble(cursor.getColumnIndex("user_set_goal"));
        record.startWeightKg = cursor.getDouble(cursor.getColumnIndex("start_weight_kg"));
        record.targetWeightKg = cursor.getDouble(cursor.getColumnIndex("target_weight_kg"));
        record.finishDate = cursor.getLong(cursor.getColumnIndex("finish_date"));
        record.extraJson = cursor.getString(cursor.getColumnIndex("extra_json"));
        record.extraInt = cursor.getInt(cursor.getColumnIndex("extra_int"));
        record.extraInt1 = cursor.getInt(cursor.getColumnIndex("extra_int1"));
        record.extraInt2 = cursor.getInt(cursor.getColumnIndex("extra_int2"));
        record.extraDouble = cursor.getDouble(cursor.getColumnIndex("extra_double"));
        record.extraDouble1 = cursor.getDouble(cursor.getColumnIndex("extra_double1"));
        record.extraDouble2 = cursor.getDouble(cursor.getColumnIndex("extra_double2"));
        record.extraText = cursor.getString(cursor.getColumnIndex("extra_text"));
        record.extraText1 = cursor.getString(cursor.getColumnIndex("extra_text1"));
        record.extraText2 = cursor.getString(cursor.getColumnIndex("extra_text2"));

        return record;
    }

    public final ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("date", date);
        cv.put("selected_goal_index", selectedGoalIndex);
        cv.put("goal_speed_index", goalSpeedIndex);
        cv.put("diet_preference_index", dietPreferenceIndex);
        cv.put("activity_level_index", activityLevelIndex);
        cv.put("user_set_goal", userSetGoal);
        cv.put("start_weight_kg", startWeightKg);
        cv.put("target_weight_kg", targetWeightKg);
        cv.put("finish_date", finishDate);
        // Replaces each null string field with "" before putting it, so written rows never carry
        // NULL in extra_json or the extra_text columns.
        String key = "";
        cv.put("extra_json", extraJson == null ? key : extraJson);
        cv.put("extra_int", extraInt);
        cv.put("extra_int1", extraInt1);
        cv.put("extra_int2", extraInt2);
        cv.put("extra_double", extraDouble);
        cv.put("extra_double1", extraDouble1);
        cv.put("extra_double2", extraDouble2);
        cv.put("extra_text", extraText == null ? key : extraText);
        cv.put("extra_text1", extraText1 == null ? key : extraText1);
        cv.put("extra_text2", extraText2 == null ? key : extraText2);

        return cv;
    }

    /** Takes over every field of {@code other}. */
    public final void copy(GoalRecord other) {
        // Each field must be listed here; a field added to the class but not to this list would
        // keep its old value after copy.
        date = other.date;
        finishDate = other.finishDate;
        selectedGoalIndex = other.selectedGoalIndex;
        goalSpeedIndex = other.goalSpeedIndex;
        dietPreferenceIndex = other.dietPreferenceIndex;
        activityLevelIndex = other.activityLevelIndex;
        userSetGoal = other.userSetGoal;
        startWeightKg = other.startWeightKg;
        targetWeightKg = other.targetWeightKg;
        extraInt = other.extraInt;
        extraInt1 = other.extraInt1;
        extraInt2 = other.extraInt2;
        extraDouble = other.extraDouble;
        extraDouble1 = other.extraDouble1;
        extraDouble2 = other.extraDouble2;
        extraText = other.extraText;
        extraText1 = other.extraText1;
        extraText2 = other.extraText2;
        extraJson = other.extraJson;
    }

    @Override
    public final String toString() {
        // Prints only the dates, weights and the four indices; userSetGoal and all extra fields
        // are left out.
        return "GoalRecord{" +
                "date=" + date +
                ", finishDate=" + finishDate +
                ", startWeightKg=" + startWeightKg +
                ", targetWeightKg=" + targetWeightKg +
                ", selectedGoalIndex=" + selectedGoalIndex +
                ", goalSpeedIndex=" + goalSpeedIndex +
                ", dietPreferenceIndex=" + dietPreferenceIndex +
                ", activityLevelIndex=" + activityLevelIndex +
                '}';
    }
}
