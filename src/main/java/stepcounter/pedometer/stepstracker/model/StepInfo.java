/*
 * Keeps one day of step data as a map from hour of day to per-hour records, plus two extra values
 * kept in fields: a reset time stamp and a body weight with its own time stamp. The day is stored
 * either as Base64 text or as a JSON array. In both forms the extra values travel as marker
 * records mixed in with the hours, and they are moved back into the fields on load. The cached
 * totals are refilled by recalculateTotals after each change to the hours. mergeFrom combines two
 * records of the same day, letting newer time stamps and higher step counts win.
 */
package stepcounter.pedometer.stepstracker.model;

import android.content.Context;
import android.util.Base64;

import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.service.CounterStepService;

import unnamed.ActivityHelper;
import unnamed.CallbackAdapter;
import unnamed.StepUtils;
import unnamed.WeightRecord;
import unnamed.StringResolver;

public class StepInfo implements Serializable, Cloneable {
    /**
     * Keyed by hourIdx. Just after decoding it can briefly hold marker records, until
     * extractExtras moves them out. Some constructors replace the whole map.
     */
    public HashMap<Integer, HourInfo> mHourMap = new HashMap<>();
    /**
     * Cached totals are only right after recalculateTotals; the public setters can overwrite them
     * so they no longer match the map.
     */
    private int stepsTotal;
    private int secondsTotal;
    private double caloriesTotal;
    private double distanceTotal;
    private double speedTotal;

    /**
     * Stays -1 for decoded and date-built records; only the JSON constructor takes an id from the
     * caller.
     */
    public long _id = -1;
    public long mDate;
    /**
     * When nonzero, an extra reset record is written on encode and toJson. In mergeFrom a newer
     * value discards this record's hours.
     */
    private long timeStamp;
    /**
     * Written out only when greater than zero, together with weightTimeStamp.
     */
    private float metricWeight;
    private long weightTimeStamp;

    /**
     * Filled by recordHourSteps and handed out once by takeLogText; logText1 holds the merge
     * summary built by mergeFrom.
     */
    private String logText;
    private String logText1;
    public boolean selected;
    public float goalIndex;

