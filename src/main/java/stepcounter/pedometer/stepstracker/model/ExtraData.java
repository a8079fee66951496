/*
 * Stores a timestamp as an hour record with the fixed index -10. It can write that record to a
 * 32-byte buffer or a JSON object, and rebuild it from JSON. The type code 257 links the forms:
 * toBytes and toJson write it, and fromJson accepts only an object whose mask equals it.
 */
package stepcounter.pedometer.stepstracker.model;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringResolver;

public class ExtraData extends HourInfo {
    public long stamp;

    public ExtraData() {
        super(-10);
    }

    public static ExtraData fromJson(JSONObject object) {
        try {
            int mask = object.getInt(StringResolver.resolve("", ""));
            // Only 257 passes: 257 & 256 is 256 and 257 & ~256 is 1, while 513 fails the 256-bit
            // test; a rejected or malformed object yields null.
            if (mask != 0 && (mask & 256) != 0 && (mask & ~256) == 1) {
                int hourIdx = object.getInt(StringResolver.resolve("", ""));
                long stamp = object.getLong(StringResolver.resolve("", ""));
                ExtraData data = new ExtraData();
                // Replaces the -10 set by the constructor with the stored index, so a stored value
                // other than -10 makes toJson return an empty object.
                data.hourIdx = hourIdx;
                data.stamp = stamp;
                return data;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ExtraData(long stamp) {
        this();
        this.stamp = stamp;
    }

    @Override
    public final byte[] toBytes() {
        try {
            ByteBuffer buf = ByteBuffer.allocate(32);
            // type code, matched by fromJson's mask check
            buf.putInt(257);
            buf.putInt(hourIdx);
            buf.putLong(stamp);
            // The data takes 4+4+8 bytes; four zero ints fill the rest of the 32 bytes.
            buf.putInt(0);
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
        if (hourIdx == -10) {
            try {
                object.put(StringResolver.resolve("", ""), hourIdx);
                object.put(StringResolver.resolve("", ""), 257);
                object.put(StringResolver.resolve("", ""), stamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }
}
