package unnamed;

import java.util.ArrayList;

/** The children's heart-rate zones read once from the assets (HeartRateZones.loadZonesFromAssets). */
public final class ZoneAssetCache {
    /** The asset: a JSON array of age ranges with their normal resting heart rate. */
    public static final String ASSET_FILE = "heart_rate_zones.json";
    public static ArrayList cachedZones;

    private ZoneAssetCache() {
    }
}
