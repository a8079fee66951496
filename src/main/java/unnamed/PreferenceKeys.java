package unnamed;

/**
 * Keys and ids of the ad, A/B test, channel and locale settings. Their texts are hidden strings
 * of the app, resolved through StringResolver as everywhere else.
 */
public final class PreferenceKeys {
    public static final String TAG = StringResolver.resolve("", "");
    public static final String AB_CODE_2177_KEY = StringResolver.resolve("", "");
    public static final String AB_CODE_2177_FIRST = StringResolver.resolve("", "");
    public static final String AB_CODE_2177_SECOND = StringResolver.resolve("", "");
    public static final String AB_CODE_2177_THIRD = StringResolver.resolve("", "");
    public static final String AB_CODE_2222_KEY = StringResolver.resolve("", "");
    public static final String AB_CODE_2222_FIRST = StringResolver.resolve("", "");
    public static final String AB_CODE_2222_SECOND = StringResolver.resolve("", "");
    public static final String AB_CODE_2222_THIRD = StringResolver.resolve("", "");
    public static final String AB_CODE_2252_KEY = StringResolver.resolve("", "");
    public static final String AB_CODE_2252_FIRST = StringResolver.resolve("", "");
    public static final String AB_CODE_2252_SECOND = StringResolver.resolve("", "");
    public static final String AB_CODE_2252_THIRD = StringResolver.resolve("", "");
    public static final String AB_CODE_2407_KEY = StringResolver.resolve("", "");
    public static final String AB_CODE_2407_FIRST = StringResolver.resolve("", "");
    public static final String AB_CODE_2407_SECOND = StringResolver.resolve("", "");
    public static final String AB_CODE_2407_THIRD = StringResolver.resolve("", "");
    public static final String ALT_CODE_2177_KEY = StringResolver.resolve("", "");
    public static final String ALT_CODE_2177_FIRST = StringResolver.resolve("", "");
    public static final String ALT_CODE_2177_SECOND = StringResolver.resolve("", "");
    public static final String ALT_CODE_2177_THIRD = StringResolver.resolve("", "");
    public static final String BASE_CODE_2177_KEY = StringResolver.resolve("", "");
    public static final String BASE_CODE_2177_FIRST = StringResolver.resolve("", "");
    public static final String BASE_CODE_2177_SECOND = StringResolver.resolve("", "");
    public static final String BASE_CODE_2177_THIRD = StringResolver.resolve("", "");
    public static final String ALT_CODE_2222_KEY = StringResolver.resolve("", "");
    public static final String ALT_CODE_2222_FIRST = StringResolver.resolve("", "");
    public static final String ALT_CODE_2222_SECOND = StringResolver.resolve("", "");
    public static final String ALT_CODE_2222_THIRD = StringResolver.resolve("", "");
    public static final String BASE_CODE_2222_KEY = StringResolver.resolve("", "");
    public static final String BASE_CODE_2222_FIRST = StringResolver.resolve("", "");
    public static final String BASE_CODE_2222_SECOND = StringResolver.resolve("", "");
    public static final String BASE_CODE_2222_THIRD = StringResolver.resolve("", "");
    public static final String ALT_CODE_2252_KEY = StringResolver.resolve("", "");
    public static final String ALT_CODE_2252_FIRST = StringResolver.resolve("", "");
    public static final String ALT_CODE_2252_SECOND = StringResolver.resolve("", "");
    public static final String ALT_CODE_2252_THIRD = StringResolver.resolve("", "");
    public static final String BASE_CODE_2252_KEY = StringResolver.resolve("", "");
    public static final String BASE_CODE_2252_FIRST = StringResolver.resolve("", "");
    public static final String BASE_CODE_2252_SECOND = StringResolver.resolve("", "");
    public static final String BASE_CODE_2252_THIRD = StringResolver.resolve("", "");
    public static final String ALT_CODE_2407_KEY = StringResolver.resolve("", "");
    public static final String ALT_CODE_2407_FIRST = StringResolver.resolve("", "");
    public static final String ALT_CODE_2407_SECOND = StringResolver.resolve("", "");
    public static final String ALT_CODE_2407_THIRD = StringResolver.resolve("", "");
    public static final String BASE_CODE_2407_KEY = StringResolver.resolve("", "");
    public static final String BASE_CODE_2407_FIRST = StringResolver.resolve("", "");
    public static final String BASE_CODE_2407_SECOND = StringResolver.resolve("", "");
    public static final String BASE_CODE_2407_THIRD = StringResolver.resolve("", "");
    public static final String priorityRegionLegacyKey = StringResolver.resolve("", "");
    public static final String priorityRegionLegacyDefaultId = StringResolver.resolve("", "");
    public static final String priorityRegionKey = StringResolver.resolve("", "");
    public static final String priorityRegionDefaultId = StringResolver.resolve("", "");
    public static final String thetaLegacyKey = StringResolver.resolve("", "");
    public static final String thetaLegacyDefaultId = StringResolver.resolve("", "");
    public static final String thetaKey = StringResolver.resolve("", "");
    public static final String thetaDefaultId = StringResolver.resolve("", "");
    public static final String etaLegacyKey = StringResolver.resolve("", "");
    public static final String etaLegacyDefaultId = StringResolver.resolve("", "");
    public static final String etaKey = StringResolver.resolve("", "");
    public static final String etaDefaultId = StringResolver.resolve("", "");
    public static final String zetaLegacyKey = StringResolver.resolve("", "");
    public static final String zetaLegacyDefaultId = StringResolver.resolve("", "");
    public static final String zetaKey = StringResolver.resolve("", "");
    public static final String zetaDefaultId = StringResolver.resolve("", "");
    public static final String alphaLegacyKey = StringResolver.resolve("", "");
    public static final String alphaLegacyDefaultId = StringResolver.resolve("", "");
    public static final String alphaKey = StringResolver.resolve("", "");
    public static final String alphaDefaultId = StringResolver.resolve("", "");
    public static final String betaLegacyKey = StringResolver.resolve("", "");
    public static final String betaLegacyDefaultId = StringResolver.resolve("", "");
    public static final String betaKey = StringResolver.resolve("", "");
    public static final String betaDefaultId = StringResolver.resolve("", "");
    public static final String gammaLegacyKey = StringResolver.resolve("", "");
    public static final String gammaLegacyDefaultId = StringResolver.resolve("", "");
    public static final String gammaKey = StringResolver.resolve("", "");
    public static final String gammaDefaultId = StringResolver.resolve("", "");
    public static final String epsilonLegacyKey = StringResolver.resolve("", "");
    public static final String epsilonLegacyDefaultId = StringResolver.resolve("", "");
    public static final String epsilonKey = StringResolver.resolve("", "");
    public static final String epsilonDefaultId = StringResolver.resolve("", "");
    public static final String deltaLegacyKey = StringResolver.resolve("", "");
    public static final String deltaLegacyDefaultId = StringResolver.resolve("", "");
    public static final String deltaKey = StringResolver.resolve("", "");
    public static final String deltaDefaultId = StringResolver.resolve("", "");
    public static final String otherRegionLegacyKey = StringResolver.resolve("", "");
    public static final String otherRegionLegacyDefaultId = StringResolver.resolve("", "");
    public static final String otherRegionFirstVariantKey = StringResolver.resolve("", "");
    public static final String otherRegionFirstVariantDefaultId = StringResolver.resolve("", "");
    public static final String otherRegionSecondVariantKey = StringResolver.resolve("", "");
    public static final String otherRegionSecondVariantDefaultId = StringResolver.resolve("", "");
    public static final String otherRegionKey = StringResolver.resolve("", "");
    public static final String otherRegionDefaultId = StringResolver.resolve("", "");
    public static final String AB_CODE_2331_KEY = StringResolver.resolve("", "");
    public static final String AB_CODE_2331_FIRST = StringResolver.resolve("", "");
    public static final String AB_CODE_2331_SECOND = StringResolver.resolve("", "");
    public static final String AB_CODE_2331_THIRD = StringResolver.resolve("", "");
    public static final String AB_CODE_2341_KEY = StringResolver.resolve("", "");
    public static final String AB_CODE_2341_FIRST = StringResolver.resolve("", "");
    public static final String AB_CODE_2341_SECOND = StringResolver.resolve("", "");
    public static final String AB_CODE_2341_THIRD = StringResolver.resolve("", "");
    public static final String AB_CODE_2374_KEY = StringResolver.resolve("", "");
    public static final String AB_CODE_2374_FIRST = StringResolver.resolve("", "");
    public static final String AB_CODE_2374_SECOND = StringResolver.resolve("", "");
    public static final String AB_CODE_2374_THIRD = StringResolver.resolve("", "");
    public static final String AB_CODE_2686_KEY = StringResolver.resolve("", "");
    public static final String AB_CODE_2686_FIRST = StringResolver.resolve("", "");
    public static final String AB_CODE_2686_SECOND = StringResolver.resolve("", "");
    public static final String AB_CODE_2686_THIRD = StringResolver.resolve("", "");
    public static final String AB_FALLBACK_KEY = StringResolver.resolve("", "");
    public static final String AB_FALLBACK_FIRST = StringResolver.resolve("", "");
    public static final String AB_FALLBACK_SECOND = StringResolver.resolve("", "");
    public static final String AB_FALLBACK_THIRD = StringResolver.resolve("", "");
    public static final String ALT_CODE_2331_KEY = StringResolver.resolve("", "");
    public static final String ALT_CODE_2331_FIRST = StringResolver.resolve("", "");
    public static final String ALT_CODE_2331_SECOND = StringResolver.resolve("", "");
    public static final String ALT_CODE_2331_THIRD = StringResolver.resolve("", "");
    public static final String BASE_CODE_2331_KEY = StringResolver.resolve("", "");
    public static final String BASE_CODE_2331_FIRST = StringResolver.resolve("", "");
    public static final String BASE_CODE_2331_SECOND = StringResolver.resolve("", "");
    public static final String BASE_CODE_2331_THIRD = StringResolver.resolve("", "");
    public static final String ALT_CODE_2341_KEY = StringResolver.resolve("", "");
    public static final String ALT_CODE_2341_FIRST = StringResolver.resolve("", "");
    public static final String ALT_CODE_2341_SECOND = StringResolver.resolve("", "");
    public static final String ALT_CODE_2341_THIRD = StringResolver.resolve("", "");
    public static final String BASE_CODE_2341_KEY = StringResolver.resolve("", "");
    public static final String BASE_CODE_2341_FIRST = StringResolver.resolve("", "");
    public static final String BASE_CODE_2341_SECOND = StringResolver.resolve("", "");
    public static final String BASE_CODE_2341_THIRD = StringResolver.resolve("", "");
    public static final String ALT_CODE_2374_KEY = StringResolver.resolve("", "");
    public static final String ALT_CODE_2374_FIRST = StringResolver.resolve("", "");
    public static final String ALT_CODE_2374_SECOND = StringResolver.resolve("", "");
    public static final String ALT_CODE_2374_THIRD = StringResolver.resolve("", "");
    public static final String BASE_CODE_2374_KEY = StringResolver.resolve("", "");
    public static final String BASE_CODE_2374_FIRST = StringResolver.resolve("", "");
    public static final String BASE_CODE_2374_SECOND = StringResolver.resolve("", "");
    public static final String BASE_CODE_2374_THIRD = StringResolver.resolve("", "");
    public static final String ALT_CODE_2686_KEY = StringResolver.resolve("", "");
    public static final String ALT_CODE_2686_FIRST = StringResolver.resolve("", "");
    public static final String ALT_CODE_2686_SECOND = StringResolver.resolve("", "");
    public static final String ALT_CODE_2686_THIRD = StringResolver.resolve("", "");
    public static final String BASE_CODE_2686_KEY = StringResolver.resolve("", "");
    public static final String BASE_CODE_2686_FIRST = StringResolver.resolve("", "");
    public static final String BASE_CODE_2686_SECOND = StringResolver.resolve("", "");
    public static final String BASE_CODE_2686_THIRD = StringResolver.resolve("", "");
    public static final String ALT_FALLBACK_KEY = StringResolver.resolve("", "");
    public static final String ALT_FALLBACK_FIRST = StringResolver.resolve("", "");
    public static final String ALT_FALLBACK_SECOND = StringResolver.resolve("", "");
    public static final String ALT_FALLBACK_THIRD = StringResolver.resolve("", "");
    public static final String BASE_FALLBACK_KEY = StringResolver.resolve("", "");
    public static final String BASE_FALLBACK_FIRST = StringResolver.resolve("", "");
    public static final String BASE_FALLBACK_SECOND = StringResolver.resolve("", "");
    public static final String BASE_FALLBACK_THIRD = StringResolver.resolve("", "");
    public static final String BASE = StringResolver.resolve("", "");
    public static final String ID_KEY = StringResolver.resolve("", "");
    public static final String DEFAULT_ID = StringResolver.resolve("", "");
    public static final String CHANNEL_PREFIX = StringResolver.resolve("", "");
    public static final String DEFAULT_CHANNEL = StringResolver.resolve("", "");

    private PreferenceKeys() {
    }

    /** The name of the preferences file the locale strings are kept in. */
    public static String storeName() {
        return StringResolver.resolve("", "");
    }

    /** The name of the preferences file the ad ids are kept in. */
    public static String prefsName() {
        return StringResolver.resolve("", "");
    }
}
