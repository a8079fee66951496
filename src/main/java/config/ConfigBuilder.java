package config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * The configuration a guide web page is given: the device's parameters and a list of items (value, name, type,
 * count), written as JSON.
 */
public final class ConfigBuilder {
    private final JSONObject params;
    private final JSONArray items;

    private ConfigBuilder(JSONObject params, JSONArray items) {
        this.params = params;
        this.items = items;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("params", params);
            object.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static final class Builder {
        private final JSONObject params = new JSONObject();
        private final JSONArray items = new JSONArray();

        public Builder setParams(Map<String, String> values) {
            try {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addItem(String value, String name, String type, int count) {
            JSONObject item = new JSONObject();
            try {
                item.put("value", value);
                item.put("name", name);
                item.put("type", type);
                item.put("count", count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            items.put(item);
            return this;
        }

        /** Takes the other configuration's parameters (where this one has none of that name) and items. */
        public Builder merge(ConfigBuilder other) {
            try {
                Iterator<String> keys = other.params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!params.has(key)) {
                        params.put(key, other.params.get(key));
                    }
                }
                for (int i = 0; i < other.items.length(); i++) {
                    items.put(other.items.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public ConfigBuilder build() {
            try {
                return new ConfigBuilder(new JSONObject(params.toString()), new JSONArray(items.toString()));
            } catch (JSONException e) {
                return new ConfigBuilder(new JSONObject(), new JSONArray());
            }
        }
    }
}
