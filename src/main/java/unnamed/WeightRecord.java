/*
 * Moves one weight entry between a database row and a plain object. fromCursor reads a Cursor row
 * into a new WeightRecord, and toContentValues writes the fields back under the same column names.
 * The fields are public and start at zero or null, so a column with no value leaves its default.
 * clone gives a shallow copy that can be edited without touching the original.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

public final class WeightRecord implements Cloneable {
    public long date = 0;
    public float weight = 0;
    public long modifyTime = 0;
    public long extraInt = 0;
    public long extraInt1 = 0;
    public float extraFloat = 0;
    public float extraFloat1 = 0;
    public String extraText;
    public String extraText1;

    /**
     * Reads every column except modify_time as text and parses it. Weight and date skip both null
     * and empty text, while the extra columns skip only null and parse their text as given. A
     * weight of "72.5" gives 72.5f; a missing weight stays 0.
     */
    public static WeightRecord fromCursor(Cursor cursor) {
        String weight = cursor.getString(cursor.getColumnIndex("weight"));
        String datetime = cursor.getString(cursor.getColumnIndex("date"));
        long modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"));
        String extraInt = cursor.getString(cursor.getColumnIndex("extra_int"));
        String extraInt1 = cursor.getString(cursor.getColumnIndex("extra_int1"));
        String extraText = cursor.getString(cursor.getColumnIndex("extra_text"));
        String extraText1 = cursor.getString(cursor.getColumnIndex("extra_text1"));
        String extraFloat = cursor.getString(cursor.getColumnIndex("extra_float"));
        String extraFloat1 = cursor.getString(cursor.getColumnIndex("extra_float1"));
        WeightRecord record = new WeightRecord();
        if (modifyTime != 0) {
            record.modifyTime = modifyTime;
        }

        if (!TextUtils.isEmpty(weight)) {
            record.weight = Float.parseFloat(weight);
        }
        if (!TextUtils.isEmpty(datetime)) {
            // Parsed as an int, so the date text must fit in int range before it is widened to the
            // long field.
            record.date = Integer.parseInt(datetime);
        }

        if (extraInt != null) {
            record.extraInt = Long.parseLong(extraInt);
        }

        if (extraInt1 != null) {
            record.extraInt1 = Long.parseLong(extraInt1);
        }

        if (extraText != null) {
            record.extraText = extraText;
        }

        if (extraText1 != null) {
            record.extraText1 = extraText1;
        }

        if (extraFloat != null) {
            record.extraFloat = Float.parseFloat(extraFloat);
        }

        if (extraFloat1 != null) {
            record.extraFloat1 = Float.parseFloat(extraFloat1);
        }

        return record;
    }

    /**
     * Copies every field through Object.clone. Because the class implements Cloneable, the
     * fallback to an empty record is not reached in practice.
     */
    @Override
    public final WeightRecord clone() {
        try {
            return (WeightRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            return new WeightRecord();
        }
    }

    public final ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // modify_time is written only when nonzero, so a zero leaves the key out of the values
        // entirely.
        if (modifyTime != 0) {
            cv.put("modify_time", modifyTime);
        }
        cv.put("weight", weight);
        cv.put("date", date);
        cv.put("extra_int", extraInt);
        cv.put("extra_int1", extraInt1);
        cv.put("extra_float", extraFloat);
        cv.put("extra_float1", extraFloat1);
        // Null texts are stored as empty strings, so fromCursor reads them back as "" rather than
        // null.
        cv.put("extra_text", extraText == null ? "" : extraText);
        cv.put("extra_text1", extraText1 == null ? "" : extraText1);
        return cv;
    }

    @Override
    public final String toString() {
        // Only date, weight and modifyTime appear in the text; the extra fields are left out.
        return StringFormatHelper.appendLongAndChar(new StringBuilder("WeightRecord{date=").append(date)
                .append(", weight=").append(weight)
                .append(", modifyTime="), modifyTime, '}');
    }
}
