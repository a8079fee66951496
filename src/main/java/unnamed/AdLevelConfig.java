package unnamed;

/**
 * The ad level the server sets for this install (SplashAdManager picks the splash ad unit by it): the remote value
 * "ad_level", 0 when the server sent none.
 */
public final class AdLevelConfig {
    private AdLevelConfig() {
    }

    public static int getLevel() {
        try {
            return Integer.parseInt(ExploreUtils.getRemoteString("ad_level", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
