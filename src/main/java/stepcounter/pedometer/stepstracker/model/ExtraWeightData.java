/*
 * Stores a timestamp and a weight as an hour record with the fixed index -11. It can write that
 * record to a 32-byte buffer or to JSON, and read it back from JSON. The type code 513 links the
 * forms: toBytes and toJson emit it, and fromJson accepts only an object whose mask equals it.
 */
package stepcounter.pedometer.stepstracker.model;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringResolver;

public class ExtraWeightData extends HourInfo {
        public long stamp;
        /**
         * JSON holds this weight as a double, and fromJson narrows it to float.
         */
        public float metricWeight;

        public static ExtraWeightData fromJson(JSONObject object) {
            try {
                int mask = object.getInt(StringResolver.resolve("", ""));
                // 513 & 512 is 512 and 513 & ~512 is 1, so only 513 is accepted; 257 fails the
                // 512-bit test and gives null.
                if (mask != 0 && (mask & 512) != 0 && (mask & ~512) == 1) {
                    int hourIdx = object.getInt(StringResolver.resolve("", ""));
                    long millis = object.getLong(StringResolver.resolve("", ""));
                    double w = object.getDouble(StringResolver.resolve("", ""));
                    ExtraWeightData data = new ExtraWeightData();
                    // Takes the stored index over the -11 from the constructor; toJson writes
                    // nothing unless it is -11.
                    data.hourIdx = hourIdx;
                    data.stamp = millis;
                    data.metricWeight = (float) w;
                    return data;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

    /**
     * Chains to the no-argument constructor first, so hourIdx is already -11 when the fields are
     * set.
     */
    public ExtraWeightData(long millis, float metricWeight) {
            this();
            stamp = millis;
            this.metricWeight = metricWeight;
        }

        public ExtraWeightData() {
            super(-11);
        }

        @Override
        public final byte[] toBytes() {
            try {
                ByteBuffer buf = ByteBuffer.allocate(32);

                // type code, matched by fromJson's mask check
                buf.putInt(513);
                buf.putInt(hourIdx);
                buf.putLong(stamp);
                buf.putFloat(metricWeight);
                // The data takes 4+4+8+4 bytes, then three zero ints fill the 32 bytes.
                buf.putInt(0);
                buf.putInt(0);
                buf.putInt(0);
                return buf.array();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public final JSONObject toJson() {
            JSONObject object = new JSONObject();
            // A record whose index is no longer -11 serializes to an empty object.
            if (hourIdx == -11) {
                try {
                    object.put(StringResolver.resolve("", ""), hourIdx);
                    object.put(StringResolver.resolve("", ""), 513);
                    object.put(StringResolver.resolve("", ""), stamp);
                    object.put(StringResolver.resolve("", ""), metricWeight);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return object;
        }
    }
