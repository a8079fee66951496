package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.model.ConfigItem;

// One setting in a backup: key, value type, value and the time it was last edited.
public final class ConfigEntry {
    private static final String JSON_KEY = "key";
    private static final String JSON_TYPE = "type";
    private static final String JSON_VALUE = "value";
    private static final String JSON_TIME = "ts";

    public String key;
    public ConfigItem.Type type;
    public Object value;
    public long updatedAt;

    public ConfigEntry(String key, ConfigItem.Type type, Object value, long updatedAt) {
        this.key = key;
        this.type = type;
        this.value = value;
        this.updatedAt = updatedAt;
    }

    // Reads an entry written by toJson; null when it is incomplete or of no known type.
    public static ConfigEntry fromJson(JSONObject json) throws JSONException {
        if (json == null || !json.has(JSON_KEY) || !json.has(JSON_VALUE)) {
            return null;
        }
        ConfigItem.Type type;
        try {
            type = ConfigItem.Type.valueOf(json.getString(JSON_TYPE));
        } catch (IllegalArgumentException e) {
            return null;
        }
        Object raw = json.get(JSON_VALUE);
        Object value;
        switch (type) {
            case STRING:
                value = String.valueOf(raw);
                break;
            case LONG:
                value = json.getLong(JSON_VALUE);
                break;
            case INT:
                value = json.getInt(JSON_VALUE);
                break;
            case FLOAT:
                value = (float) json.getDouble(JSON_VALUE);
                break;
            case DOUBLE:
                value = json.getDouble(JSON_VALUE);
                break;
            case BOOLEAN:
                value = json.getBoolean(JSON_VALUE);
                break;
            default:
                return null;
        }
        return new ConfigEntry(json.getString(JSON_KEY), type, value, json.optLong(JSON_TIME, 0L));
    }

    // The entry as JSON; null when it cannot be written.
    public JSONObject toJson() {
        if (key == null || type == null || type == ConfigItem.Type.NONE || value == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(JSON_KEY, key);
            json.put(JSON_TYPE, type.name());
            json.put(JSON_VALUE, value);
            json.put(JSON_TIME, updatedAt);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "ConfigEntry(" + key + ", " + type + ", " + value + ", " + updatedAt + ")";
    }
}
