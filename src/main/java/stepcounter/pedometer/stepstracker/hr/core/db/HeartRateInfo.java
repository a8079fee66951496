/*
 * A serializable record of one heart-rate measurement: the bpm value, update and record times,
 * age, gender, chart samples, a measure state, notes and a deletion flag, plus five spare long
 * slots, five spare string slots and a JSON string. Besides the no-argument constructor, one
 * constructor sets every field except isForceAnim, and plain getters and setters read and write
 * fields with no checks. The lists are stored and returned as the same references, so a caller's
 * later edits show up in this record. toString joins all fields but isForceAnim into one line.
 */
package stepcounter.pedometer.stepstracker.hr.core.db;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import app.startup2.StringDecoder;

/**
 * Keep stops shrinking tools from removing or renaming the class and its members; Java
 * serialization matches fields by name, so renamed fields would not line up with data written
 * earlier.
 */
@Keep
public class HeartRateInfo implements Serializable {
    /**
     * A fixed serialVersionUID lets instances written earlier still deserialize after compatible
     * changes to the class; changing it makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6173440719446299803L;
    /**
     * Left out of both constructors and toString, so it stays false unless a caller sets it
     * directly; it is not transient, so it is still serialized.
     */
    public boolean isForceAnim = false;
    /**
     * A boxed Long, so unlike the primitive fields it can hold null, which is its value after the
     * no-argument constructor.
     */
    private Long id;
    private int bpm;
    private long updateTime;
    private long recordTime;
    private int age;
    /**
     * Starts at -1 only through the no-argument constructor; the full constructor overwrites it
     * with whatever is passed.
     */
    private int gender = -1;
    private List<Float> chartData;
    private String measureState;
    private List<String> notes;
    private boolean isDeleted;
    private long longBak1;
    private long longBak2;
    private long longBak3;
    private long longBak4;
    private long longBak5;
    private String stringBak1;
    private String stringBak2;
    private String stringBak3;
    private String stringBak4;
    private String stringBak5;
    private String jsonBack;

    public HeartRateInfo() {
    }

    /**
     * Parameters follow field declaration order, id first and jsonBack last; the two lists are
     * kept by reference, not copied.
     */
    public HeartRateInfo(Long id, int bpm, long updateTime, long recordTime, int age, int gender, List<Float> chartData, String measureState, List<String> notes, boolean isDeleted, long longBak1, long longBak2, long longBak3, long longBak4, long longBak5, String stringBak1, String stringBak2, String stringBak3, String stringBak4, String stringBak5, String jsonBack) {
        this.id = id;
        this.bpm = bpm;
        this.updateTime = updateTime;
        this.recordTime = recordTime;
        this.age = age;
        this.gender = gender;
        this.chartData = chartData;
        this.measureState = measureState;
        this.notes = notes;
        this.isDeleted = isDeleted;
        this.longBak1 = longBak1;
        this.longBak2 = longBak2;
        this.longBak3 = longBak3;
        this.longBak4 = longBak4;
        this.longBak5 = longBak5;
        this.stringBak1 = stringBak1;
        this.stringBak2 = stringBak2;
        this.stringBak3 = stringBak3;
        this.stringBak4 = stringBak4;
        this.stringBak5 = stringBak5;
        this.jsonBack = jsonBack;
    }

    public int getAge() {
        return age;
    }

    public int getBpm() {
        return bpm;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this record; it is null
     * unless set.
     */
    public List<Float> getChartData() {
        return chartData;
    }

    public int getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public String getJsonBack() {
        return jsonBack;
    }

    public long getLongBak1() {
        return longBak1;
    }

    public long getLongBak2() {
        return longBak2;
    }

    public long getLongBak3() {
        return longBak3;
    }

    public long getLongBak4() {
        return longBak4;
    }

    public long getLongBak5() {
        return longBak5;
    }

    public String getMeasureState() {
        return measureState;
    }

    public List<String> getNotes() {
        return notes;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getStringBak1() {
        return stringBak1;
    }

    public String getStringBak2() {
        return stringBak2;
    }

    public String getStringBak3() {
        return stringBak3;
    }

    public String getStringBak4() {
        return stringBak4;
    }

    public String getStringBak5() {
        return stringBak5;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list are seen
     * here.
     */
    public void setChartData(List<Float> chartData) {
        this.chartData = chartData;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setJsonBack(String jsonBack) {
        this.jsonBack = jsonBack;
    }

    public void setLongBak1(long longBak1) {
        this.longBak1 = longBak1;
    }

    public void setLongBak2(long longBak2) {
        this.longBak2 = longBak2;
    }

    public void setLongBak3(long longBak3) {
        this.longBak3 = longBak3;
    }

    public void setLongBak4(long longBak4) {
        this.longBak4 = longBak4;
    }

    public void setLongBak5(long longBak5) {
        this.longBak5 = longBak5;
    }

    public void setMeasureState(String measureState) {
        this.measureState = measureState;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setStringBak1(String stringBak1) {
        this.stringBak1 = stringBak1;
    }

    public void setStringBak2(String stringBak2) {
        this.stringBak2 = stringBak2;
    }

    public void setStringBak3(String stringBak3) {
        this.stringBak3 = stringBak3;
    }

    public void setStringBak4(String stringBak4) {
        this.stringBak4 = stringBak4;
    }

    public void setStringBak5(String stringBak5) {
        this.stringBak5 = stringBak5;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Concatenates each field in declaration order from id to jsonBack, skipping isForceAnim, each
     * preceded by the result of a StringDecoder.decode call; a single quote follows measureState
     * and every string field, and a closing brace ends the result. Null fields print as null, and
     * chartData and notes print through List.toString.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("", "") + id +
                StringDecoder.decode("", "") + bpm +
                StringDecoder.decode("", "") + updateTime +
                StringDecoder.decode("", "") + recordTime +
                StringDecoder.decode("", "") + age +
                StringDecoder.decode("", "") + gender +
                StringDecoder.decode("", "") + chartData +
                StringDecoder.decode("", "") + measureState + '\'' +
                StringDecoder.decode("", "") + notes +
                StringDecoder.decode("", "") + isDeleted +
                StringDecoder.decode("", "") + longBak1 +
                StringDecoder.decode("", "") + longBak2 +
                StringDecoder.decode("", "") + longBak3 +
                StringDecoder.decode("", "") + longBak4 +
                StringDecoder.decode("", "") + longBak5 +
                StringDecoder.decode("", "") + stringBak1 + '\'' +
                StringDecoder.decode("", "") + stringBak2 + '\'' +
                StringDecoder.decode("", "") + stringBak3 + '\'' +
                StringDecoder.decode("", "") + stringBak4 + '\'' +
                StringDecoder.decode("", "") + stringBak5 + '\'' +
                StringDecoder.decode("", "") + jsonBack + '\'' +
                '}';
    }
}