    /**
     * Returns null on any failure: bad Base64, fewer than 8 bytes, a CRC mismatch, or a record
     * that cannot be read. Bytes after the last whole 32-byte record are covered by the CRC but
     * never parsed. For example, 104 bytes give (104 - 8) / 32 = 3 records.
     */
    public static StepInfo decodeStepInfo(long date, String encoded) {
        byte[] decoded;
        try {
            decoded = Base64.decode(encoded, Base64.DEFAULT);
        } catch (Exception ex) {
            return null;
        }
        if (decoded == null || decoded.length < 8) {
            return null;
        }

        // The first 8 bytes hold the CRC32 of the remaining 32-byte records
        ByteBuffer buffer = ByteBuffer.wrap(decoded);
        // ByteBuffer reads big-endian by default, matching the putLong in encode. A CRC32 value
        // only uses the low 32 bits of the long.
        long crc = buffer.getLong();
        CRC32 crc32 = new CRC32();
        crc32.update(decoded, 8, decoded.length - 8);
        long calculated_crc = crc32.getValue();

        if (crc != calculated_crc) {
            return null;
        }

        int _32seg_count = (decoded.length - 8) / 32;
        HashMap<Integer, HourInfo> hourMap = new HashMap<>(_32seg_count);

        int i;
        for (i = 0; i < _32seg_count; ++i) {
            HourInfo hourInfo = null;
            try {
                // mark and reset let the first int be peeked, so each branch can read it again as
                // the type word and stay on the 32-byte grid.
                buffer.mark();
                int left = buffer.getInt();
                buffer.reset();
                // Flag 0x100 marks a reset record and 0x200 a weight record, and 0x100 is tested
                // first. Any other value is parsed as an ordinary hour record.
                if ((left & 0x100) != 0) {
                    try {
                        int n_type = buffer.getInt();
                        // The type without its flag must be exactly 1; otherwise hourInfo stays
                        // null and the whole decode fails.
                        if ((n_type & ~0x100) == 1) {
                            int _hourIdx = buffer.getInt();
                            long _stamp = buffer.getLong();
                            // 4 + 4 + 8 bytes have been read, so 16 bytes of padding are skipped
                            // to reach the next 32-byte record.
                            for (int j = 0; j < 4; ++j)
                                buffer.getInt();
                            hourInfo = new ExtraData();
                            hourInfo.hourIdx = _hourIdx;
                            ((ExtraData)hourInfo).stamp = _stamp;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else if ((left & 0x200) != 0) {
                    try {
                        int n_type = buffer.getInt();
                        if ((n_type & ~0x200) == 1) {
                            int _hourIdx = buffer.getInt();
                            long _stamp = buffer.getLong();
                            float _metricW = buffer.getFloat();
                            // 4 + 4 + 8 + 4 = 20 bytes have been read, so three ints (12 bytes)
                            // are skipped to fill the 32 bytes.
                            for (int j = 0; j < 3; ++j)
                                buffer.getInt();
                            hourInfo = new ExtraWeightData();
                            hourInfo.hourIdx = _hourIdx;
                            ((ExtraWeightData) hourInfo).stamp = _stamp;
                            ((ExtraWeightData) hourInfo).metricWeight = _metricW;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    // HourInfo.fromBytes must leave the buffer at the start of the next record,
                    // since the loop never moves it back into place.
                    hourInfo = HourInfo.fromBytes(buffer);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A later record with the same hourIdx replaces an earlier one. A record that could
            // not be read stops the loop.
            if (hourInfo != null) {
                hourMap.put(hourInfo.hourIdx, hourInfo);
            } else {
                break;
            }
        }
        // Set when the loop broke early, so a single bad record rejects the whole day instead of
        // keeping part of it.
        if (i != _32seg_count) {
            return null;
        }

        StepInfo stepInfo = new StepInfo();
        stepInfo.mHourMap = new HashMap<>();
        stepInfo._id = -1;
        stepInfo.mDate = date;
        stepInfo.mHourMap = hourMap;

        // Markers must leave the map before the totals are summed, or their values would be
        // counted as an hour.
        stepInfo.extractExtras();
        stepInfo.recalculateTotals();

        return stepInfo;
    }

    /**
     * dayOf cuts the given time down to its day. The map is empty, so every total is zero.
     */
    public StepInfo(long date, int empty /* unused! */) {
        this._id = -1;
        mDate = ActivityHelper.dayOf(date);
        recalculateTotals();
    }

    /**
     * Record count is fixed first: one per hour, plus one if timeStamp is nonzero and one if the
     * weight is positive. For example, 5 hours plus both markers give 7 records, so 8 + 224 = 232
     * bytes. Records follow HashMap order, which decoding does not depend on.
     */
    public final String encode() {
        int _32seg_count = mHourMap.keySet().size();
        if (timeStamp != 0)
            ++_32seg_count;
        if (metricWeight > 0)
            ++_32seg_count;
        byte[] dataBuffer = new byte[8 + 32 * _32seg_count];
        int _index = 0;
        for (Integer hourIdx: mHourMap.keySet()) {
            HourInfo hourInfo = mHourMap.get(hourIdx);
            byte[] buffer = hourInfo.toBytes();
            if (buffer != null && buffer.length == 32) {
                System.arraycopy(buffer, 0, dataBuffer, 8 + 32 * _index, 32);
                ++_index;
            }
        }
        if (timeStamp != 0) {
            HourInfo hourInfo = new ExtraData(timeStamp);
            byte[] buffer = hourInfo.toBytes();
            if (buffer != null && buffer.length == 32) {
                System.arraycopy(buffer, 0, dataBuffer, 8 + 32 * _index, 32);
                ++_index;
            }
        }
        if (metricWeight > 0) {
            HourInfo hourInfo = new ExtraWeightData(weightTimeStamp, metricWeight);
            byte[] buffer = hourInfo.toBytes();
            if (buffer != null && buffer.length == 32) {
                System.arraycopy(buffer, 0, dataBuffer, 8 + 32 * _index, 32);
                ++_index;
            }
        }

        // If any toBytes call returned null or a length other than 32, a slot would stay
        // zero-filled, so encode returns null instead.
        if (_index != _32seg_count)
            return null;

        // The CRC covers exactly the range decodeStepInfo checks, and putLong writes it at offset
        // 0.
        CRC32 crc32 = new CRC32();
        crc32.update(dataBuffer, 8, 32 * _32seg_count);
        long code = crc32.getValue();
        ByteBuffer buffer = ByteBuffer.wrap(dataBuffer);
        buffer.putLong(code);

        String encoded = Base64.encodeToString(dataBuffer, Base64.DEFAULT);
        return encoded;
    }

    /**
     * Builds "hour:steps,seconds;" pieces and skips hours with no steps and no time. For example,
     * hour 9 with 1200 steps and 900000 ms gives "9:1200,900;". Here the weight is printed
     * whenever it is nonzero.
     */
    public final String describe() {
        StringBuilder builder = new StringBuilder(192);

        for (Integer hour : mHourMap.keySet()) {
            HourInfo hourInfo = mHourMap.get(hour);
            if (hourInfo.steps == 0 && hourInfo.cost_ms == 0)
                continue;
            builder.append(hour).append(":").append(hourInfo.steps).append(",").append((int)(hourInfo.cost_ms / 1000L)).append(";");
        }
        if (timeStamp != 0)
            builder.append("reset at ").append(timeStamp);
        if (metricWeight != 0)
            builder.append(", weight ").append(metricWeight);
        if (weightTimeStamp != 0)
            builder.append(", update at ").append(weightTimeStamp);
        if (builder.length() == 0)
            builder.append("empty");
        return builder.toString();
    }

    /**
     * Acts only when this record is for today. If the cached stepsTotal is larger than the sum of
     * the hours, as after setStepsTotal, the gaps in steps, seconds, calories and distance go into
     * the current hour. For example, a total of 5000 and hourly sum of 4200 add 800 steps. Only
     * the steps gap is tested, so the other gaps are added even when negative.
     */
    public final void updateCurrentHour() {
        Calendar c = Calendar.getInstance();
        long n = ActivityHelper.calendarDay(c);
        if (n == mDate) {
            int stepsSum = sumSteps();
            if (stepsTotal - stepsSum > 0) {
                int secondsSum = sumSeconds();
                double caloriesSum = sumCalories();
                double distanceSum = sumDistance();
                int hourIdx = c.get(Calendar.HOUR_OF_DAY);
                HourInfo hourInfo = mHourMap.get(hourIdx);
                if (hourInfo == null) {
                    hourInfo = new HourInfo(hourIdx);
                    mHourMap.put(hourIdx, hourInfo);
                }
                hourInfo.steps += stepsTotal - stepsSum;
                hourInfo.cost_ms += 1000L * (secondsTotal - secondsSum);
                hourInfo.calories += caloriesTotal - caloriesSum;
                hourInfo.distance += distanceTotal - distanceSum;
            }
        }
    }

    /**
     * Returns false and changes nothing when the date falls on another day. Otherwise it adds the
     * steps to the hour taken from hourOf, keeps addSteps' text, and refreshes the totals.
     */
    public final boolean recordHourSteps(CounterStepService service, long date, int steps, int cost_ms) {
        if (ActivityHelper.dayOf(date) != mDate) {
            return false;
        }
        int hourIdx = ActivityHelper.hourOf(date);
        HourInfo hourInfo = mHourMap.get(hourIdx);
        if (hourInfo == null) {
            hourInfo = new HourInfo(hourIdx);
            mHourMap.put(hourIdx, hourInfo);
        }
        logText = hourInfo.addSteps(service, steps, cost_ms);
        recalculateTotals();
        return true;
    }

    /**
     * Each element's index value picks its kind: 0 or more is an hour, -10 a reset marker, -11 a
     * weight marker, and anything else is skipped. A JSONException inside one element drops only
     * that element. One thrown by getJSONObject ends the loop but keeps what was already read. A
     * null array gives an empty day.
     */
    public StepInfo(long id, long date, JSONArray jsonArray) {
        this._id = id;
        mDate = date;
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    HourInfo hourInfo = null;
                    try {
                        int hourIndex = object.getInt(StringResolver.resolve("", ""));
                        if (hourIndex >= 0)
                            hourInfo = new HourInfo(object);
                        else if (hourIndex == -10)
                            hourInfo = ExtraData.fromJson(object);
                        else if (hourIndex == -11)
                            hourInfo = ExtraWeightData.fromJson(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (hourInfo != null) {
                        // Markers carry negative indexes, so they go into the fields instead of
                        // the map.
                        if (hourInfo.hourIdx >= 0) {
                            mHourMap.put(hourInfo.hourIdx, hourInfo);
                        } else {
                            if (hourInfo instanceof ExtraData) {
                                timeStamp = ((ExtraData) hourInfo).stamp;
                            }
                            else if (hourInfo instanceof ExtraWeightData){
                                metricWeight = ((ExtraWeightData) hourInfo).metricWeight;
                                weightTimeStamp = ((ExtraWeightData) hourInfo).stamp;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        recalculateTotals();
    }

    /**
     * Leaves mDate at 0 and the map empty; decodeStepInfo fills the fields itself.
     */
    public StepInfo() {

    }

    /**
     * The map is still empty here, so extractExtras finds nothing and all totals come out zero.
     */
    public StepInfo(long date) {
        mDate = date;
        extractExtras();
        recalculateTotals();
    }

    /**
     * The given map is used by reference, not copied. Only distanceTotal is set; the other totals
     * stay 0 until recalculateTotals runs.
     */
    public StepInfo(long date, HashMap map, double distance) {
        mDate = date;
        mHourMap = map;
        distanceTotal = distance;
    }

    /**
     * Fills the day with random sample data. Each hour is active with chance period_active / 24;
     * for example, 8 gives each hour a 1 in 3 chance. The weight is the default weight minus 5
     * plus nextIndex(11), stamped with the current time.
     */
    public StepInfo(Context context, long date) {
        mDate = date;
        mHourMap.clear();
        CallbackAdapter _rand = CallbackAdapter.getRandomInstance();
        {
            int period_active = _rand.nextIndex(12) + 4;
            float active_probability = (float)period_active / (24.f);
            for (int n = 0; n < 24; ++n) {
                if (((Random) _rand.mRand).nextDouble() > active_probability)
                    continue;
                int speedIdx = _rand.nextIndex(5) + 1;
                int steps = _rand.nextIndex(20) + 1;
                int wear_factor = _rand.nextIndex(4) + 1;
                HourInfo hourInfo = new HourInfo(n);
                // Shifting by speedIdx divides the bound with integer division. With speedIdx 2
                // and steps 10 the time bound is 360 / 4 * 10 = 900 seconds, and with wear_factor
                // 3 the step bound is 125 * 10 * 3 = 3750.
                int new_cost_seconds = _rand.nextIndex(360 / (1 << speedIdx) * steps);
                int new_steps = _rand.nextIndex(500 / (1 << speedIdx) * steps * wear_factor);
                // Keep the generated step rate between 0.4 and 2.5 steps per 0.8 seconds
                if (new_steps * 0.8f > 2.5f * (float) new_cost_seconds) {
                    new_steps = (int) ((2.5f * (float) new_cost_seconds) / 0.8f);
                } else if (new_steps * 0.8f < 0.4f * (float) new_cost_seconds) {
                    new_cost_seconds = (int) ((new_steps * 0.8f) / 0.4f);
                }
                // addSteps takes milliseconds, so the seconds are multiplied by 1000.
                hourInfo.addSteps(context, new_steps, new_cost_seconds * 1000);
                mHourMap.put(n, hourInfo);
            }
        }
        metricWeight = StepUtils.getDefaultWeight(context) - 5 + _rand.nextIndex(11);
        weightTimeStamp = System.currentTimeMillis();

        recalculateTotals();
    }

    /**
     * A null map gives 0, and so do the other sum methods below.
     */
    public final int sumSteps() {
        if (mHourMap == null) {
            return 0;
        }
        int sum = 0;
        Iterator<Integer> it = mHourMap.keySet().iterator();
        while (it.hasNext()) {
            sum += mHourMap.get(it.next()).steps;
        }
        return sum;
    }

    public final int sumSeconds() {
        if (mHourMap == null) {
            return 0;
        }
        int sum = 0;
        Iterator<Integer> it = mHourMap.keySet().iterator();
        while (it.hasNext()) {
            // Each hour is cut to whole seconds before it is added, so two hours of 1500 ms add up
            // to 2 seconds, not 3.
            sum = (int) (sum + (mHourMap.get(it.next()).cost_ms / 1000));
        }
        return sum;
    }

    public final double sumCalories() {
        if (mHourMap == null) {
            return 0;
        }
        double sum = 0;
        Iterator<Integer> it = mHourMap.keySet().iterator();
        while (it.hasNext()) {
            sum += mHourMap.get(it.next()).calories;
        }
        return sum;
    }

    public final double sumDistance() {
        if (mHourMap == null) {
            return 0;
        }
        double result = 0;
        Iterator<Integer> it = mHourMap.keySet().iterator();
        while (it.hasNext()) {
            result += mHourMap.get(it.next()).distance;
        }
        return result;
    }

    /**
     * Passing false keeps the old weight stamp, so mergeFrom will not treat this weight as newer.
     */
    public final void setMetricWeight(float fMetricWeight, boolean updateTimeStamp) {
        if (updateTimeStamp) {
            weightTimeStamp = System.currentTimeMillis();
        }
        else {
            weightTimeStamp = weightTimeStamp;
        }
        metricWeight = fMetricWeight;
    }

    public final void setWeight(long longTimeStamp, float fMetricWeight) {
        weightTimeStamp = longTimeStamp;
        metricWeight = fMetricWeight;
    }

    public final float getMetricWeight() {
        return metricWeight;
    }

    public final void setTimeStamp(long longTimeStamp) {
        timeStamp = longTimeStamp;
    }

    public final long getTimeStamp() {
        return timeStamp;
    }

    public final double getCaloriesTotal() {
        return caloriesTotal;
    }

    public final void setCaloriesTotal(double caloriesTotal) {
        this.caloriesTotal = caloriesTotal;
    }

    public final double getDistanceTotal() {
        return distanceTotal;
    }

    public final void setDistanceTotal(double distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    /**
     * BigDecimal starts from the exact binary value of the double and then rounds half-up to one
     * decimal; for example, 12.36 gives 12.4.
     */
    public final float getCaloriesRounded() {
        BigDecimal big = new BigDecimal(caloriesTotal);
        big = big.setScale(1, BigDecimal.ROUND_HALF_UP);
        return big.floatValue();
    }

    public final int getSecondsTotal() {
        return secondsTotal;
    }

    public final void setSecondsTotal(int secondsTotal) {
        this.secondsTotal = secondsTotal;
    }

    public final int getStepsTotal() {
        return stepsTotal;
    }

    public final void setStepsTotal(int stepsTotal) {
        this.stepsTotal = stepsTotal;
    }

    public final long getWeightTimeStamp() {
        return weightTimeStamp;
    }

    /**
     * True if there are steps, a reset stamp, or a positive weight, the same cases that make
     * encode write records.
     */
    public final boolean hasData() {
        return stepsTotal > 0 || timeStamp != 0 || metricWeight > 0;
    }

    /**
     * Writes the same records as encode: hours first, then the markers under the same nonzero and
     * positive conditions.
     */
    public final String toJson() {
        JSONArray jsonArray = new JSONArray();
        Iterator<Integer> it = mHourMap.keySet().iterator();
        while (it.hasNext()) {
            jsonArray.put(mHourMap.get(it.next()).toJson());
        }
        if (timeStamp != 0) {
            jsonArray.put(new ExtraData(timeStamp).toJson());
        }
        if (metricWeight > 0) {
            jsonArray.put(new ExtraWeightData(weightTimeStamp, metricWeight).toJson());
        }
        return jsonArray.toString();
    }

    /**
     * Speed is total distance divided by total recorded hours, and zero time gives 0. For example,
     * 3.0 distance over 1800000 ms (0.5 h) gives 6.0 per hour.
     */
    public final void recalculateTotals() {
        stepsTotal = sumSteps();
        secondsTotal = sumSeconds();
        caloriesTotal = sumCalories();
        distanceTotal = sumDistance();
        if (mHourMap != null) {
            double sumDist = 0;
            long sumCost = 0;
            for (Integer hour : mHourMap.keySet()) {
                sumDist += mHourMap.get(hour).distance;
                sumCost += mHourMap.get(hour).cost_ms;
            }
            float hours = (float)sumCost / (1000.f * 3600.f);
            speedTotal = hours == 0 ? 0 : (sumDist / hours);
        } else {
            speedTotal = 0;
        }
    }

    public final double getSpeedTotal() {
        return speedTotal;
    }

    public final void setSpeedTotal(double speedTotal) {
        this.speedTotal = speedTotal;
    }

    /**
     * Clears the hour's values and re-adds the steps at 600 ms each. For example, 1000 steps count
     * as 600000 ms, which is 10 minutes.
     */
    public final void resetHour(Context context, int hourIndex, int steps) {
        HourInfo hourInfo = mHourMap.get(hourIndex);
        if (hourInfo == null) {
            hourInfo = new HourInfo(hourIndex);
            mHourMap.put(hourIndex, hourInfo);
        }
        int cost_ms = 600 * steps;
        hourInfo.steps = 0;
        hourInfo.cost_ms = 0;
        hourInfo.calories = 0;
        hourInfo.distance = 0;
        hourInfo.addSteps(context, steps, cost_ms);
        recalculateTotals();
    }

    /**
     * Lets each hour recompute its own values through recalculate, then refreshes the day totals.
     */
    public final void refreshHours(Context context) {
        for (Integer hour : mHourMap.keySet()) {
            HourInfo hourInfo = mHourMap.get(hour);
            if (hourInfo == null)
                continue;
            hourInfo.recalculate(context);
        }
        recalculateTotals();
    }

    /**
     * Removes through the iterator so the map can shrink while it is being walked. If the map
     * holds several markers of one kind, the one reached last in HashMap order wins.
     */
    public final void extractExtras() {
        if (mHourMap != null) {
            Iterator<Map.Entry<Integer, HourInfo>> iterator = mHourMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, HourInfo> e = iterator.next();
                HourInfo hourInfo = e.getValue();
                if (hourInfo instanceof ExtraData) {
                    timeStamp = ((ExtraData)hourInfo).stamp;
                    iterator.remove();
                }
                else if (hourInfo instanceof ExtraWeightData) {
                    metricWeight = ((ExtraWeightData)hourInfo).metricWeight;
                    weightTimeStamp = ((ExtraWeightData)hourInfo).stamp;
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Both records must be for the same day. A newer reset stamp in src drops all of this record's
     * hours and adopts the stamp. When the stamps are equal, each src hour is cloned in if it is
     * missing here or has more steps. An older src stamp means its hours are ignored. A newer
     * weight stamp wins, and with equal stamps a zero weight here takes src's value. The log looks
     * like "(TS, [N9,+10,], +TS)".
     */
    public final synchronized boolean mergeFrom(final StepInfo src) {
        if (src == null) {
            return false;
        }
        if (mDate != src.mDate) {
            return false;
        }
        boolean ret = false;
        StringBuilder log = new StringBuilder();
        log.append('(');
        if (timeStamp < src.timeStamp) {
            mHourMap.clear();
            timeStamp = src.timeStamp;
            log.append("TS, ");
            ret = true;
        }
        // Runs after the branch above too, since that branch makes the stamps equal.
        if (timeStamp == src.timeStamp) {
            log.append('[');
            if (mHourMap != null && src.mHourMap != null && !src.mHourMap.isEmpty()) {
                for (Integer i : src.mHourMap.keySet()) {
                    HourInfo srcInfo = src.mHourMap.get(i);
                    if (srcInfo == null)
                        continue;
                    HourInfo self = mHourMap.get(i);
                    if (self == null) {
                        mHourMap.put(i, srcInfo.clone());
                        ret = true;
                        log.append('N').append(i).append(",");
                    }
                    else
                    if (self.steps < srcInfo.steps) {
                        ret = true;
                        log.append('+').append(i).append(",");
                        mHourMap.put(i, srcInfo.clone());
                    }
                }
            }
            log.append("], ");
        }
        // Only hour changes affect the totals; the weight updates below do not need a
        // recalculation.
        if (ret)
            recalculateTotals();
        if (weightTimeStamp < src.weightTimeStamp) {
            metricWeight = src.metricWeight;
            weightTimeStamp = src.weightTimeStamp;
            ret = true;
            log.append("+TS");
        }
        else
        if (weightTimeStamp == src.weightTimeStamp && metricWeight == 0) {
            metricWeight = src.metricWeight;
            ret = true;
            log.append("+W");
        }
        log.append(")");
        logText1 = log.toString();
        return ret;
    }

    /**
     * Compares stepsTotal, both stamps and the weight, then the step count of each hour in either
     * map. A missing hour counts as 0 steps, so an hour with 0 steps equals an absent one. mDate,
     * time, calories and distance are not compared.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof StepInfo))
            return false;

        StepInfo si = (StepInfo)o;

        if (o == this)
            return true;

        if (stepsTotal != si.stepsTotal
            || timeStamp != si.timeStamp
            || metricWeight != si.metricWeight
            || weightTimeStamp != si.weightTimeStamp)
            return false;

        HashSet<Integer> set = new HashSet<>(mHourMap.keySet());
        set.addAll(si.mHourMap.keySet());
        boolean result = false;
        for (Integer i : set) {
            HourInfo hi1 = mHourMap.get(i);
            HourInfo hi2 = si.mHourMap.get(i);
            if (hi1 != null && hi2 != null ? (hi1.steps != hi2.steps) :
                    (hi1 != null ? (hi1.steps != 0) :
                            (hi2 != null && hi2.steps != 0))) {
                result = true;
                break;
            }
        }
        return !result;
    }

    /**
     * Copies each hour with its own clone, so changes to the copy do not reach this record's
     * hours. On failure it builds an empty record with id -1 and merges this record in. This
     * copies the hours, the reset stamp and the weight.
     */
    @Override
    public StepInfo clone() {
        try {
            StepInfo copy = (StepInfo) super.clone();
            copy.mHourMap = new HashMap<>(mHourMap.size());
            if (mHourMap != null && !mHourMap.isEmpty()) {
                for (Integer i : mHourMap.keySet()) {
                    HourInfo hour = mHourMap.get(i);
                    if (hour == null)
                        continue;
                    copy.mHourMap.put(i, hour.clone());
                }
            }
            copy.recalculateTotals();
            return copy;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            StepInfo copy = new StepInfo(-1, mDate, null);
            copy.mergeFrom(this);
            return copy;
        }
    }

    /**
     * Returns a copy with the date, weight and weight stamp taken from wr; this record is
     * unchanged and the hours are kept. A null wr gives null.
     */
    public final StepInfo withWeightUpdate(WeightRecord wr) {
        if (wr == null)
            return null;
        StepInfo _new = this.clone();
        _new.mDate = wr.date;
        _new.metricWeight = wr.weight;
        _new.weightTimeStamp = wr.modifyTime;
        return _new;
    }

    /**
     * Clears the field while returning it, so each message is handed out once.
     */
    public final String takeLogText() {
        String logText = this.logText;
        this.logText = null;
        return logText;
    }

    /**
     * Same decoding as decodeStepInfo, including its null results.
     */
    public static StepInfo fromBase(long date, String encoded) {
        return decodeStepInfo(date, encoded);
    }

    public static StepInfo fromBackup(long date, String encoded) {
        return decodeStepInfo(date, encoded);
    }

    /**
     * Same as encode, so it can also return null.
     */
    public final String toBackupString() {
        return encode();
    }

    /**
     * Same text as describe.
     */
    public final String dump() {
        return describe();
    }

    /**
     * Needs a positive date and non-negative cached totals; the hours themselves are not checked.
     */
    public final boolean isValid() {
        return mDate > 0 && stepsTotal >= 0 && secondsTotal >= 0;
    }

    public final void refresh(Context context) {
        refreshHours(context);
    }

    /**
     * getSteps, getTotalSteps and getStepCount all return the cached stepsTotal.
     */
    public final int getSteps() {
        return stepsTotal;
    }

    public final int getTotalSteps() {
        return stepsTotal;
    }

    public final int getStepCount() {
        return stepsTotal;
    }

    /**
     * Both return the cached whole-second total.
     */
    public final int getSeconds() {
        return secondsTotal;
    }

    public final int getDuration() {
        return secondsTotal;
    }

    public final double getDistance() {
        return distanceTotal;
    }

    public final double getCalories() {
        return caloriesTotal;
    }

    /**
     * Returns the reset stamp, the same field as getTimeStamp.
     */
    public final long getRecordTime() {
        return timeStamp;
    }

    /**
     * Writes the same field as setTimeStamp, so it changes how mergeFrom treats the hours.
     */
    public final void setCreateTime(long createTime) {
        timeStamp = createTime;
    }
}
