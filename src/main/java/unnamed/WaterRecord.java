/*
 * Holds one water-intake row and converts it between a database Cursor and ContentValues, using
 * the same column names in both directions. It also provides value equality over every field.
 * fromCursor reads all thirteen columns, skipping zero timestamps and null text columns and
 * parsing the numeric extras from text. toContentValues writes every column except zero timestamps
 * and replaces null texts with empty strings.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Objects;

public final class WaterRecord {
   public double waterAmount;
   /**
    * Is 0 after either constructor; fromCursor overwrites it only when the state column is
    * non-null.
    */
   public int state;
   public long addTime;
   public long modifyTime;
   public float extraFloat;
   public long extraInt;
   public long extraInt1;
   public long extraInt2;
   public String extraText;
   public String extraText1;
   public String extraText2;
   public float extraFloat1;
   public float extraFloat2;

   public WaterRecord() {
      this.state = 0;
   }

   /**
    * The cursor must already be positioned on a row. Numeric extras are read as strings and
    * parsed, so a non-numeric value throws NumberFormatException. A null column keeps the field's
    * default, 0 or null.
    */
   public static WaterRecord fromCursor(Cursor cursor) {
      double water = cursor.getDouble(cursor.getColumnIndex("water"));
      String stateText = cursor.getString(cursor.getColumnIndex("state"));
      long addTime = cursor.getLong(cursor.getColumnIndex("add_time"));
      long modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"));
      String extraIntText = cursor.getString(cursor.getColumnIndex("extra_int"));
      String extraInt1Text = cursor.getString(cursor.getColumnIndex("extra_int1"));
      String extraInt2Text = cursor.getString(cursor.getColumnIndex("extra_int2"));
      String extraText = cursor.getString(cursor.getColumnIndex("extra_text"));
      String extraText1 = cursor.getString(cursor.getColumnIndex("extra_text1"));
      String extraText2 = cursor.getString(cursor.getColumnIndex("extra_text2"));
      String extraFloatText = cursor.getString(cursor.getColumnIndex("extra_float"));
      String extraFloat1Text = cursor.getString(cursor.getColumnIndex("extra_float1"));
      String extraFloat2Text = cursor.getString(cursor.getColumnIndex("extra_float2"));
      WaterRecord record = new WaterRecord();
      try {
         // A zero timestamp is treated as absent and leaves the field at its default, which is
         // also 0.
         if (addTime != 0L) {
            record.addTime = addTime;
         }

         if (modifyTime != 0L) {
            record.modifyTime = modifyTime;
         }
      } catch (Throwable th) {
         th.printStackTrace();
      }

      record.waterAmount = water;
      if (stateText != null) {
         record.state = Integer.parseInt(stateText);
      }

      if (extraIntText != null) {
         record.extraInt = Long.parseLong(extraIntText);
      }

      if (extraInt1Text != null) {
         record.extraInt1 = Long.parseLong(extraInt1Text);
      }

      if (extraInt2Text != null) {
         record.extraInt2 = Long.parseLong(extraInt2Text);
      }

      if (extraText != null) {
         record.extraText = extraText;
      }

      if (extraText1 != null) {
         record.extraText1 = extraText1;
      }

      if (extraText2 != null) {
         record.extraText2 = extraText2;
      }

      if (extraFloatText != null) {
         record.extraFloat = Float.parseFloat(extraFloatText);
      }

      if (extraFloat1Text != null) {
         record.extraFloat1 = Float.parseFloat(extraFloat1Text);
      }

      if (extraFloat2Text != null) {
         record.extraFloat2 = Float.parseFloat(extraFloat2Text);
      }

      return record;
   }

   public final ContentValues toContentValues() {
      ContentValues v = new ContentValues();
      // Zero timestamps are left out of the values entirely, so an insert or update built from
      // them does not write those columns.
      if (this.addTime != 0L) {
         v.put("add_time", this.addTime);
      }

      if (this.modifyTime != 0L) {
         v.put("modify_time", this.modifyTime);
      }

      v.put("water", this.waterAmount);
      v.put("state", this.state);
      v.put("extra_int", this.extraInt);
      v.put("extra_int1", this.extraInt1);
      v.put("extra_int2", this.extraInt2);
      v.put("extra_float", this.extraFloat);
      v.put("extra_float1", this.extraFloat1);
      v.put("extra_float2", this.extraFloat2);
      String text = this.extraText;
      // Null texts are written as empty strings, so reading the row back yields empty strings
      // where the record held null.
      v.put("extra_text", text == null ? "" : text);
      text = this.extraText1;
      v.put("extra_text1", text == null ? "" : text);
      text = this.extraText2;
      v.put("extra_text2", text == null ? "" : text);
      return v;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && WaterRecord.class == o.getClass()) {
         WaterRecord record = (WaterRecord)o;
         // Floating fields use Double.compare and Float.compare, so NaN equals NaN and 0.0 differs
         // from -0.0, unlike with ==.
         return Double.compare(record.waterAmount, this.waterAmount) == 0
            && this.state == record.state
            && this.addTime == record.addTime
            && this.modifyTime == record.modifyTime
            && this.extraInt == record.extraInt
            && this.extraInt1 == record.extraInt1
            && this.extraInt2 == record.extraInt2
            && Float.compare(record.extraFloat, this.extraFloat) == 0
            && Float.compare(record.extraFloat1, this.extraFloat1) == 0
            && Float.compare(record.extraFloat2, this.extraFloat2) == 0
            && Objects.equals(this.extraText, record.extraText)
            && Objects.equals(this.extraText1, record.extraText1)
            && Objects.equals(this.extraText2, record.extraText2);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The float extras are left out of the hash. Records equal under equals still hash alike,
      // because every hashed field is also compared there.
      return Objects.hash(
         this.waterAmount, this.state, this.addTime, this.modifyTime, this.extraInt, this.extraInt1, this.extraInt2, this.extraText, this.extraText1, this.extraText2
      );
   }

   /**
    * Leaves every field at its Java default. state is 0 here too, so both constructors give the
    * same empty record.
    */
   public WaterRecord(int i) {
   }
}
