/*
 * Builds, once at class load, a map from nine ThemeDefaults keys to float weights. Three keys
 * weigh 1.0, three weigh 0.5, two weigh 0.1 and one weighs 0.01.
 */
package unnamed;

import java.util.Map;

public abstract class DefaultWeightTable {

    public static final Map DEFAULTS;

    static {
        // The array size must equal the number of pairs written below; a shorter array would throw
        // on the extra index.
        Pair2[] entries = new Pair2[9];
        Float fullWeight = 1.0F;
        entries[0] = new Pair2(ThemeDefaults.primaryKey, fullWeight);
        entries[1] = new Pair2(ThemeDefaults.secondaryKey, fullWeight);
        int tertiaryToken = TertiaryKeyInit.token;
        entries[2] = new Pair2(ThemeDefaults.tertiaryKey, fullWeight);
        Float faintWeight = 0.01F;
        entries[3] = new Pair2(ThemeDefaults.faintKey, faintWeight);
        Float halfWeight = 0.5F;
        entries[4] = new Pair2(ThemeDefaults.mediumKey, halfWeight);
        int mediumAltToken = MediumAltKeyInit.token;
        entries[5] = new Pair2(ThemeDefaults.mediumAltKey, halfWeight);
        int mediumExtraToken = MediumExtraKeyInit.token;
        entries[6] = new Pair2(ThemeDefaults.mediumExtraKey, halfWeight);
        Float lightWeight = 0.1F;
        entries[7] = new Pair2(ThemeDefaults.lightKey, lightWeight);
        int lightAltToken = LightAltKeyInit.token;
        entries[8] = new Pair2(ThemeDefaults.lightAltKey, lightWeight);
        // DEFAULTS is assigned only after all nine pairs exist, so it is never seen partly filled.
        DEFAULTS = MapFactory.mapOf(entries);
    }
}
