package unnamed;

import org.json.JSONObject;

/** Builds cached settings from their JSON (AppHelper2). */
public interface SettingsTransform {
    CachedSettings buildFromJson(AppHelper timeProvider, JSONObject json);
}
