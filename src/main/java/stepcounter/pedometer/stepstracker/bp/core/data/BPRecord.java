/*
 * Holds one blood pressure reading as a mutable Serializable bean: systolic, diastolic and pulse
 * with insert, change and record timestamps, a soft-delete flag, a tag, age and gender, and
 * generic text and Long slots. The no-argument and three-reading constructors set defaults, and
 * the 26-argument one assigns every stored field. The copy constructor delegates to the
 * 26-argument one. equals and hashCode cover the same subset of fields and leave out age, gender,
 * the tempBoolean slots and isForceAnim, while toString prints every stored field.
 */
package stepcounter.pedometer.stepstracker.bp.core.data;

import java.io.Serializable;
import java.util.Objects;

import unnamed.StringResolver;

public class BPRecord implements Serializable {
    /**
     * Deserialization fails with InvalidClassException when a stream's id differs from this value,
     * so changing it makes previously serialized records unreadable.
     */
    private static final long serialVersionUID = 5141206445247175738L;
    private int age;
    private Long dataChangesTime;
    private int diastolic;
    /**
     * Set to -1 by the no-argument and three-reading constructors instead of being left at 0. The
     * other constructors take it from the caller.
     */
    private int gender;
    private Long idByInsertTime;
    /**
     * Public with no accessor, and every constructor sets it false, so the copy constructor never
     * carries it over. It is left out of equals, hashCode and toString, but it is not transient,
     * so it is serialized.
     */
    public boolean isForceAnim;
    private boolean isDeleted;
    private String otherText;
    private int pulse;
    private Long recordTime;
    private int systolic;
    /**
     * All five temp*Integer and five temp*Text slots are compared in equals and hashed, unlike the
     * tempBoolean slots.
     */
    private Long temp1Integer;
    private String temp1Text;
    private Long temp2Integer;
    private String temp2Text;
    private Long temp3Integer;
    private String temp3Text;
    private Long temp4Integer;
    private String temp4Text;
    private Long temp5Integer;
    private String temp5Text;
    /**
     * These five slots hold nullable Long values; they are copied and printed but ignored by
     * equals and hashCode.
     */
    private Long tempBoolean1;
    private Long tempBoolean2;
    private Long tempBoolean3;
    private Long tempBoolean4;
    private Long tempBoolean5;
    private String userTag;

