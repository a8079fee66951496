package ads;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import config.ConfigBuilder;

/**
 * What the ad SDK knows of this install for a guide page: values it stored, the device's parameters and its own
 * remote guide configuration. The ad SDK is not linked in, so it has no remote configuration.
 */
public final class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private static final String PREFS = "ad_sdk";

    private AdSdk() {
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public String readString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public Map<String, String> getParams(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("language", locale.getLanguage());
        params.put("country", locale.getCountry());
        params.put("package", context.getPackageName());
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }

    /** The SDK's remote guide configuration: none without the SDK. */
    public ConfigBuilder getConfig() {
        return null;
    }
}
