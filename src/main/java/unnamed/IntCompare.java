package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A weight record as JSON, as the debug page writes the weight table to a file. */
public final class IntCompare {
    private IntCompare() {
    }

    public static JSONObject toJson(WeightRecord record) {
        JSONObject object = new JSONObject();
        try {
            object.put("date", record.date);
            object.put("weight", (double) record.weight);
            object.put("modifyTime", record.modifyTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
