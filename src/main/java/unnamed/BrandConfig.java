package unnamed;

import android.os.Build;

import org.json.JSONArray;

import java.util.Locale;

// Whether steps are imported from the Recording API on this device's brand: the remote config names the brands.
public final class BrandConfig {

    public static final String KEY = "recording_api_brands";

    private BrandConfig() {
    }

    public static boolean isBrandEnabledByJson() {
        String json = ExploreUtils.getRemoteString(KEY, "");
        if (json == null || json.trim().isEmpty()) return false;
        try {
            JSONArray brands = new JSONArray(json);
            String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
            for (int i = 0; i < brands.length(); i++) {
                if (brand.equals(brands.optString(i).toLowerCase(Locale.ROOT))) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
