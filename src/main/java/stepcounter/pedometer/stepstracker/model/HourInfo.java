/*
 * Accumulates one hour's steps and walking time, and gets calories, distance, time and speed from
 * FloatUtil. Jumpy speed results are filtered before new calories are accepted. Callers feed
 * increments through addSteps, force a fresh result with recalculate, and persist the record as 32
 * bytes (type 1) or JSON, each with a reader. The private fields lastSpeed and lastCostZero carry
 * state between calls.
 */
package stepcounter.pedometer.stepstracker.model;

import android.content.Context;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FloatUtil;
import unnamed.StepResult;

public class HourInfo implements Serializable, Cloneable {
    /**
     * -1 means unset, and toJson writes nothing for it; subclasses use -10 and -11.
     */
    public int hourIdx = -1;
    public int steps = 0;
    public long cost_ms = 0;        // 耗时
    public double calories = 0;
    public double distance = 0;
    double time = 0;                // 小时
    public double speed = 0;
    /**
     * Speed of the last accepted result, used as the baseline for the jump filter; it starts at 5
     * and is never persisted.
     */
    private double lastSpeed = 5;
    /**
     * Set when steps arrive with zero cost; it blocks recomputation until a call with nonzero cost
     * arrives.
     */
    private boolean lastCostZero = false;

    public HourInfo(int hourIdx) {
        this.hourIdx = hourIdx;
    }

    public static HourInfo fromBytes(ByteBuffer buf) {
        try {
            int type = buf.getInt();
            // Only type 1 is decoded; the 257 and 513 codes written by subclasses give null here.
            if (type == 1) {
                int hourIdx = buf.getInt();
                int steps = buf.getInt();
                float calories = buf.getFloat();
                float distance = buf.getFloat();
                int ms = buf.getInt();
                float speed = buf.getFloat();
                int lastZero = buf.getInt();

                HourInfo hourInfo = new HourInfo(hourIdx);
                hourInfo.steps = steps;
                hourInfo.calories = calories;
                hourInfo.distance = distance;
                hourInfo.cost_ms = ms;
                hourInfo.speed = speed;
                hourInfo.lastCostZero = lastZero == 1;
                return hourInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // returns a note on an out-of-range or dropped speed, or an empty string
    public final String addSteps(Context context, int steps, int cost_ms) {
        StepResult result;
        if (cost_ms != 0) {
            this.steps += steps;
            this.cost_ms += cost_ms;

            FloatUtil util = FloatUtil.get(context);
            // Uses running totals, not the increment, and truncates cost to whole seconds, so 2500
            // ms counts as 2.
            result = util.compute((int) this.steps, (int) (this.cost_ms / 1000));
            lastCostZero = false;
        } else {
            if (steps != 0) {
                this.steps += steps;
                lastCostZero = true;
                result = null;
            } else {
                // An empty call refreshes the result from the totals, unless the previous call
                // added steps without cost.
                if (!lastCostZero) {
                    FloatUtil util = FloatUtil.get(context);
                    result = util.compute(this.steps, (int) (this.cost_ms / 1000));
                } else {
                    result = null;
                }
            }
        }

        String dropRecord = "";
        if (result != null) {
            final double filterValue = 5;
            double deltaValue = lastSpeed - result.speed;
            if (deltaValue < 0) {
                deltaValue = -deltaValue;
            }

            // Takes the new calories in two cases: the record already has over 1 and speed moved
            // less than 5 from lastSpeed, or calories rise at a speed under 10. Example: lastSpeed
            // 5, calories 0.5, result speed 12 fails both tests, so calories stay and a drop note
            // is returned.
            if ((calories > 1 && deltaValue < filterValue) || (result.calories > calories && result.speed < 10)) {
                calories = result.calories;
                lastSpeed = result.speed;

                if (result.speed < 1 || result.speed > 15) {
                    dropRecord = String.format(Locale.getDefault(), "speed %.2f when (%d, %d), total (%d,%d)", result.speed, steps, cost_ms, this.steps, this.cost_ms);
                }
            } else {
                // The notes print the parameters steps and cost_ms, which shadow the fields,
                // beside the this. totals.
                if (steps != 0 && this.steps != 0) {
                    dropRecord = String.format(Locale.getDefault(), "drop speed %.2f when (%d, %d), total (%d,%d)", result.speed, steps, cost_ms, this.steps, this.cost_ms);
                }
            }
            // Distance, time and speed follow the result even when the calories are rejected.
            this.distance = result.distance;
            this.time = result.time;
            this.speed = result.speed;
        }
        return dropRecord;
    }

    @Override
    public final HourInfo clone() {
        try {
            // Object.clone keeps the runtime class; the fallback builds a plain HourInfo, copying
            // every field including the private ones.
            return (HourInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();

            HourInfo newInst = new HourInfo(hourIdx);
            newInst.steps = steps;
            newInst.cost_ms = cost_ms;
            newInst.calories = calories;
            newInst.distance = distance;
            newInst.time = time;
            newInst.speed = speed;
            newInst.lastSpeed = lastSpeed;
            newInst.lastCostZero = lastCostZero;
            return newInst;
        }
    }

    public final void recalculate(Context context) {
        // Keeps the stored calories after a zero-cost add; otherwise it recomputes all four values
        // from the totals, with no speed filter.
        if (lastCostZero && calories != 0) return;

        FloatUtil util = FloatUtil.get(context);
        StepResult result = util.compute(steps, (int) (cost_ms / 1000));
        calories = result.calories;
        distance = result.distance;
        time = result.time;
        speed = result.speed;
    }

    public HourInfo(JSONObject json) {
        try {
            if (!json.equals("")) {
                hourIdx = json.optInt("hour", -1);
                steps = json.optInt("steps", 0);
                calories = json.optDouble("calories", 0);
                distance = json.optDouble("distance", 0);
                cost_ms = json.optInt("cost_ms", -1);               // 耗时
                lastCostZero = json.optBoolean("lastCostZero", false);
                // A cost_ms of -1 means the key was absent, so cost falls back to the hours in
                // time: 0.5 gives 1,800,000 ms. The time field is only filled on this path.
                if (cost_ms < 0) cost_ms = (long) (3600 * 1000 * (time = json.optDouble("time", 0)));
                if (cost_ms < 0) cost_ms = 0;
                speed = json.optDouble("speed", 0);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            System.runFinalization();
        }
    }

    public byte[] toBytes() {
        try {
            ByteBuffer buf = ByteBuffer.allocate(32);

            // The order must mirror fromBytes; eight 4-byte values fill exactly 32 bytes.
            buf.putInt(1);
            buf.putInt(hourIdx);
            buf.putInt(steps);
            buf.putFloat((float) calories);
            buf.putFloat((float) distance);
            buf.putInt((int) cost_ms);
            buf.putFloat((float) speed);
            buf.putInt(lastCostZero ? 1 : 0);
            return buf.array();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        // Writes the keys the JSON constructor reads, except time, which is not written.
        if (hourIdx != -1) {
            try {
                object.put("hour", hourIdx);
                object.put("steps", steps);
                object.put("calories", calories);
                object.put("distance", distance);
                object.put("cost_ms", cost_ms);
                object.put("speed", speed);
                object.put("lastCostZero", lastCostZero);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }
}
