package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds settings from their JSON (MultiHandler). */
public interface SettingsParser {
    SettingsData buildFromJson(AppHelper timeProvider, JSONObject json) throws JSONException;
}
