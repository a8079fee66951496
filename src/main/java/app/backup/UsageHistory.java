package app.backup;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import stepcounter.pedometer.stepstracker.model.HourInfo;

// A walking session the step sensor is counting: its steps by hour, kept in the service's preferences
// (serialize/decode) until it ends and is laid onto the day's record (applyTo).
public class UsageHistory extends DailyUsage {

    public final long startTime;

    public UsageHistory(Context context, long startTime) {
        super(context, startTime);
        this.startTime = startTime;
    }

    private UsageHistory(long startTime, long dayKey, JSONArray hours) {
        super(null, -1L, dayKey, hours);
        this.startTime = startTime;
    }

    @Override
    public final String serialize() {
        try {
            JSONObject object = new JSONObject();
            object.put("start", startTime);
            object.put("day", mDate);
            object.put("hours", new JSONArray(toJson()));
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static UsageHistory decode(Context context, String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            JSONObject object = new JSONObject(text);
            return new UsageHistory(object.getLong("start"), object.getLong("day"), object.optJSONArray("hours"));
        } catch (Exception e) {
            return null;
        }
    }

    // the record with each hour of this session that counted more steps than the record holds
    public final DailyUsage applyTo(Context context, DailyUsage record) {
        if (record == null || record.mDate != mDate) return record;
        DailyUsage result = record.clone();
        for (Map.Entry<Integer, HourInfo> e : mHourMap.entrySet()) {
            HourInfo session = e.getValue();
            HourInfo held = result.mHourMap.get(e.getKey());
            if (session != null && (held == null || held.steps < session.steps)) {
                result.mHourMap.put(e.getKey(), session.clone());
            }
        }
        result.recalculateTotals();
        result.syncBuckets();
        return result;
    }
}