    /**
     * Copies field by field through the 26-argument constructor, sharing the Long and String
     * references, which are immutable. A null record throws NullPointerException on the first
     * field read.
     */
    public BPRecord(BPRecord record) {
        this(
                record.idByInsertTime, 
                record.dataChangesTime,
                record.recordTime, 
                record.systolic, 
                record.diastolic,
                record.pulse, 
                record.isDeleted, 
                record.userTag, 
                record.age, 
                record.gender, 
                record.otherText, 
                record.temp1Text, 
                record.temp2Text, 
                record.temp3Text, 
                record.temp4Text, 
                record.temp5Text, 
                record.temp1Integer, 
                record.temp2Integer, 
                record.temp3Integer, 
                record.temp4Integer, 
                record.temp5Integer, 
                record.tempBoolean1,
                record.tempBoolean2, 
                record.tempBoolean3, 
                record.tempBoolean4, 
                record.tempBoolean5);
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setDataChangesTime(Long dataChangesTime) {
        this.dataChangesTime = dataChangesTime;
    }

    public final void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setIdByInsertTime(Long idByInsertTime) {
        this.idByInsertTime = idByInsertTime;
    }

    /**
     * Sets only the soft-delete flag and leaves both timestamps untouched; setIsDeleted(false) is
     * the one way to clear it.
     */
    public final void markDeleted() {
        this.isDeleted = true;
    }

    public final void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public final void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public final void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public final void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public final void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public final void setTemp1Text(String temp1Text) {
        this.temp1Text = temp1Text;
    }

    public final void setTemp2Text(String temp2Text) {
        this.temp2Text = temp2Text;
    }

    public final void setTemp3Text(String temp3Text) {
        this.temp3Text = temp3Text;
    }

    public final void setTemp4Text(String temp4Text) {
        this.temp4Text = temp4Text;
    }

    public final void setTemp5Text(String temp5Text) {
        this.temp5Text = temp5Text;
    }

    public final void setTemp1Integer(Long temp1Integer) {
        this.temp1Integer = temp1Integer;
    }

    public final void setTemp2Integer(Long temp2Integer) {
        this.temp2Integer = temp2Integer;
    }

    public final void setTemp3Integer(Long temp3Integer) {
        this.temp3Integer = temp3Integer;
    }

    public final void setTemp4Integer(Long temp4Integer) {
        this.temp4Integer = temp4Integer;
    }

    public final void setTemp5Integer(Long temp5Integer) {
        this.temp5Integer = temp5Integer;
    }

    public final void setTempBoolean1(Long tempBoolean1) {
        this.tempBoolean1 = tempBoolean1;
    }

    public final void setTempBoolean2(Long tempBoolean2) {
        this.tempBoolean2 = tempBoolean2;
    }

    public final void setTempBoolean3(Long tempBoolean3) {
        this.tempBoolean3 = tempBoolean3;
    }

    public final void setTempBoolean4(Long tempBoolean4) {
        this.tempBoolean4 = tempBoolean4;
    }

    public final void setTempBoolean5(Long tempBoolean5) {
        this.tempBoolean5 = tempBoolean5;
    }

    /**
     * Stores an empty string rather than null; since equals uses Objects.equals, a cleared record
     * does not equal one whose tag is still null.
     */
    public final void clearUserTag() {
        this.userTag = "";
    }

    public final int getAge() {
        return this.age;
    }

    public final Long getDataChangesTime() {
        return this.dataChangesTime;
    }

    public final int getDiastolic() {
        return this.diastolic;
    }

    public final int getGender() {
        return this.gender;
    }

    public final Long getIdByInsertTime() {
        return this.idByInsertTime;
    }

    /**
     * Matches only another record of exactly the same runtime class, so subclass instances never
     * equal a plain BPRecord. It compares 19 fields, with == for primitives and Objects.equals for
     * the rest, so two nulls count as equal. Records differing only in age or gender still compare
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            BPRecord record = (BPRecord) obj;
            return this.systolic == record.systolic && this.diastolic == record.diastolic && this.pulse == record.pulse && this.isDeleted == record.isDeleted && Objects.equals(this.idByInsertTime, record.idByInsertTime) && Objects.equals(this.dataChangesTime, record.dataChangesTime) && Objects.equals(this.recordTime, record.recordTime) && Objects.equals(this.userTag, record.userTag) && Objects.equals(this.otherText, record.otherText) && Objects.equals(this.temp1Text, record.temp1Text) && Objects.equals(this.temp2Text, record.temp2Text) && Objects.equals(this.temp3Text, record.temp3Text) && Objects.equals(this.temp4Text, record.temp4Text) && Objects.equals(this.temp5Text, record.temp5Text) && Objects.equals(this.temp1Integer, record.temp1Integer) && Objects.equals(this.temp2Integer, record.temp2Integer) && Objects.equals(this.temp3Integer, record.temp3Integer) && Objects.equals(this.temp4Integer, record.temp4Integer) && Objects.equals(this.temp5Integer, record.temp5Integer);
        }
        return false;
    }

    public final boolean isDeleted() {
        return this.isDeleted;
    }

    public final String getOtherText() {
        return this.otherText;
    }

    public final int getPulse() {
        return this.pulse;
    }

    /**
     * Hashes exactly the fields equals compares, so equal records always hash alike; editing one
     * list without the other breaks HashMap and HashSet lookups. Changing a hashed field through a
     * setter while the record is a key also strands it in its bucket.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(this.idByInsertTime, this.dataChangesTime, this.recordTime, Integer.valueOf(this.systolic), Integer.valueOf(this.diastolic), Integer.valueOf(this.pulse), Boolean.valueOf(this.isDeleted), this.userTag, this.otherText, this.temp1Text, this.temp2Text, this.temp3Text, this.temp4Text, this.temp5Text, this.temp1Integer, this.temp2Integer, this.temp3Integer, this.temp4Integer, this.temp5Integer);
    }

    public final Long getRecordTime() {
        return this.recordTime;
    }

    public final int getSystolic() {
        return this.systolic;
    }

    public final Long getTemp1Integer() {
        return this.temp1Integer;
    }

    public final String getTemp1Text() {
        return this.temp1Text;
    }

    public final Long getTemp2Integer() {
        return this.temp2Integer;
    }

    public final String getTemp2Text() {
        return this.temp2Text;
    }

    public final Long getTemp3Integer() {
        return this.temp3Integer;
    }

    public final String getTemp3Text() {
        return this.temp3Text;
    }

    public final Long getTemp4Integer() {
        return this.temp4Integer;
    }

    public final String getTemp4Text() {
        return this.temp4Text;
    }

    public final Long getTemp5Integer() {
        return this.temp5Integer;
    }

    public final String getTemp5Text() {
        return this.temp5Text;
    }

    /**
     * Concatenates every stored field, including age, gender and the tempBoolean slots that equals
     * ignores, with StringResolver separators between them and a closing brace. Null fields print
     * as "null" through string concatenation.
     */
    @Override
    public final String toString() {
        return StringResolver.resolve("", "") + this.idByInsertTime + StringResolver.resolve("", "") + this.dataChangesTime + StringResolver.resolve("", "") + this.recordTime + StringResolver.resolve("", "") + this.systolic + StringResolver.resolve("", "") + this.diastolic + StringResolver.resolve("", "") + this.pulse + StringResolver.resolve("", "") + this.isDeleted + StringResolver.resolve("", "") + this.userTag + "'" + StringResolver.resolve("", "") + this.age + StringResolver.resolve("", "") + this.gender + StringResolver.resolve("", "") + this.otherText + "'" + StringResolver.resolve("", "") + this.temp1Text + "'" + StringResolver.resolve("", "") + this.temp2Text + "'" + StringResolver.resolve("", "") + this.temp3Text + "'" + StringResolver.resolve("", "") + this.temp4Text + "'" + StringResolver.resolve("", "") + this.temp5Text + "'" + StringResolver.resolve("", "") + this.temp1Integer + StringResolver.resolve("", "") + this.temp2Integer + StringResolver.resolve("", "") + this.temp3Integer + StringResolver.resolve("", "") + this.temp4Integer + StringResolver.resolve("", "") + this.temp5Integer + StringResolver.resolve("", "") + this.tempBoolean1 + StringResolver.resolve("", "") + this.tempBoolean2 + StringResolver.resolve("", "") + this.tempBoolean3 + StringResolver.resolve("", "") + this.tempBoolean4 + StringResolver.resolve("", "") + this.tempBoolean5 + "}";
    }

    public final Long getTempBoolean1() {
        return this.tempBoolean1;
    }

    public final Long getTempBoolean2() {
        return this.tempBoolean2;
    }

    public final Long getTempBoolean3() {
        return this.tempBoolean3;
    }

    public final Long getTempBoolean4() {
        return this.tempBoolean4;
    }

    public final Long getTempBoolean5() {
        return this.tempBoolean5;
    }

    public final String getUserTag() {
        return this.userTag;
    }

    /**
     * Builds a new reading stamped with the current time; age stays 0, text and temp slots stay
     * null and gender becomes -1.
     */
    public BPRecord(int systolic, int diastolic, int pulse) {
        // Captured once for recordTime, while the two ids below read the clock again, so the three
        // stamps can differ if the clock ticks between calls.
        Long currentTime = System.currentTimeMillis();
        this.gender = -1;
        this.isForceAnim = false;
        this.idByInsertTime = System.currentTimeMillis();
        this.dataChangesTime = System.currentTimeMillis();
        this.recordTime = currentTime;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.isDeleted = false;
    }

    /**
     * Assigns each argument unchecked, so out-of-range readings and null timestamps are kept as
     * given; only isForceAnim is fixed, at false.
     */
    public BPRecord(Long idByInsertTime, Long dataChangesTime, Long recordTime, int systolic, int diastolic, int pulse, boolean isDeleted, String userTag, int age, int gender, String otherText, String temp1Text, String temp2Text, String temp3Text, String temp4Text, String temp5Text, Long temp1Integer, Long temp2Integer, Long temp3Integer, Long temp4Integer, Long temp5Integer, Long tempBoolean1, Long tempBoolean2, Long tempBoolean3, Long tempBoolean4, Long tempBoolean5) {
        this.isForceAnim = false;
        this.idByInsertTime = idByInsertTime;
        this.dataChangesTime = dataChangesTime;
        this.recordTime = recordTime;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.isDeleted = isDeleted;
        this.userTag = userTag;
        this.age = age;
        this.gender = gender;
        this.otherText = otherText;
        this.temp1Text = temp1Text;
        this.temp2Text = temp2Text;
        this.temp3Text = temp3Text;
        this.temp4Text = temp4Text;
        this.temp5Text = temp5Text;
        this.temp1Integer = temp1Integer;
        this.temp2Integer = temp2Integer;
        this.temp3Integer = temp3Integer;
        this.temp4Integer = temp4Integer;
        this.temp5Integer = temp5Integer;
        this.tempBoolean1 = tempBoolean1;
        this.tempBoolean2 = tempBoolean2;
        this.tempBoolean3 = tempBoolean3;
        this.tempBoolean4 = tempBoolean4;
        this.tempBoolean5 = tempBoolean5;
    }

    /**
     * Produces an empty record to fill through setters: Long and String fields null, readings and
     * age 0, isDeleted false, with gender -1 as the one non-default value.
     */
    public BPRecord() {
        this.gender = -1;
        this.isForceAnim = false;
    }
}
