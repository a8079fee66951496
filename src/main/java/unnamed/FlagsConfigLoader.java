/*
 * Builds a ConfigValues holding two enabled flags and two intervals, taking defaults first and
 * replacing each with a value from its own JSON config when that config can be read; instance is a
 * shared loader.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads two flag/value setting pairs from JSON configs, falling back to defaults.
 */
public final class FlagsConfigLoader extends LazyConfig {

    /**
     * Returns the settings read from the two JSON configs of the given context.
     */
    @Override
    public final Object create(Context context) {
        ConfigValues result = new ConfigValues();

        // Defaults: primary on, secondary off, both intervals 10000; optBoolean and optLong return
        // the given fallback, so a missing key keeps its default.
        result.primaryEnabled = true;
        result.secondaryEnabled = false;
        result.primaryInterval = 10000L;
        result.secondaryInterval = 10000L;

        JSONObject json = readJsonConfig(context, primaryConfigKey);
        if (json != null) {
            result.primaryEnabled = json.optBoolean(StringResolver.resolve("", ""), result.primaryEnabled);
            result.primaryInterval = json.optLong(StringResolver.resolve("", ""), result.primaryInterval);
        }

        // Read separately, so a missing first config still lets the second one apply.
        json = readJsonConfig(context, secondaryConfigKey);
        if (json != null) {
            result.secondaryEnabled = json.optBoolean(StringResolver.resolve("", ""), result.secondaryEnabled);
            result.secondaryInterval = json.optLong(StringResolver.resolve("", ""), result.secondaryInterval);
        }

        return result;
    }

    public static final String primaryConfigKey = StringResolver.resolve("", "");

    public static final String secondaryConfigKey = StringResolver.resolve("", "");

    public static final FlagsConfigLoader instance = new FlagsConfigLoader();
}
